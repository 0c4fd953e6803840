/*
 * Tests RadarYAxisRenderer on a RadarChart scaled by factor 2 around centre (200, 200) with four
 * entries, which gives four spokes. computeAxisValues fills the axis's entries, decimals and
 * range. renderAxisLabels and renderLimitLines draw onto a canvas that records instead of drawing:
 * it keeps each label's text and x, and each path's bounds and rounded length.
 */
package com.solderio.heart.blessing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import app.chart.RadarYAxisRenderer
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class RadarAxisTest {
    /**
     * Asks for five labels across the range.
     */
    private val axis = YAxis().apply { labelCount = 5 }
    private val chart = RadarChart().apply {
        // Four points give four spokes, 90° apart.
        data = LineData(listOf(LineDataSet((0 until 4).map { Entry(it.toFloat(), 1f) }, "")))
        factor = 2f; centerX = 200f; centerY = 200f
    }
    private val renderer = RadarYAxisRenderer(ViewPortHandler(), axis, chart)

    private val texts = mutableListOf<Pair<String, Float>>()
    private val polygons = mutableListOf<Pair<RectF, Int>>()
    private val canvas = object : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text to x }
        override fun drawPath(path: Path, paint: Paint) {
            polygons += RectF().also { path.computeBounds(it, true) } to PathMeasure(path, false).length.roundToInt()
        }
    }

    /**
     * mEntries can be longer than mEntryCount, so only the counted part is compared.
     */
    private fun entries() = axis.mEntries.copyOf(axis.mEntryCount)

    @Test
    fun forcedLabelsAreEvenAndDrawnAlongTheRay() {
        axis.forceLabels = true
        renderer.computeAxisValues(0f, 100f)
        // Five forced labels split 0..100 into four steps of 25.
        assertArrayEquals(floatArrayOf(0f, 25f, 50f, 75f, 100f), entries(), 0f)
        assertEquals(listOf(0, 0f, 100f, 100f), listOf(axis.mDecimals, axis.mAxisMinimum, axis.mAxisMaximum, axis.mAxisRange))
        // For example, the label 25 is drawn at 200 + 25 × 2 + 10 = 260.
        renderer.renderAxisLabels(canvas)
        // Radius (value - axis minimum) * factor from the centre, text 10 px to the right.
        assertEquals(listOf("0" to 210f, "25" to 260f, "50" to 310f, "75" to 360f, "100" to 410f), texts)
    }

    @Test
    fun unforcedEntriesRoundTheIntervalCentreAndCountDecimals() {
        // Over 3..48 the entries step by 10, and the axis minimum, maximum and range follow the
        // outer entries: 10, 50 and 40.
        renderer.computeAxisValues(3f, 48f)
        assertArrayEquals(floatArrayOf(10f, 20f, 30f, 40f, 50f), entries(), 0f)
        assertEquals(listOf(0, 10f, 50f, 40f), listOf(axis.mDecimals, axis.mAxisMinimum, axis.mAxisMaximum, axis.mAxisRange))

        axis.centerAxisLabels = true
        renderer.computeAxisValues(3f, 48f)
        // Centred labels add one step on each side, and each centred entry sits half a step, 5,
        // above its entry.
        assertArrayEquals(floatArrayOf(0f, 10f, 20f, 30f, 40f, 50f, 60f), entries(), 0f)
        assertArrayEquals(floatArrayOf(5f, 15f, 25f, 35f, 45f, 55f, 65f), axis.mCenteredEntries.copyOf(axis.mEntryCount), 0f)

        axis.centerAxisLabels = false
        // A 0..0.25 range steps by 0.05, which needs 2 decimals.
        renderer.computeAxisValues(0f, 0.25f)
        assertEquals(2, axis.mDecimals)
        assertEquals(0.05f, axis.mEntries[1], 1e-6f)
    }

    @Test
    fun emptyOrInfiniteRangeClearsEntries() {
        axis.centerAxisLabels = true
        // 5..5 is an empty range and 5..∞ an infinite one. Computing 10..40 first fills the
        // arrays, so each pass shows that they are cleared.
        for (max in floatArrayOf(5f, Float.POSITIVE_INFINITY)) {
            renderer.computeAxisValues(10f, 40f)
            renderer.computeAxisValues(5f, max)
            assertEquals(0, axis.mEntryCount)
            assertEquals(0, axis.mEntries.size + axis.mCenteredEntries.size)
        }
    }

    @Test
    fun enabledLimitLinesDrawClosedPolygons() {
        // The disabled 90 line is skipped. With yChartMin 0, the line at 50 has r = 50 × 2 = 100,
        // bounds 100..300 and perimeter 4 × 141.42 ≈ 566. The line at 25 has r = 50 and perimeter
        // ≈ 283.
        axis.limitLines = listOf(LimitLine(50f), LimitLine(90f).apply { enabled = false }, LimitLine(25f))
        renderer.renderLimitLines(canvas)
        // Four spokes at radius r = (limit - yChartMin) * factor; closed, so four sides of r * sqrt(2).
        assertEquals(listOf(RectF(100f, 100f, 300f, 300f) to 566, RectF(150f, 150f, 250f, 250f) to 283), polygons)
    }
}
