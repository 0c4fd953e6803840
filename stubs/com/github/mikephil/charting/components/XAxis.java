// Stand-in for MPAndroidChart: the X axis, which adds the side it is drawn on.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public XAxisPosition position;

    /** Sets the side the axis is drawn on. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
