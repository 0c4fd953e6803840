// Stand-in for MPAndroidChart: turns an axis value into its label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /** The label of {@code value}. */
    public abstract String getFormattedValue(float value);
}
