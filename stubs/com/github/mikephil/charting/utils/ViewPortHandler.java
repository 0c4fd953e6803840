// Stand-in for MPAndroidChart: the view port handler; renderers only carry it here.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
