// Stand-in for MPAndroidChart: the Y axis, which adds whether its bottom and top entries are labelled.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean drawBottomEntry = true;
    public boolean drawTopEntry = true;

    public boolean isDrawBottomYLabelEntryEnabled() {
        return drawBottomEntry;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopEntry;
    }
}
