// Stand-in for MPAndroidChart: the points of one line and how the line is styled.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public List<Entry> entries;
    public String label;
    public int color;
    public boolean drawValues = true;
    public float lineWidth;
    public float valueTextSize;
    public float circleRadius;
    public int circleColor;
    public float circleHoleRadius;
    public int circleHoleColor;
    public boolean drawCircles;
    public boolean drawCircleHole;
    public boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Entry count. */
    public int H0() {
        return entries.size();
    }

    /** Sets the line colour. */
    public void T0(int color) {
        this.color = color;
    }

    /** Sets whether the values are written at the points. */
    public void U0(boolean enabled) {
        this.drawValues = enabled;
    }

    /** Sets the line width. */
    public void V0(float width) {
        this.lineWidth = width;
    }

    /** Sets the value text size. */
    public void W0(float size) {
        this.valueTextSize = size;
    }

    /** Sets the circle radius. */
    public void i1(float radius) {
        this.circleRadius = radius;
    }

    /** Sets the circle colour. */
    public void h1(int color) {
        this.circleColor = color;
    }

    /** Sets the circle hole radius. */
    public void f1(float radius) {
        this.circleHoleRadius = radius;
    }

    /** Sets the circle hole colour. */
    public void d1(int color) {
        this.circleHoleColor = color;
    }

    /** Sets whether circles are drawn at the points. */
    public void j1(boolean enabled) {
        this.drawCircles = enabled;
    }

    /** Sets whether the circles have a hole. */
    public void k1(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    /** Sets whether the area under the line is filled. */
    public void e1(boolean enabled) {
        this.drawFilled = enabled;
    }

    /** Line drawing modes; the app only names the type. */
    public enum Mode {
    }
}
