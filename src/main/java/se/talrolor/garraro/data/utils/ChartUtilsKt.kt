/*
 * Fills and styles a line chart from samples spaced evenly over a duration. setChart sets up the
 * chart and axes, then calls setData, which turns samples into entries with getEntries and either
 * refreshes the existing data set or builds a new styled one. Finally it attaches a CustomMarker
 * that updates when a point is selected.
 */
package se.talrolor.garraro.data.utils

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.ChartHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import se.talrolor.garraro.R

/**
 * Places samples evenly over the duration at x = index × duration / count: duration 10 with 5
 * samples gives x = 0, 2, 4, 6, 8. An empty list returns no entries.
 */
fun getEntries(duration: Double, data: ArrayList<Double>): ArrayList<Entry> {
    fun getXValue(duration: Double, index: Int): Double {
        return index * duration
    }

    val xValue: Double

    val entries = ArrayList<Entry>()
    val dataCount = data.size

    xValue = duration / dataCount

    for (i in 0 until dataCount) {
        entries.add(Entry(getXValue(xValue, i).toFloat(), data[i].toFloat()))
    }
    return entries
}

fun setData(context: Context, duration: Double, data: ArrayList<Double>, chart: LineChart) {

    val values = getEntries(duration, data)
    val set1: LineDataSet

    // A chart that already has data keeps its first set and styling; only the values are swapped,
    // and both data and chart are told to recompute.
    if (chart.data != null && chart.data.dataSetCount > 0) {
        set1 = chart.data.getDataSetByIndex(0) as LineDataSet
        set1.values = values
        chart.data.notifyDataChanged()
        chart.notifyDataSetChanged()
    } else {
        // On the first call, builds the styled set: a smoothed curve with gradient fill, no point
        // circles and hidden value labels.
        set1 = LineDataSet(values, "")
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER

        set1.setDrawFilled(true)
        set1.setDrawCircles(false)
        set1.highLightColor = ContextCompat.getColor(context, R.color.colorPrimary)

        set1.lineWidth = 1f
        set1.setCircleColor(Color.WHITE)

        set1.color = ContextCompat.getColor(context, R.color.colorPrimary)
        set1.fillAlpha = 80
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.fillDrawable = ContextCompat.getDrawable(context, R.drawable.chart_gradient_fill)

        // create a data object with the data sets
        val data = LineData(set1)
        data.setValueTextSize(900f)
        data.setDrawValues(false)
        chart.setData(data)
    }
}

fun setChart(
    context: Context,
    duration: Double,
    data: ArrayList<Double>,
    lineChart: LineChart,
    unit: String,
    showXAxis: Boolean = true
) {

    with(lineChart) {
        setDrawGridBackground(false)
        setDrawBorders(false)
        legend.form = Legend.LegendForm.EMPTY
        setScaleEnabled(false)
        setDoubleTapToZoomEnabled(false)
        setDragEnabled(false)
        isClickable = false
        setTouchEnabled(false)
        description.isEnabled = false
    }
    with(lineChart.xAxis) {
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = ContextCompat.getColor(context, R.color.textColor)
        setLabelCount(8, true)
        axisLineWidth = if (showXAxis) 2f else 0f
        isEnabled = showXAxis
        axisLineColor = ContextCompat.getColor(context, R.color.textColor)
    }
    with(lineChart.axisLeft) {
        axisLineWidth = 2f
        setDrawGridLines(false)
        setLabelCount(5, true)
        axisLineColor = ContextCompat.getColor(context, R.color.textColor)
        textColor = ContextCompat.getColor(context, R.color.textColor)
    }

    with(lineChart.axisRight) {
        setDrawGridLines(false)
        isEnabled = false
    }
    // Without an x axis, a line at y = 0 on the left axis marks the baseline.
    if (!showXAxis) {
        val lim = LimitLine(0f)
        with(lim) {
            lineColor = ContextCompat.getColor(context, R.color.textColor)
            lineWidth = 2f
        }

        lineChart.axisLeft.addLimitLine(lim)
    }

    // For units other than the two acceleration units, negative samples are clamped to 0 (for
    // example, [-0.5, 3.0] becomes [0.0, 3.0]) and the left axis starts at 0. Acceleration keeps
    // its sign.
    if (unit != lineChart.resources.getString(R.string.acc_unit) &&
        unit != lineChart.resources.getString(R.string.acc_unit_miles)
    ) {
        val mappedData = data.map {
            it.coerceAtLeast(0.0)
        }
        setData(context, duration, ArrayList(mappedData), lineChart)
        lineChart.axisLeft.axisMinimum = 0F
    } else {
        setData(context, duration, data, lineChart)
    }

    with(lineChart) {
        marker = CustomMarker(context, unit)
        setHighlighter(ChartHighlighter(this))
        setVisibleXRange(0.toFloat(), duration.toFloat())
        // Touch was turned off during setup and is turned back on here, so the marker responds to
        // selection while zoom and drag stay disabled.
        setTouchEnabled(true)
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                lineChart.marker.refreshContent(e, h)
            }

            override fun onNothingSelected() {
            }
        })
        invalidate()
    }
}
