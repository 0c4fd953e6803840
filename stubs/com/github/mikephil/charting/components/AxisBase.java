// Stand-in for MPAndroidChart: what the X and Y axes share. It keeps the settings it is given and
// the entries an axis renderer computes into it.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import x.e_2;

public class AxisBase extends ComponentBase {
    /** Entry values, of which the first n are in use. */
    public float[] l = new float[]{};
    /** Centred entry values (used when the labels are centred). */
    public float[] m = new float[]{};
    /** Number of entries in use. */
    public int n;
    /** Decimals of the entry labels. */
    public int o;
    /** Axis minimum. */
    public float H;
    /** Axis maximum. */
    public float G;
    /** Axis range. */
    public float I;

    public int labelCount = 6;
    public boolean forceLabels;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public boolean centerAxisLabels;
    public boolean drawLabels = true;
    public int gridColor;
    public int axisLineColor;
    public float gridDashLength;
    public float gridDashSpace;
    public float gridDashPhase;
    public e_2 valueFormatter;
    public List<LimitLine> limitLines = new ArrayList<>();

    /** Label count. */
    public int t() {
        return labelCount;
    }

    /** Sets the label count. */
    public void K(int count) {
        this.labelCount = count;
    }

    /** Whether the label count is forced. */
    public boolean D() {
        return forceLabels;
    }

    /** Granularity (the smallest interval between entries). */
    public float p() {
        return granularity;
    }

    /** Sets the granularity and turns it on. */
    public void I(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    /** Whether the granularity applies. */
    public boolean E() {
        return granularityEnabled;
    }

    /** Sets whether the granularity applies. */
    public void H(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** Whether the labels are centred between entries. */
    public boolean x() {
        return centerAxisLabels;
    }

    /** Whether labels are drawn. */
    public boolean B() {
        return drawLabels;
    }

    /** Sets the axis minimum. */
    public void G(float min) {
        this.H = min;
        this.I = Math.abs(G - H);
    }

    /** Draws the grid lines dashed. */
    public void k(float lineLength, float spaceLength, float phase) {
        this.gridDashLength = lineLength;
        this.gridDashSpace = spaceLength;
        this.gridDashPhase = phase;
    }

    /** Sets the grid colour. */
    public void J(int color) {
        this.gridColor = color;
    }

    /** Sets the axis line colour. */
    public void F(int color) {
        this.axisLineColor = color;
    }

    /** Sets the value formatter of the labels. */
    public void N(e_2 formatter) {
        this.valueFormatter = formatter;
    }

    /** The label of entry {@code index}: the formatter's text, else the value with o decimals. */
    public String o(int index) {
        if (valueFormatter != null) {
            return valueFormatter.f(l[index]);
        }
        return String.format(Locale.US, "%." + o + "f", l[index]);
    }

    /** Limit lines. */
    public List<LimitLine> u() {
        return limitLines;
    }
}
