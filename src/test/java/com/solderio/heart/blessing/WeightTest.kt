/*
 * Drives MainActivity's Weight tab with conception set 20 days back, entering weights through
 * WeightPopWindow and checking the stored rows, the list, the initial-weight preference and the
 * LineChart. open() closes any earlier activity before building a new one, so a test can reopen
 * the screen, and tearDown closes the last. f is read from WeightFragment.instance on every use
 * instead of being kept.
 */
package com.solderio.heart.blessing

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateUtils
import app.ui.PrefsUtils
import com.github.mikephil.charting.charts.LineChart
import com.solderio.heart.blessing.activity.MainActivity
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.WeightTable
import com.solderio.heart.blessing.fragment.WeightFragment
import com.solderio.heart.blessing.widget.WeightPopWindow
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class WeightTest {
    private var controller: ActivityController<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val f get() = WeightFragment.instance
    /**
     * Each access reads the table again on a worker thread.
     */
    private val weights get() = io { MDataBase.getDatabase().dao().getWeightTables() }

    @Before
    fun setUp() {
        resetApp()
        // 20 days since conception: week 2.
        PrefsUtils.putLong(app, "baby_date_conception", System.currentTimeMillis() - 20 * 86_400_000L)
    }

    @After
    fun tearDown() = close()

    private fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Builds MainActivity and opens the Weight tab, waiting for the list to load. */
    private fun open(): View {
        close()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller!!.get().findViewById<View>(R.id.btn_weight).performClick()
        // The adapter being set marks the loaded list; idleUntil fails after 5 s otherwise.
        idleUntil { f.view?.findViewById<RecyclerView>(R.id.recylerWeight)?.adapter != null }
        return f.requireView()
    }

    /** Taps +, fills the pop-up and taps Done; returns the pop-up. */
    private fun add(view: View, current: String, initial: String? = null): WeightPopWindow {
        view.findViewById<View>(R.id.iv_add).performClick()
        val pop = f.popWindow!!
        assertTrue(pop.isShowing)
        if (initial != null) pop.contentView.findViewById<EditText>(R.id.et_inital_weight).setText(initial)
        pop.contentView.findViewById<EditText>(R.id.et_current).setText(current)
        pop.contentView.findViewById<View>(R.id.tv_done).performClick()
        return pop
    }

    /** Waits for the list's first row to show [text] in [id] (rows bind on a later layout). */
    private fun assertRow(view: View, id: Int, text: String) {
        val rv = view.findViewById<RecyclerView>(R.id.recylerWeight)
        val shown = { rv.getChildAt(0)?.findViewById<TextView>(id)?.text?.toString() }
        // The timeout is swallowed so the assertEquals below reports the expected and shown text
        // instead of "timed out".
        runCatching { idleUntil { shown() == text } }
        assertEquals(text, shown())
    }

    @Test
    fun doneStoresWeightAndListsItWithGain() {
        val view = open()
        // A valid entry closes the pop-up.
        assertFalse(add(view, "120").isShowing)
        idleUntil { weights.isNotEmpty() }
        val w = weights.single()
        // The stored id 2 matches the week shown in tv_week.
        assertEquals(2L, w.id)
        assertEquals(120f, w.weight)
        assertEquals(DateUtils.formatDate(System.currentTimeMillis()), w.date)
        assertRow(view, R.id.tv_week, "2")
        assertRow(view, R.id.tv_weight, "120.0kg")
        // 120 entered minus the default baseline of 100 gives 20.0kg.
        assertRow(view, R.id.tv_gained, "20.0kg")
        assertRow(view, R.id.tv_date, w.date)
    }

    @Test
    fun weightsOutside80To200OrEmptyAreRefused() {
        val view = open()
        // Each refused value leaves the pop-up open; 80 and 200 below are accepted, so both ends
        // count as valid.
        for (bad in listOf("", "79.9", "200.1")) assertTrue(bad, add(view, bad).isShowing)
        // Gives any stray write time to land before the table is checked empty.
        Thread.sleep(200)
        assertTrue(weights.isEmpty())
        add(view, "80")
        idleUntil { weights.isNotEmpty() }
        assertEquals(80f, weights.single().weight)
        add(view, "200")
        // single() with 200 shows the second entry replaced the week's row rather than adding one.
        idleUntil { weights.single().weight == 200f }
    }

    @Test
    fun newInitialWeightIsStoredOnceWithItsBaseline() {
        val view = open()
        add(view, "100", initial = "70")
        // With 70 the gain is 0.0kg and the preference keeps its default 100, so 70 was not taken
        // as the baseline.
        assertRow(view, R.id.tv_gained, "0.0kg")
        assertEquals(100, PrefsUtils.getInt(app, "inital_weight", 100))
        assertTrue(f.popWindow!!.editTextIntalWeight.isFocusable)
        add(view, "100", initial = "90")
        idleUntil { PrefsUtils.getInt(app, "inital_weight", 100) == 90 }
        // The baseline curve is 90 + 90 * x / 200 for each x; x = 20 gives 99.
        assertEquals(f.xValues.map { 90 + 90 * it / 200f }, f.weightValues)
        // 100 minus the new baseline 90 gives 10.0kg.
        assertRow(view, R.id.tv_gained, "10.0kg")
        // Reopened app: the pop-up no longer lets the initial weight be edited.
        open().findViewById<View>(R.id.iv_add).performClick()
        assertFalse(f.popWindow!!.editTextIntalWeight.isFocusable)
        assertEquals("90", f.popWindow!!.initalWeightText)
    }

    @Test
    fun chartShowsForPurchaserOrAfterRewardedAd() {
        // One stored record, weight 110 at id 10, becomes the second data set.
        io { MDataBase.getDatabase().dao().insertWeight(WeightTable().apply { id = 10; weight = 110f }) }
        App.setPurchased(true)
        var view = open()
        assertChart(view)

        App.setPurchased(false)
        view = open()
        val chart = view.findViewById<LineChart>(R.id.line_chart)
        // A non-purchaser sees no chart data until the reward pop-up is continued.
        assertNull(chart.data)
        view.findViewById<View>(R.id.tv_view_analy).performClick()
        val pop = shadowOf(app).latestPopupWindow
        assertTrue(pop.isShowing)
        pop.contentView.findViewById<View>(R.id.tv_continue).performClick()
        idleUntil { chart.data != null }
        assertChart(view)
        assertFalse(pop.isShowing)
        // The is_first_weight flag keeps the unlock for later visits.
        assertTrue(PrefsUtils.getBoolean(app, "is_first_weight", false))
        // Remembered: the next visit shows the chart without an ad.
        assertChart(open())

        // Ten records: the x axis labels the ten positions the chart draws.
        io { (1L..9L).forEach { MDataBase.getDatabase().dao().insertWeight(WeightTable().apply { id = it; weight = 100f }) } }
        view = open()
        idleUntil { view.findViewById<LineChart>(R.id.line_chart).data?.dataSets?.get(1)?.entries?.size == 10 }
        val axis = view.findViewById<LineChart>(R.id.line_chart).xAxis.valueFormatter
        // Position 0 labels 0, position 8 labels 40 and the last position 9 gets an empty label.
        assertEquals(listOf("0", "40", ""), listOf(0f, 8f, 9f).map { axis.getFormattedValue(it) })
    }

    @Test
    fun leavingBeforeTheListIsShownIsSafe() {
        App.setPurchased(true)
        // Cleared so the wait below can see the fragment set a fresh adapter.
        f.adapter = null
        // A main-thread coroutine's exception goes to this handler, not to the test.
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller!!.get().findViewById<View>(R.id.btn_weight).performClick()
        // The main looper is not idled later, so the fragment transaction is run here to attach
        // the tab.
        controller!!.get().supportFragmentManager.executePendingTransactions()
        // The records are read, then the screen goes before they are shown.
        repeat(1000) { if (f.adapter == null) Thread.sleep(5) }
        close()
        controller = null
        Thread.sleep(200)
        // Runs the main-thread work left pending after destroy, where any crash would reach the
        // handler.
        shadowOf(Looper.getMainLooper()).idle()
        // Restores the default handler before asserting.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
    }

    private fun assertChart(view: View) {
        idleUntil { view.findViewById<LineChart>(R.id.line_chart).data != null }
        val sets = view.findViewById<LineChart>(R.id.line_chart).data.dataSets
        // Data set 0 is the default-baseline curve 100 + 100 * x / 200; data set 1 holds the
        // recorded weights.
        assertEquals(f.xValues.map { 100 + 100 * it / 200f }, sets[0].entries.map { it.y })
        assertEquals(listOf(110f), sets[1].entries.map { it.y })
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_view_analy).visibility)
    }
}
