/*
 * Drives the weight screen: a line chart that compares a reference curve, built from the stored
 * initial weight, with the weights recorded in the database, plus a list of those records.
 * initViews resets the shared lists, builds the curve, wires the add button and configures the
 * chart. It then loads the records on the IO dispatcher and hands them to the main thread for the
 * adapter and, when unlocked, the chart. The chart unlocks through a purchase or a preference set
 * after a rewarded ad closes. A new entry is saved with its week number, reloads the list and can
 * replace the initial weight and its curve.
 */
package com.solderio.heart.blessing.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import ads.RewardedAdManager
import app.ui.DateUtils
import app.ui.PrefsUtils
import com.solderio.heart.blessing.App
import com.solderio.heart.blessing.R
import com.solderio.heart.blessing.adapter.WeightAdapter
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.WeightTable
import com.solderio.heart.blessing.widget.RewardAdPopWindow
import com.solderio.heart.blessing.widget.WeightPopWindow
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WeightFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_weight
    }

    lateinit var mLineChart: LineChart
    private lateinit var xAxis: XAxis
    private lateinit var yAxis: YAxis
    var popWindow: WeightPopWindow? = null
    lateinit var mIvAdd: ImageView
    var adapter: WeightAdapter? = null
    /**
     * Reference curve with one value per xValues label, derived from the initial weight; drawn as
     * the first data set.
     */
    val weightValues = ArrayList<Float>()
    /**
     * Recorded weights in the order the query returns them; drawn as the second data set.
     */
    val secondWeightValues = ArrayList<Float>()
    /**
     * Rows handed to WeightAdapter for the list.
     */
    val weightRecords = ArrayList<WeightTable>()
    /**
     * Serves both as x-axis labels for chart positions 0 to 8 and as the steps the reference curve
     * is computed from.
     */
    val xValues = arrayListOf(0, 5, 10, 15, 20, 25, 30, 35, 40)
    /**
     * Only its size is read, giving the left axis 8 labels.
     */
    private val yValues = listOf(0, 80, 100, 120, 140, 160, 180, 200)

    /**
     * Needs mLineChart, which initViews assigns first; sets formatters and ranges that
     * setChartData's data is drawn against.
     */
    fun setupChart() {
        with(mLineChart) {
            setDrawGridBackground(true)
            setDrawBorders(false)
            // Dragging and scaling are off, so the chart always shows its whole range; touch stays
            // on only for point selection.
            setDragEnabled(false)
            setTouchEnabled(true)
            setOnChartValueSelectedListener(WeightChartListener())
            setGridBackgroundColor(Color.TRANSPARENT)
            setBorderColor(Color.TRANSPARENT)
            setScaleEnabled(false)
            axisRight.setEnabled(false)
        }

        xAxis = mLineChart.xAxis
        with(xAxis) {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            // Granularity 1 from 0 keeps labels on whole positions, which are the list indices
            // that setChartData uses as x.
            setAxisMinimum(0f)
            setGranularity(1f)
            setGranularityEnabled(true)
            enableGridDashedLine(10f, 10f, 0f)
            setGridColor(Color.parseColor("#979797"))
            setTextColor(Color.parseColor("#979797"))
            setTextSize(15f)
            setAxisLineColor(Color.TRANSPARENT)
            setLabelCount(xValues.size)
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Maps a chart position back to its label, so position 3 shows "15"; positions
                    // past the last label (more records than labels) show none.
                    return xValues.getOrNull(value.toInt())?.toString() ?: ""
                }
            })
        }
        yAxis = mLineChart.axisLeft
        with(yAxis) {

            setAxisLineColor(Color.TRANSPARENT)
            // Starts the left axis at 80, the lowest weight the add dialog accepts; the upper end
            // is left to the chart.
            setAxisMinimum(80f)
            setGranularityEnabled(true)
            setLabelCount(yValues.size)
            setTextSize(15f)
            enableGridDashedLine(10f, 10f, 0f)
            setGridColor(Color.parseColor("#979797"))
            setTextColor(Color.parseColor("#979797"))
            setValueFormatter(WeightValueFormatter())
        }

        mLineChart.setExtraBottomOffset(3f)
        // The legend is hidden because the data sets are created with empty labels.
        val l = mLineChart.legend
        l.setEnabled(false)
    }

    /**
     * Gives a data set one color for both line and circles, with white hollow centers and no value
     * text; the mode argument is not applied.
     */
    fun styleDataSet(dataSet: LineDataSet, color: Int, mode: LineDataSet.Mode?) {
        with(dataSet) {
            setColor(color)
            setDrawValues(false)
            setLineWidth(1f)
            setValueTextSize(15f)
            setCircleRadius(5f)
            setCircleColor(color)
            setCircleHoleRadius(3f)
            setCircleHoleColor(Color.WHITE)
            setDrawCircles(true)
            setDrawCircleHole(true)
            setDrawFilled(false)
        }
    }

    // Function to update the chart with the given entries
    fun setChartData(vararg dataList: ArrayList<Float>) {
        // Each list becomes one data set whose points sit at x equal to their index, so the third
        // recorded weight plots above the label "10".
        val lineDataSets = dataList.mapIndexed { index, weightEntries ->
            // Convert weightEntries to entries indexed by position
            val convertedEntries = weightEntries.mapIndexed { i, value ->
                Entry(i.toFloat(), value)
            }
            val dataSet = LineDataSet(convertedEntries, "")

            // Apply styling to the updated dataSet
            if (index % 2 == 0) {
                styleDataSet(dataSet, Color.parseColor("#ffffce13"), null)
            } else {
                styleDataSet(dataSet, Color.parseColor("#9F5CF0"), null)
            }
            dataSet
        }

        val data = LineData(lineDataSets)
        mLineChart.setData(data)

        // Redraw the chart with the new data
        mLineChart.invalidate()
    }

    override fun initViews(view: View) {
        setTitle("Weight")
        // Falls back to 100 when no initial weight was saved.
        var initalWeight = PrefsUtils.getInt(context, "inital_weight", 100)
        // The fragment is a singleton: a view made again (a new MainActivity) starts from empty
        // lists and makes its own pop-up for its own activity.
        weightValues.clear()
        weightRecords.clear()
        secondWeightValues.clear()
        popWindow = null
        xValues.forEach {
            // Adds half the initial weight spread over the 40 steps: with 100 and step 10 the
            // value is 100 + 100 * 0.05 = 105, ending at 120 for step 40.
            weightValues.add(initalWeight + (initalWeight) * (it / 200f))
        }
        val recylerWeight = view.findViewById<RecyclerView>(R.id.recylerWeight)
        recylerWeight.layoutManager = LinearLayoutManager(requireContext())
        mLineChart = view.findViewById<LineChart>(R.id.line_chart)
        mIvAdd = view.findViewById(R.id.iv_add)
        // Defaults to 0 when no conception date is stored; the week number is then counted from
        // that zero time.
        val babyDateConception = PrefsUtils.getLong(context, "baby_date_conception", 0)
        mIvAdd.setOnClickListener {
            if (popWindow == null) {
                popWindow = WeightPopWindow(requireContext())
            }
            // The listener is set again on each tap, replacing the previous one on the same
            // pop-up.
            popWindow?.setDoneClickListener {
                // Only entries from 80 to 200 inclusive are saved and close the pop-up; 150.5
                // passes, 79.9 leaves it open.
                if (popWindow!!.currentWeight.length > 0 && popWindow!!.currentWeight.toFloat() >= 80 && popWindow!!.currentWeight.toFloat() <= 200) {
                    GlobalScope.launch(Dispatchers.IO) {
                        MDataBase.getDatabase().dao().insertWeight(
                            WeightTable().apply {
                                this.weight = popWindow!!.currentWeight.toFloat()
                                // Whole weeks from the day count by integer division, so 20 days
                                // gives week 2 and 13 days week 1.
                                this.id = (DateUtils.daysBetween(
                                    System.currentTimeMillis(),
                                    babyDateConception
                                )) / 7
                                // Stores today's date as formatted text, separate from the week
                                // number kept in id.
                                this.date =
                                    DateUtils.formatDate(System.currentTimeMillis())
                            }
                        )
                        // Reads every row again after the insert so the list shows the new entry
                        // together with the rest.
                        val weightTables = MDataBase.getDatabase().dao().getWeightTables()
                        // Adapter and view changes are switched back to the main thread; the
                        // database work above runs on IO. Before the list has loaded there is no
                        // adapter yet, and the load lists what is stored.
                        GlobalScope.launch(Dispatchers.Main) {
                            adapter?.lists?.clear()
                            adapter?.lists?.addAll(weightTables)
                            adapter?.notifyDataSetChanged()
                            // A new initial weight is taken only at 80 or more; it is truncated
                            // when stored, so 95.7 becomes 95.
                            if (popWindow!!.initalWeightText.length > 0 && popWindow!!.initalWeightText.toFloat() >= 80) {
                                PrefsUtils.putInt(
                                    context,
                                    "inital_weight",
                                    popWindow!!.initalWeightText.toFloat().toInt()
                                )
                                initalWeight = popWindow!!.initalWeightText.toFloat().toInt()
                                // Rebuilds the curve from the new initial weight; the chart shows
                                // it the next time setChartData runs.
                                weightValues.clear()
                                xValues.forEach {
                                    weightValues.add(initalWeight + (initalWeight) * (it / 200f))
                                }
                            }
                        }
                    }
                    // Dismisses as soon as the save is launched; the coroutine still reads the
                    // pop-up's fields afterwards.
                    popWindow?.dismiss()
                }
            }
            popWindow?.show(requireActivity())
        }
        setupChart()
        GlobalScope.launch(Dispatchers.IO) {
            MDataBase.getDatabase().dao().getWeightTables().also {
                weightRecords.addAll(it)
                adapter = WeightAdapter(weightRecords, recylerWeight.context)
                it.forEach {
                    secondWeightValues.add(it.weight)
                }
                // Views and the RecyclerView adapter are only touched here on the main thread,
                // after the IO query has filled the lists. They are this view's own, which may
                // have gone by now.
                GlobalScope.launch(Dispatchers.Main) {
                    // The chart and the list adapter are shown together only when purchased or
                    // after an earlier rewarded ad has unlocked the analysis.
                    if (App.isPurchased() || PrefsUtils.getBoolean(
                            context,
                            "is_first_weight",
                            false
                        )
                    ) {
                        setChartData(weightValues, secondWeightValues)
                        view.findViewById<TextView>(R.id.tv_view_analy).visibility =
                            View.GONE
                        view.findViewById<ImageView>(R.id.iv_weight_bg).visibility =
                            View.GONE
                    }
                    recylerWeight.adapter = adapter
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_view_analy).setOnClickListener {
            var rewardAdPopWindow = RewardAdPopWindow(context)
            rewardAdPopWindow.showWithDim(requireActivity())
            rewardAdPopWindow.setContinueClickListener {
                // The toast only warns; showRewardedAd is called either way, and the chart unlocks
                // only in onClosed.
                if (!AdManager.getOrCreate().isRewardedReady) {
                    Toast.makeText(context, "No ads yet, please try again later", Toast.LENGTH_SHORT)
                        .show()
                }
                AdManager.getOrCreate().showRewardedAd(object : RewardedAdManager.RewardedCallback {
                    override fun onClosed() {
                        setChartData(weightValues, secondWeightValues)
                        requireView().findViewById<TextView>(R.id.tv_view_analy).visibility =
                            View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_weight_bg).visibility =
                            View.GONE
                        // Persists the unlock so later views pass the check before the first chart
                        // draw without another ad.
                        PrefsUtils.putBoolean(context, "is_first_weight", true)
                        rewardAdPopWindow.dismiss()
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Created once when the class is first used and reused for every activity that shows it,
         * which is why initViews clears its state.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        val instance = WeightFragment()
    }

    /**
     * Both callbacks are empty, so selecting a point only shows the chart's own highlight.
     */
    class WeightChartListener : OnChartValueSelectedListener {
        override fun onValueSelected(entry: Entry, highlight: Highlight) {

        }

        override fun onNothingSelected() {
        }
    }

    class WeightValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Truncates toward zero, so an axis value of 105.9 is labelled "105".
            return value.toInt().toString()
        }
    }

}
