package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

import app.chart.t_2;

import java.util.List;

/**
 * Radar-specific axis renderer. It computes tick values from a min/max pair, draws the labels
 * along one ray from the chart centre, and draws limit lines as closed polygons around that
 * centre.
 */
public class RadarYAxisRenderer extends t_2 {

    public RadarChart chart;

    public RadarYAxisRenderer(f0.j_2 viewPortHandler, YAxis yAxis,
                              RadarChart chart) {
        super(viewPortHandler, yAxis, null);

        this.chart = chart;
    }

    @Override
    public void b(float min, float max) {

        int labelCount = b.t();
        double range = Math.abs(max - min);

        // With no labels, or a range that is zero, negative or infinite, there is nothing to
        // space. Both arrays and the count are cleared, and the return also skips the b.H/G/I
        // update at the end.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            b.l = new float[]{};
            b.m = new float[]{};
            b.n = 0;
            return;
        }

        // Find out how much spacing (in y axis value) is between the each label
        double rawInterval = range / labelCount;
        double interval = f0.i.y(rawInterval);
        if (b.E() && interval < b.p()) {
            interval = b.p();
        }

        // Normalize interval
        double intervalMagnitude = f0.i.y(Math.pow(10, (int) Math.log10(interval)));
        // The leading digit of the interval. For example, 70 gives magnitude 10 and digit 7; that
        // is above 5, so the interval becomes floor(100) = 100.
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        final boolean centeringEnabled = b.x();
        int n = centeringEnabled ? 1 : 0;

        if (b.D()) {

            float first = min;
            float last = max;

            // Evenly spaced values from min to max inclusive. For example, min 0, max 100 and 5
            // labels give a step of 25 and values 0, 25, 50, 75, 100.
            float step = Math.abs(last - first) / (labelCount - 1);
            b.n = labelCount;

            if (b.l.length < labelCount) {
                // Ensure stops contain at least numStops elements.
                b.l = new float[labelCount];
            }

            float v = first;
            for (int i = 0; i < labelCount; i++) {
                b.l[i] = v;
                v += step;
            }

            n = labelCount;

            // no forced count
        } else {

            // first is the smallest multiple of interval at or above min. last is the largest at
            // or below max. For example, min 3, max 48 and interval 10 give 10..40, and the loop
            // counts 4.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            if (centeringEnabled) {
                first -= interval;
            }

            double last = interval == 0.0 ? 0.0 : f0.i.w(Math.floor(max / interval) * interval);

            double f;
            int i;

            if (interval != 0.0) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            // The extra count writes one value past last. In the example above that gives 10, 20,
            // 30, 40, 50.
            n++;

            b.n = n;

            if (b.l.length < n) {
                // Ensure stops contain at least numStops elements.
                b.l = new float[n];
            }

            // The loop is bounded by i, not f, so exactly n values are written even if f drifts
            // through floating-point rounding.
            for (f = first, i = 0; i < n; f += interval, ++i) {

                if (f == 0.0) // Fix for IEEE negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0;

                b.l[i] = (float) f;
            }
        }

        // set decimals
        if (interval < 1) {
            // For example, an interval of 0.05 gives ceil(1.30) = 2 decimals.
            b.o = (int) Math.ceil(-Math.log10(interval));
        } else {
            b.o = 0;
        }

        if (centeringEnabled) {

            if (b.m.length < n) {
                b.m = new float[n];
            }

            // Half the first gap, so each b.m value sits midway between neighbouring b.l values.
            float offset = (b.l[1] - b.l[0]) / 2f;

            for (int i = 0; i < n; i++) {
                b.m[i] = b.l[i] + offset;
            }
        }

        // These take the first and last generated values, not min and max. In the example above
        // that is 10 to 50, a span of 40.
        b.H = b.l[0];
        b.G = b.l[n - 1];
        b.I = Math.abs(b.G - b.H);
    }

    @Override
    public void i(Canvas c) {

        if (!h.f() || !h.B())
            return;

        e.setTypeface(h.c());
        e.setTextSize(h.b());
        e.setColor(h.a());

        f0.e_2 center = chart.getCenterOffsets();
        f0.e_2 pOut = f0.e_2.c(0.0F, 0.0F);
        final float factor = chart.getFactor();

        // Index 0 is skipped unless h.Y() is true, and the last index is skipped unless
        // h.Z() is true.
        final int from = h.Y() ? 0 : 1;
        final int to = h.Z()
                ? h.n
                : h.n - 1;

        for (int j = from; j < to; j++) {

            // All labels lie on the single ray at the rotation angle. The radius is measured from
            // h.H, and the text is shifted 10 px to the right of the point.
            float r = (h.l[j] - h.H) * factor;

            f0.i.r(center, r, chart.getRotationAngle(), pOut);


            c.drawText(h.o(j), pOut.c + 10, pOut.d, e);
        }
        f0.e_2.f(center);
        f0.e_2.f(pOut);
    }

    public Path limitPath = new Path();

    /**
     * Draws the LimitLines associated with this axis to the screen.
     */
    @Override
    public void l(Canvas c) {

        List<LimitLine> limitLines = h.u();

        if (limitLines == null)
            return;

        float sliceangle = chart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = chart.getFactor();

        f0.e_2 center = chart.getCenterOffsets();
        f0.e_2 pOut = f0.e_2.c(0.0F, 0.0F);
        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.f())
                continue;

            g.setColor(l.n());
            g.setPathEffect(l.j());
            g.setStrokeWidth(l.o());

            // The radius here is measured from chart.getYChartMin(), whereas labels measure from
            // h.H.
            float r = (l.m() - chart.getYChartMin()) * factor;

            // One Path is reused for every line and reset each time, so drawing allocates no
            // paths.
            Path limitPath = this.limitPath;
            limitPath.reset();

            // Vertices sit at j * sliceangle past the rotation angle, one per spoke. close() joins
            // the last vertex back to the first.
            for (int j = 0; j < chart.getData().k().H0(); j++) {

                f0.i.r(center, r, j * sliceangle +
                        chart.getRotationAngle(), pOut);

                if (j == 0) {
                    limitPath.moveTo(pOut.c, pOut.d);

                }
                else {
                    limitPath.lineTo(pOut.c, pOut.d);
                }
            }
            limitPath.close();

            c.drawPath(limitPath, g);
        }
        f0.e_2.f(center);
        f0.e_2.f(pOut);

    }

}
