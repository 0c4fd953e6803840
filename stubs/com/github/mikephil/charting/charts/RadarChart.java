// Stand-in for MPAndroidChart: the radar chart, as the plain values its axis renderer reads. A
// caller sets them; the slice angle follows from the data (one spoke per entry).
package com.github.mikephil.charting.charts;

import f0.e_2;
import w.j_2;

public class RadarChart {
    public j_2 data;
    public float factor;
    public float rotationAngle;
    public float yChartMin;
    public float centerX;
    public float centerY;

    public j_2 getData() {
        return data;
    }

    /** Degrees between neighbouring spokes. */
    public float getSliceAngle() {
        return 360f / data.k().H0();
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

    public e_2 getCenterOffsets() {
        return e_2.c(centerX, centerY);
    }
}
