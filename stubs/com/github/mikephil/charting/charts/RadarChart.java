// Stand-in for MPAndroidChart: the radar chart, as the plain values its axis renderer reads. A
// caller sets them; the slice angle follows from the data (one spoke per entry).
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.MPPointF;

public class RadarChart {
    public LineData data;
    public float factor;
    public float rotationAngle;
    public float yChartMin;
    public float centerX;
    public float centerY;

    public LineData getData() {
        return data;
    }

    /** Degrees between neighbouring spokes. */
    public float getSliceAngle() {
        return 360f / data.getMaxEntryCountSet().getEntryCount();
    }

    /** Pixels per axis unit. */
    public float getFactor() {
        return factor;
    }

    /** Degrees the first spoke is turned from pointing right. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public float getYChartMin() {
        return yChartMin;
    }

    public MPPointF getCenterOffsets() {
        return MPPointF.getInstance(centerX, centerY);
    }
}
