package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Radar-specific axis renderer. It computes tick values from a min/max pair, draws the labels
 * along one ray from the chart centre, and draws limit lines as closed polygons around that
 * centre.
 */
public class RadarYAxisRenderer extends YAxisRenderer {

    public RadarChart chart;

    public RadarYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis,
                              RadarChart chart) {
        super(viewPortHandler, yAxis, null);

        this.chart = chart;
    }

    @Override
    public void computeAxisValues(float min, float max) {

        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);

        // With no labels, or a range that is zero, negative or infinite, there is nothing to
        // space. Both arrays and the count are cleared, and the return also skips the minimum, maximum
        // and range update at the end.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }

        // Find out how much spacing (in y axis value) is between the each label
        double rawInterval = range / labelCount;
        double interval = Utils.roundToNextSignificant(rawInterval);
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }

        // Normalize interval
        double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        // The leading digit of the interval. For example, 70 gives magnitude 10 and digit 7; that
        // is above 5, so the interval becomes floor(100) = 100.
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        final boolean centeringEnabled = mAxis.isCenterAxisLabelsEnabled();
        int n = centeringEnabled ? 1 : 0;

        if (mAxis.isForceLabelsEnabled()) {

            float first = min;
            float last = max;

            // Evenly spaced values from min to max inclusive. For example, min 0, max 100 and 5
            // labels give a step of 25 and values 0, 25, 50, 75, 100.
            float step = Math.abs(last - first) / (labelCount - 1);
            mAxis.mEntryCount = labelCount;

            if (mAxis.mEntries.length < labelCount) {
                // Ensure stops contain at least numStops elements.
                mAxis.mEntries = new float[labelCount];
            }

            float v = first;
            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = v;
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

            double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(max / interval) * interval);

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

            mAxis.mEntryCount = n;

            if (mAxis.mEntries.length < n) {
                // Ensure stops contain at least numStops elements.
                mAxis.mEntries = new float[n];
            }

            // The loop is bounded by i, not f, so exactly n values are written even if f drifts
            // through floating-point rounding.
            for (f = first, i = 0; i < n; f += interval, ++i) {

                if (f == 0.0) // Fix for IEEE negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0;

                mAxis.mEntries[i] = (float) f;
            }
        }

        // set decimals
        if (interval < 1) {
            // For example, an interval of 0.05 gives ceil(1.30) = 2 decimals.
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (centeringEnabled) {

            if (mAxis.mCenteredEntries.length < n) {
                mAxis.mCenteredEntries = new float[n];
            }

            // Half the first gap, so each centred entry sits midway between neighbouring entries.
            float offset = (mAxis.mEntries[1] - mAxis.mEntries[0]) / 2f;

            for (int i = 0; i < n; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }

        // These take the first and last generated values, not min and max. In the example above
        // that is 10 to 50, a span of 40.
        mAxis.mAxisMinimum = mAxis.mEntries[0];
        mAxis.mAxisMaximum = mAxis.mEntries[n - 1];
        mAxis.mAxisRange = Math.abs(mAxis.mAxisMaximum - mAxis.mAxisMinimum);
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled())
            return;

        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());

        MPPointF center = chart.getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0.0F, 0.0F);
        final float factor = chart.getFactor();

        // Index 0 is skipped unless the bottom entry is labelled, and the last index is skipped unless
        // the top entry is.
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : mYAxis.mEntryCount - 1;

        for (int j = from; j < to; j++) {

            // All labels lie on the single ray at the rotation angle. The radius is measured from
            // the axis minimum, and the text is shifted 10 px to the right of the point.
            float r = (mYAxis.mEntries[j] - mYAxis.mAxisMinimum) * factor;

            Utils.getPosition(center, r, chart.getRotationAngle(), pOut);


            c.drawText(mYAxis.getFormattedLabel(j), pOut.x + 10, pOut.y, mAxisLabelPaint);
        }
        MPPointF.recycleInstance(center);
        MPPointF.recycleInstance(pOut);
    }

    public Path limitPath = new Path();

    /**
     * Draws the LimitLines associated with this axis to the screen.
     */
    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null)
            return;

        float sliceangle = chart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = chart.getFactor();

        MPPointF center = chart.getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0.0F, 0.0F);
        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());

            // The radius here is measured from chart.getYChartMin(), whereas labels measure from
            // the axis minimum.
            float r = (l.getLimit() - chart.getYChartMin()) * factor;

            // One Path is reused for every line and reset each time, so drawing allocates no
            // paths.
            Path limitPath = this.limitPath;
            limitPath.reset();

            // Vertices sit at j * sliceangle past the rotation angle, one per spoke. close() joins
            // the last vertex back to the first.
            for (int j = 0; j < chart.getData().getMaxEntryCountSet().getEntryCount(); j++) {

                Utils.getPosition(center, r, j * sliceangle +
                        chart.getRotationAngle(), pOut);

                if (j == 0) {
                    limitPath.moveTo(pOut.x, pOut.y);

                }
                else {
                    limitPath.lineTo(pOut.x, pOut.y);
                }
            }
            limitPath.close();

            c.drawPath(limitPath, mLimitLinePaint);
        }
        MPPointF.recycleInstance(center);
        MPPointF.recycleInstance(pOut);

    }

}
