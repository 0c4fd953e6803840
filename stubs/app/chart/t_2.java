// Stand-in for MPAndroidChart: the Y axis renderer base that RadarYAxisRenderer extends. It holds
// the axis and the paints; the subclass computes the entries and draws.
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;

public abstract class t_2 {
    /** View port handler. */
    public f0.j_2 a;
    /** The axis, for computing its entries. */
    public AxisBase b;
    /** The same axis as a Y axis, for drawing. */
    public YAxis h;
    /** Label paint. */
    public Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Limit line paint. */
    public Paint g = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The transformer is not used here; callers pass null. */
    public t_2(f0.j_2 viewPortHandler, YAxis yAxis, Object transformer) {
        this.a = viewPortHandler;
        this.b = yAxis;
        this.h = yAxis;
        this.g.setStyle(Paint.Style.STROKE);
    }

    /** Computes the axis entries for the range min..max. */
    public abstract void b(float min, float max);

    /** Draws the axis labels. */
    public abstract void i(Canvas c);

    /** Draws the limit lines. */
    public abstract void l(Canvas c);
}
