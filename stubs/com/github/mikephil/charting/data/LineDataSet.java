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

    public int getEntryCount() {
        return entries.size();
    }

    /** Sets the line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Sets whether the values are written at the points. */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleHoleRadius(float radius) {
        this.circleHoleRadius = radius;
    }

    public void setCircleHoleColor(int color) {
        this.circleHoleColor = color;
    }

    /** Sets whether circles are drawn at the points. */
    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    /** Sets whether the circles have a hole. */
    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    /** Sets whether the area under the line is filled. */
    public void setDrawFilled(boolean enabled) {
        this.drawFilled = enabled;
    }

    /** Line drawing modes; the app only names the type. */
    public enum Mode {
    }
}
