// Stand-in for Android-PickerView: a dialog holding the custom layout above an
// android.widget.DatePicker, which does the picking.
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

import builder.CustomListener;
import builder.OnTimeSelectListener;

public class DatePicker {
    private final OnTimeSelectListener listener;
    private final Dialog dialog;
    private final android.widget.DatePicker widget;

    /** Builds the dialog and lets customListener bind the inflated layout. */
    public DatePicker(Context context, OnTimeSelectListener listener, Calendar date,
            Calendar startDate, Calendar endDate, int layoutId, CustomListener customListener) {
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View custom = LayoutInflater.from(context).inflate(layoutId, root, false);
        customListener.customLayout(custom);
        root.addView(custom);
        widget = new android.widget.DatePicker(context);
        widget.setMinDate(startDate.getTimeInMillis());
        widget.setMaxDate(endDate.getTimeInMillis());
        widget.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        root.addView(widget);
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Gives the listener the widget's date (at midnight) and the widget. */
    public void applySelection() {
        listener.onTimeSelect(new GregorianCalendar(widget.getYear(), widget.getMonth(),
                widget.getDayOfMonth()).getTime(), widget);
    }
}
