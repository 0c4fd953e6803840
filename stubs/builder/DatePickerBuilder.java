// Stand-in for Android-PickerView: collects the date picker's settings and builds it.
package builder;

import android.content.Context;

import java.util.Calendar;

import picker.DatePicker;

public class DatePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private int layoutId;
    private CustomListener customListener;
    // Kept only: android.widget.DatePicker has no columns, wheels or dividers to set.
    private boolean[] type;
    private boolean cyclic;
    private int dividerColor;

    public DatePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public DatePickerBuilder setRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public DatePickerBuilder setLayout(int layoutId, CustomListener customListener) {
        this.layoutId = layoutId;
        this.customListener = customListener;
        return this;
    }

    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public DatePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * Passes neither cyclic nor dividerColor on, so those two settings change nothing here, unlike
     * Android-PickerView, where they shape the wheels.
     */
    public DatePicker build() {
        return new DatePicker(context, listener, date, startDate, endDate, layoutId,
                customListener);
    }
}
