// Stand-in for MPAndroidChart: a point.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    /** Gives a point back; points are not pooled here, so this has nothing to do. */
    public static void recycleInstance(MPPointF point) {
    }
}
