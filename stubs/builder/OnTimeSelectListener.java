// Stand-in for Android-PickerView: told the date the user applied.
package builder;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
