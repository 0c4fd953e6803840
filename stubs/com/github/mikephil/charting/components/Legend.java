// Stand-in for MPAndroidChart: the chart's legend (only shown or hidden here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
