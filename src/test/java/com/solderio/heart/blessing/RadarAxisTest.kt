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
import com.github.mikephil.charting.data.LineDataSet
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class RadarAxisTest {
    private val axis = YAxis().apply { labelCount = 5 }
    private val chart = RadarChart().apply {
        data = w.j_2(listOf(LineDataSet((0 until 4).map { Entry(it.toFloat(), 1f) }, "")))
        factor = 2f; centerX = 200f; centerY = 200f
    }
    private val renderer = RadarYAxisRenderer(f0.j_2(), axis, chart)

    private val texts = mutableListOf<Pair<String, Float>>()
    private val polygons = mutableListOf<Pair<RectF, Int>>()
    private val canvas = object : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text to x }
        override fun drawPath(path: Path, paint: Paint) {
            polygons += RectF().also { path.computeBounds(it, true) } to PathMeasure(path, false).length.roundToInt()
        }
    }

    private fun entries() = axis.l.copyOf(axis.n)

    @Test
    fun forcedLabelsAreEvenAndDrawnAlongTheRay() {
        axis.forceLabels = true
        renderer.b(0f, 100f)
        assertArrayEquals(floatArrayOf(0f, 25f, 50f, 75f, 100f), entries(), 0f)
        assertEquals(listOf(0, 0f, 100f, 100f), listOf(axis.o, axis.H, axis.G, axis.I))
        renderer.i(canvas)
        // Radius (value - H) * factor from the centre, text 10 px to the right.
        assertEquals(listOf("0" to 210f, "25" to 260f, "50" to 310f, "75" to 360f, "100" to 410f), texts)
    }

    @Test
    fun unforcedEntriesRoundTheIntervalCentreAndCountDecimals() {
        renderer.b(3f, 48f)
        assertArrayEquals(floatArrayOf(10f, 20f, 30f, 40f, 50f), entries(), 0f)
        assertEquals(listOf(0, 10f, 50f, 40f), listOf(axis.o, axis.H, axis.G, axis.I))

        axis.centerAxisLabels = true
        renderer.b(3f, 48f)
        assertArrayEquals(floatArrayOf(0f, 10f, 20f, 30f, 40f, 50f, 60f), entries(), 0f)
        assertArrayEquals(floatArrayOf(5f, 15f, 25f, 35f, 45f, 55f, 65f), axis.m.copyOf(axis.n), 0f)

        axis.centerAxisLabels = false
        renderer.b(0f, 0.25f)
        assertEquals(2, axis.o)
        assertEquals(0.05f, axis.l[1], 1e-6f)
    }

    @Test
    fun emptyOrInfiniteRangeClearsEntries() {
        axis.centerAxisLabels = true
        for (max in floatArrayOf(5f, Float.POSITIVE_INFINITY)) {
            renderer.b(10f, 40f)
            renderer.b(5f, max)
            assertEquals(0, axis.n)
            assertEquals(0, axis.l.size + axis.m.size)
        }
    }

    @Test
    fun enabledLimitLinesDrawClosedPolygons() {
        axis.limitLines = listOf(LimitLine(50f), LimitLine(90f).apply { enabled = false }, LimitLine(25f))
        renderer.l(canvas)
        // Four spokes at radius r = (limit - yChartMin) * factor; closed, so four sides of r * sqrt(2).
        assertEquals(listOf(RectF(100f, 100f, 300f, 300f) to 566, RectF(150f, 150f, 250f, 250f) to 283), polygons)
    }
}
