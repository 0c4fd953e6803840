// Stand-in for MPAndroidChart: the Y axis renderer base that RadarYAxisRenderer extends. It holds
// the axis and the paints; the subclass computes the entries and draws.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class YAxisRenderer {
    public ViewPortHandler mViewPortHandler;
    /** The axis, for computing its entries. */
    public AxisBase mAxis;
    /** The same axis as a Y axis, for drawing. */
    public YAxis mYAxis;
    public Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The transformer is not used here; callers pass null. */
    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Object transformer) {
        this.mViewPortHandler = viewPortHandler;
        this.mAxis = yAxis;
        this.mYAxis = yAxis;
        this.mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Computes the axis entries for the range min..max. */
    public abstract void computeAxisValues(float min, float max);

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
