// Stand-in for MPAndroidChart: the base of the chart's parts (axes, legend, limit lines), holding
// whether the part is shown and its text look.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public class ComponentBase {
    public boolean enabled = true;
    public Typeface typeface;
    public float textSize = 10f;
    public int textColor = Color.BLACK;

    /** Enabled. */
    public boolean f() {
        return enabled;
    }

    /** Sets enabled. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    /** Typeface; null is the default one. */
    public Typeface c() {
        return typeface;
    }

    /** Text size. */
    public float b() {
        return textSize;
    }

    /** Sets the text size. */
    public void i(float size) {
        this.textSize = size;
    }

    /** Text colour. */
    public int a() {
        return textColor;
    }

    /** Sets the text colour. */
    public void h(int color) {
        this.textColor = color;
    }
}
