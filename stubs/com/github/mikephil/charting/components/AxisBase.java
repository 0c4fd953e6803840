// Stand-in for MPAndroidChart: what the X and Y axes share. It keeps the settings it is given and
// the entries an axis renderer computes into it.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    /** Entry values, of which the first mEntryCount are in use. */
    public float[] mEntries = new float[]{};
    /** Centred entry values (used when the labels are centred). */
    public float[] mCenteredEntries = new float[]{};
    public int mEntryCount;
    /** Decimals of the entry labels. */
    public int mDecimals;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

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
    public ValueFormatter valueFormatter;
    public List<LimitLine> limitLines = new ArrayList<>();

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** Granularity (the smallest interval between entries). */
    public float getGranularity() {
        return granularity;
    }

    /** Sets the granularity and turns it on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** Whether the labels are centred between entries. */
    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisMinimum(float min) {
        this.mAxisMinimum = min;
        this.mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** Draws the grid lines dashed. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashLength = lineLength;
        this.gridDashSpace = spaceLength;
        this.gridDashPhase = phase;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    /** Sets the value formatter of the labels. */
    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label of entry {@code index}: the formatter's text, else the value with mDecimals decimals. */
    public String getFormattedLabel(int index) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(mEntries[index]);
        }
        return String.format(Locale.US, "%." + mDecimals + "f", mEntries[index]);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
