// Stand-in for MPAndroidChart: a line marking one value on an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {
    public float limit;
    public int lineColor = Color.RED;
    public float lineWidth = 2f;
    public DashPathEffect dashPathEffect;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    /** The value marked. */
    public float getLimit() {
        return limit;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Dash effect; null draws the line solid. */
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
