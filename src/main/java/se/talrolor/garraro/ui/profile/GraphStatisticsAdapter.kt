/*
 * Binds a list of driving statistics to rows that each show a period label, a horizontal bar and a
 * value text. The bar is sized against the largest value in the list for the metric picked by the
 * tab index: 0 for sessions, 1 for distance, 2 for duration. changeTabIndex stores the previous
 * and new tab and rebinds every row. onBindViewHolder then animates each bar from its old width to
 * its new width and cross-fades the value text. Bar space is the screen width minus the measured
 * label and value widths and a 60dp margin.
 */
package se.talrolor.garraro.ui.profile

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale
import kotlin.math.max

import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.DrivingStatistics
import se.talrolor.garraro.data.model.StatisticsType
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.secondsToTimeStringSplitShort
import se.talrolor.garraro.data.utils.getMonthName
import se.talrolor.garraro.data.utils.currentWeekNr
import se.talrolor.garraro.data.utils.currentYear
import se.talrolor.garraro.data.utils.currentMonthNr
import se.talrolor.garraro.databinding.MonthlyStatisticsListFragmentBinding

/**
 * Both tab indexes default to 0, so the first bind shows sessions with no text fade and a bar
 * animated between equal widths.
 */
class GraphStatisticsAdapter(
    private val activity: Activity,
    private val distanceUnit: DistanceUnit,
    private var statisticsItems: ArrayList<DrivingStatistics>,
    private var toTabIndex: Int = 0,
    private var fromTabIndex: Int = 0
) :
    RecyclerView.Adapter<GraphStatisticsAdapter.StatisticsItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsItemHolder {
        val binding =
            MonthlyStatisticsListFragmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return StatisticsItemHolder(binding)
    }

    override fun getItemCount(): Int = statisticsItems.size


    inner class StatisticsItemHolder(val binding: MonthlyStatisticsListFragmentBinding) : RecyclerView.ViewHolder(binding.root) {
        val startText = binding.startText
        val progressView = binding.progressView
        val endText  = binding.endText
    }

    /**
     * Keeping both indexes lets the next bind compute the bar width for each tab. Passing equal
     * indexes rebinds without the text fade.
     */
    @SuppressLint("SetTextI18n")
    fun changeTabIndex(fromIndex: Int, toIndex: Int){
        fromTabIndex = fromIndex
        toTabIndex = toIndex
        notifyDataSetChanged()
    }

    /**
     * Copies the TextView's text size and typeface into a fresh paint so the measured width
     * matches what the view draws. Returns the unwrapped single-line width in pixels.
     */
    private fun checkTextWidth(text: String, tv: TextView): Float {
        val paint = TextPaint()
        paint.textSize = tv.textSize
        paint.typeface = tv.typeface
        paint.style = Paint.Style.FILL

        return StaticLayout.getDesiredWidth(text, paint)
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 30dp at density 2.625 gives
     * 78.75, then 79.25, then 79.
     */
    private fun dpToPx(dp: Int): Int {
        val pixels = dp * activity.resources.displayMetrics.density
        return (pixels + 0.5f).toInt()
    }

    override fun onBindViewHolder(holder: StatisticsItemHolder, position: Int) {
        val statistics = statisticsItems[position]
        // Alpha, text colour and typeface are set only in some branches and are never reset.
        // Keeping this holder out of the recycle pool stops those settings from showing up on
        // another position.
        holder.setIsRecyclable(false)



        // Maxima are taken over the whole list on every bind, so the largest item fills the full
        // bar space. For example, 4 sessions against a maximum of 8 gives a fraction of 0.5.
        val maxSessions = statisticsItems.map { it.sessions }.maxOrNull() ?: 0
        val maxDistance = statisticsItems.map { it.distance }.maxOrNull() ?: 0.0
        val maxDuration = statisticsItems.map { it.duration }.maxOrNull() ?: 0.0

        when (statistics.statisticsType) {
            StatisticsType.YEAR-> {
                holder.startText.text = statistics.year.toString()
                if (statistics.year == currentYear) {
                    if (statistics.sessions != 0) {
                        holder.startText.setTextColor(activity.getColor(R.color.colorPrimary))
                    }
                }
            }
            StatisticsType.MONTH -> {
                holder.startText.text = statistics.month?.let { getMonthName(it).capitalize() }
                holder.startText.width = dpToPx(30)
                // Months after the current month of the current year that have no sessions are
                // dimmed to 20% alpha. A null month counts as 0, so it is never treated as future.
                if (statistics.sessions == 0 && (statistics.month ?: 0) > currentMonthNr && statistics.year == currentYear) {
                    holder.itemView.alpha = .2f
                    holder.startText.setTypeface(holder.startText.typeface, Typeface.NORMAL)
                } else {
                    holder.startText.setTypeface(holder.startText.typeface, Typeface.BOLD)
                }

                if (statistics.month == currentMonthNr && statistics.year == currentYear) {
                    holder.startText.setTextColor(activity.getColor(R.color.colorPrimary))
                }
            }
            StatisticsType.WEEK -> {
                holder.startText.text = statistics.week.toString()
                holder.startText.width = dpToPx(20)
                // Unlike months, future weeks in the current year are dimmed whatever their
                // session count.
                if ((statistics.week ?: 0) > currentWeekNr && statistics.year == currentYear) {
                    holder.itemView.alpha = .2f
                    holder.startText.setTypeface(holder.startText.typeface, Typeface.NORMAL)
                } else {
                    holder.startText.setTypeface(holder.startText.typeface, Typeface.BOLD)
                }

                if (statistics.week == currentWeekNr && statistics.year == currentYear) {
                    holder.startText.setTextColor(activity.getColor(R.color.colorPrimary))
                }
            }
            else -> {}
        }

        holder.progressView.background = activity.getDrawable(R.drawable.statistics_progress)

        // The fraction for the target tab sets the bar's final width. The fraction for the
        // previous tab below sets its starting width.
        val toProgressPercentage = when (toTabIndex) {
            0 -> statistics.sessions / maxSessions.toDouble()
            1 -> statistics.distance / maxDistance
            2 -> statistics.duration / maxDuration
            else -> 0.0
        }

        val fromProgressPercentage = when (fromTabIndex) {
            0 -> statistics.sessions / maxSessions.toDouble()
            1 -> statistics.distance / maxDistance
            2 -> statistics.duration / maxDuration
            else -> 0.0
        }

        // When the tab changes, the old value is shown first and faded out over 300ms. The text is
        // swapped only in the end action, then faded back in.
        if (fromTabIndex != toTabIndex) {
            holder.endText.text = getEndText(statistics, fromTabIndex)
            holder.endText.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    holder.endText.text = getEndText(statistics, toTabIndex)
                    holder.endText.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()
                }
                .start()
        } else {
            holder.endText.text = getEndText(statistics, toTabIndex)
        }


        // Uses the full display width in pixels rather than the width of the parent view.
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val widthView = metrics.widthPixels

        // Value texts for the old and new tab are measured separately because their widths differ,
        // which changes the space left for the bar.
        val startTextWidth = checkTextWidth(holder.startText.text as String, holder.startText)
        val endTextWidth = checkTextWidth(getEndText(statistics, toTabIndex), holder.endText)
        val fromEndTextWidth = checkTextWidth(getEndText(statistics, fromTabIndex), holder.endText)

        val widthAfterStartText = widthView - startTextWidth
        // Example: a 1080px screen with a 60px label, a 40px value and a 60dp margin at density 3
        // (180px) leaves 800px, and a fraction of 0.5 gives 400px.
        val toProgressViewWidth = (widthAfterStartText - endTextWidth - dpToPx(60)) * toProgressPercentage
        val fromProgressViewWidth = (widthAfterStartText - fromEndTextWidth - dpToPx(60)) * fromProgressPercentage



        // Animate the bar from the previous tab's width to the new tab's width
        val widthLayoutParams = intArrayOf(max(fromProgressViewWidth.toInt(), 5), max(toProgressViewWidth.toInt(), 5))
        // Each end is held to at least 5px so zero values still show a stub. Over 800ms every
        // frame writes the width, and reassigning layoutParams triggers a new layout pass.
        val progressAnimator = ValueAnimator.ofInt(widthLayoutParams[0],  widthLayoutParams[1]).apply {
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                holder.progressView.layoutParams.width = animatedValue
                holder.progressView.layoutParams = holder.progressView.layoutParams
            }

            duration = 800
        }
        progressAnimator.start()
    }

    /**
     * Returns the value shown for one tab. Distance is converted to the chosen unit, formatted
     * with no decimals in the US locale and followed by the unit label. Any other tab index gives
     * an empty string.
     */
    private fun getEndText(statisticItem: DrivingStatistics, tabIndex: Int): String {
        return when (tabIndex) {
            0 -> if (statisticItem.sessions.toString() == "0") {
                "0"
            } else {
                "${statisticItem.sessions}"
            }
            1 -> {
                val distanceNum = String.format(
                    Locale.US,
                    "%.0f",
                    convertLengthUnit(distanceUnit, statisticItem.distance)
                )

                "$distanceNum ${activity.getString(getPresentableDistanceUnit(distanceUnit))}"
            }
            2 -> {
                secondsToTimeStringSplitShort(statisticItem.duration)
            }
            else -> ""
        }
    }
}
