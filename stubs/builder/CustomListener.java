// Stand-in for Android-PickerView: binds the picker's inflated custom layout (its OK button).
package builder;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
