// Stand-in for MPAndroidChart: the Y axis, which adds whether its bottom and top entries are labelled.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean drawBottomEntry = true;
    public boolean drawTopEntry = true;

    /** Whether the bottom entry is labelled. */
    public boolean Y() {
        return drawBottomEntry;
    }

    /** Whether the top entry is labelled. */
    public boolean Z() {
        return drawTopEntry;
    }
}
