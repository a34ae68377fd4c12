/*
 * Turns dates and second counts into display text: localized "ago" labels through string
 * resources, compact unit forms, clock-style durations and formatted dates. It also offers
 * calendar lookups for the current year, month and week. Each relative or calendar function reads
 * the current time when called, so results depend on the device clock and default time zone. The
 * only shared state is the set of top-level unit constants. The chart pair getTimeUnitFromDuration
 * and getAdjustedTimeFromDuration rely on the same thresholds so that a label matches its scaled
 * value.
 */
package se.talrolor.garraro.data.utils

import android.content.Context
import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import com.google.firebase.Timestamp

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.roundToInt

import se.talrolor.garraro.R

/**
 * Future dates return the pinned label before any distance rule applies. Otherwise the first
 * matching threshold wins: under 45 s, 90 s, 45 min, 90 min, 24 h, 42 h and 8 days, and beyond
 * that a "d MMMM yyyy" date. For 100 minutes the minute rules fail, and 1.67 hours rounds to 2 for
 * the hours string.
 */
fun timeAgo(date: Date, context: Context): String {
    val now: Long = Date().time
    val timeAgo = now - date.time
    val resources = context.resources
    // abs keeps every unit positive, and future dates never reach the distance rules because the
    // first branch catches them.
    val inputTime: Double = abs(timeAgo) / 1000.0            // to seconds
    val inputTimeMinutes: Double = inputTime / SECONDS_PER_MINUTE                                // to minutes
    val inputTimeHours: Double = inputTimeMinutes / MINUTES_PER_HOUR // to hours
    val inputTimeDays: Double = inputTimeHours / HOUR_PER_DAY

    return when {
        date.after(Date())         -> resources.getString(R.string.pinned)
        inputTime < 45             -> resources.getString(R.string.time_ago_seconds)
        inputTime < 90             -> resources.getString(R.string.time_ago_minute)
        inputTimeMinutes < 45      -> resources.getString(R.string.time_ago_minutes, inputTimeMinutes.roundToInt())
        inputTimeMinutes < 90      -> resources.getString(R.string.time_ago_hour)
        inputTimeHours < 24        -> resources.getString(R.string.time_ago_hours, inputTimeHours.roundToInt())
        inputTimeHours < 42        -> resources.getString(R.string.time_ago_day)
        inputTimeDays < 8          -> resources.getString(R.string.time_ago_days, inputTimeDays.roundToInt())
        else                       -> dateToFormat("d MMMM yyyy", date)
    }
}
/**
 * JvmName keeps this extension from clashing with the top-level timeAgo(Date, Context), since both
 * would compile to the same static JVM signature.
 */
@JvmName("timeAgoOf") fun Date.timeAgo(context: Context): String = timeAgo(this, context)

/**
 * Unlike timeAgo, singular forms are chosen when the rounded value equals 1. So 89 s (1.48 min)
 * reads as one minute, while 90 s (1.5 min) rounds to 2 minutes. From 24 h the day rules apply: 30
 * h rounds to one day and 36 h to 2 days. Because of abs, future dates read as if they were past.
 */
fun hazardUpdatedAgoText(date: Date, type: UpdatedHazardAgoType, context: Context): String {
    val now: Long = Date().time
    val timeAgo = now - date.time
    val resources = context.resources
    val inputTime: Double = abs(timeAgo) / 1000.0
    val inputTimeMinutes: Double = inputTime / SECONDS_PER_MINUTE
    val inputTimeHours: Double = inputTimeMinutes / MINUTES_PER_HOUR
    val inputTimeDays: Double = inputTimeHours / HOUR_PER_DAY

    return when {
        // The type only chooses confirmed or reported wording; within each branch both words get
        // the same rounded count.
        inputTime < 60                  ->
            when (type) {
                UpdatedHazardAgoType.CONFIRMED -> resources.getString(R.string.confirmed_X_seconds_ago, inputTime.roundToInt())
                UpdatedHazardAgoType.REPORTED  -> resources.getString(R.string.reported_X_seconds_ago, inputTime.roundToInt())
            }
        inputTimeMinutes.roundToInt() == 1 ->
            when (type) {
                UpdatedHazardAgoType.CONFIRMED -> resources.getString(R.string.confirmed_one_minute_ago)
                UpdatedHazardAgoType.REPORTED  -> resources.getString(R.string.reported_one_minute_ago)
            }
        inputTimeMinutes < 60           ->
            when (type) {
                UpdatedHazardAgoType.CONFIRMED -> resources.getString(R.string.confirmed_X_minutes_ago, inputTimeMinutes.roundToInt())
                UpdatedHazardAgoType.REPORTED  -> resources.getString(R.string.reported_X_minutes_ago, inputTimeMinutes.roundToInt())
            }
        inputTimeHours.roundToInt() == 1   ->
            when (type) {
                UpdatedHazardAgoType.CONFIRMED -> resources.getString(R.string.confirmed_one_hour_ago)
                UpdatedHazardAgoType.REPORTED  -> resources.getString(R.string.reported_one_hour_ago)
            }
        inputTimeHours < 24             ->
            when (type) {
                UpdatedHazardAgoType.CONFIRMED -> resources.getString(R.string.confirmed_X_hours_ago, inputTimeHours.roundToInt())
                UpdatedHazardAgoType.REPORTED  -> resources.getString(R.string.reported_X_hours_ago, inputTimeHours.roundToInt())
            }
        inputTimeDays.roundToInt() == 1    ->
            when (type) {
                UpdatedHazardAgoType.CONFIRMED -> resources.getString(R.string.confirmed_one_day_ago)
                UpdatedHazardAgoType.REPORTED  -> resources.getString(R.string.reported_one_day_ago)
            }
        else                            ->
            when (type) {
                UpdatedHazardAgoType.CONFIRMED -> resources.getString(R.string.confirmed_X_days_ago, inputTimeDays.roundToInt())
                UpdatedHazardAgoType.REPORTED  -> resources.getString(R.string.reported_X_days_ago, inputTimeDays.roundToInt())
            }
    }
}

/**
 * Builds compact unit suffixes without resources: under 60 s gives "Ns", then minutes, hours, days
 * under 7 and weeks under 52, each rounded. Past 52 weeks the value is days / 365, so 400 days
 * gives "1y".
 */
fun timeAgoMinimal(date: Date): String {
    val now: Long = Date().time
    val timeAgo = now - date.time
    val inputTime: Double = abs(timeAgo) / 1000.0
    val inputTimeMinutes: Double = inputTime / SECONDS_PER_MINUTE                                // to minutes
    val inputTimeHours: Double = inputTimeMinutes / MINUTES_PER_HOUR // to hours
    val inputTimeDays: Double = inputTimeHours / HOUR_PER_DAY
    val inputTimeWeeks: Double = inputTimeDays / DAY_PER_WEEK
    val inputTimeYears: Double = inputTimeDays / 365

    return when {
        inputTime < 60        -> "${inputTime.roundToInt()}s"
        inputTimeMinutes < 60 -> "${inputTimeMinutes.roundToInt()}m"
        inputTimeHours < 24   -> "${inputTimeHours.roundToInt()}h"
        inputTimeDays < 7     -> "${inputTimeDays.roundToInt()}d"
        inputTimeWeeks < 52   -> "${inputTimeWeeks.roundToInt()}w"
        inputTimeYears < 365  -> "${inputTimeYears.roundToInt()}y"
        else                  -> ""
    }
}

/**
 * Unit constants shared by the formatters below. The derived values are 3,600 s per hour, 86,400
 * per day, 604,800 per week and 2,592,000 per 30-day month.
 */
val MILLISECONDS_PER_SECOND = 1000
val SECONDS_PER_MINUTE = 60
val MINUTES_PER_HOUR = 60
val HOUR_PER_DAY = 24
val DAY_PER_WEEK = 7
val DAY_PER_MONTH = 30
val SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR
val SECONDS_PER_DAY = SECONDS_PER_HOUR * HOUR_PER_DAY
val SECONDS_PER_WEEK = SECONDS_PER_HOUR * DAY_PER_WEEK * HOUR_PER_DAY
val SECONDS_PER_MONTH = SECONDS_PER_HOUR * DAY_PER_MONTH * HOUR_PER_DAY

private val HOUR_SYMBOL = "h"
private val DAY_SYMBOL = "d"
private val MINUTE_SYMBOL = "min"
private val MINUTE_SYMBOL_SHORT = "m"
private const val SECONDS_SYMBOL_SHORT = "s"
private val TIME_SEPARATOR = ":"
/**
 * Takes whole hours, then whole minutes of the remainder, and drops leftover seconds. 3725 s gives
 * "1h 2min", 7200 s gives "2h", and anything under a minute gives "0min".
 */
fun secondsToTimeString(_seconds: Double): String {
    var seconds = _seconds
    val hours = floor(seconds / SECONDS_PER_HOUR).toInt()
    seconds %= SECONDS_PER_HOUR
    val minutes = floor(seconds / SECONDS_PER_MINUTE).toInt()

    return when {
        hours == 0 -> "${minutes}$MINUTE_SYMBOL"
        minutes == 0 -> "$hours$HOUR_SYMBOL"
        else -> "${hours}$HOUR_SYMBOL $minutes$MINUTE_SYMBOL"
    }
}
@JvmName("secondsToTimeStringOf") fun Number.secondsToTimeString(): String = secondsToTimeString(toDouble())

/**
 * Uses the same split as secondsToTimeString but puts a space between number and unit, so 3725 s
 * gives "1 h 2 min".
 */
fun secondsToTimeStringSplit(_seconds: Double): String {
    var seconds = _seconds
    val hours = floor(seconds / SECONDS_PER_HOUR).toInt()
    seconds %= SECONDS_PER_HOUR
    val minutes = floor(seconds / SECONDS_PER_MINUTE).toInt()

    return when {
        hours == 0 -> "$minutes $MINUTE_SYMBOL"
        minutes == 0 -> "$hours $HOUR_SYMBOL"
        else -> "$hours $HOUR_SYMBOL $minutes $MINUTE_SYMBOL"
    }
}

fun secondsToTimeStringSplit(_seconds: Int): String {
    return secondsToTimeStringSplit(_seconds.toDouble())
}

/**
 * The largest unit decides the form. With any days, only days and hours show: 90061 s is 1 day, 1
 * h and 1 min and gives "1d 1h". Under a day it shows hours plus short minutes, then minutes
 * alone, and under 60 s "0m".
 */
fun secondsToTimeStringSplitShort(_seconds: Double): String {
    var seconds = _seconds.toDouble()
    val days = floor(seconds / SECONDS_PER_DAY).toInt()

    seconds %= SECONDS_PER_DAY
    val hours = floor(seconds / SECONDS_PER_HOUR).toInt()
    seconds %= SECONDS_PER_HOUR
    val minutes = floor(seconds / SECONDS_PER_MINUTE).toInt()

    val h: String = if (minutes == 0) "${hours}$HOUR_SYMBOL" else "$hours$HOUR_SYMBOL $minutes$MINUTE_SYMBOL_SHORT"
    val m: String = if (minutes == 0) "$minutes$MINUTE_SYMBOL_SHORT" else "$minutes$MINUTE_SYMBOL_SHORT"
    val dh = if (hours == 0) "${days}$DAY_SYMBOL" else "${days}$DAY_SYMBOL $hours$HOUR_SYMBOL"

    return when {
        days > 0 -> dh
        hours > 0 -> h
        minutes > 0 -> m
        else -> "0$MINUTE_SYMBOL_SHORT"
    }
}
@JvmName("secondsToTimeStringSplitShortOf") fun Double.secondsToTimeStringSplitShort(): String = secondsToTimeStringSplitShort(this)

/**
 * Formats elapsed time clock-style: "MM:SS" under an hour, otherwise "H:MM:SS" with unpadded
 * hours, so 3725 s gives "1:02:05". kotlin.math.round sends halves to the even integer, so 2.5 s
 * shows "00:02".
 */
fun secondsToElapsedTimeString(_seconds: Double): String {
    var seconds = round(_seconds)
    val hours = floor(seconds / SECONDS_PER_HOUR).toInt()
    seconds %= SECONDS_PER_HOUR
    val minutes = floor(seconds / SECONDS_PER_MINUTE).toInt()
    seconds %= SECONDS_PER_MINUTE
    // The total is rounded first, so 59.6 carries into minutes and gives "01:00".
    val remaining = round(seconds).toInt()

    return when {
        hours == 0 -> "${addLeadingZero(minutes)}$TIME_SEPARATOR${addLeadingZero(remaining)}"
        else -> "$hours$TIME_SEPARATOR${addLeadingZero(minutes)}$TIME_SEPARATOR${addLeadingZero(remaining)}"
    }
}
/**
 * JvmName avoids a JVM signature clash with the top-level Number overload declared next.
 */
@JvmName("secondsToElapsedTimeStringOf") fun Number.secondsToElapsedTimeString(): String = secondsToElapsedTimeString(toDouble())
fun secondsToElapsedTimeString(seconds: Number): String = secondsToElapsedTimeString(seconds.toDouble())

/**
 * Under an hour this shows minutes and seconds as "MM:SS". From an hour on it switches to "H:MM"
 * and drops the seconds. 125 s gives "02:05" and 3725 s gives "1:02".
 */
fun secondsToHoursAndMinutes(_seconds: Double): String {
    var seconds = round(_seconds)
    val hours = floor(seconds / SECONDS_PER_HOUR).toInt()
    seconds %= SECONDS_PER_HOUR
    val minutes = floor(seconds / SECONDS_PER_MINUTE).toInt()
    seconds %= SECONDS_PER_MINUTE
    val remaining = round(seconds).toInt()
    return if (hours == 0) "${addLeadingZero(minutes)}$TIME_SEPARATOR${addLeadingZero(remaining)}"
    else "$hours$TIME_SEPARATOR${addLeadingZero(minutes)}"
}

/**
 * Adds the seconds, truncated toward zero, to the current local time and returns that wall-clock
 * time as zero-padded "HH:mm". Calendar.add rolls past midnight without showing the day, so
 * 23:50:00 plus 1200 s reads "00:10".
 */
fun getFutureDateString(_seconds: Double): String {
    val seconds = _seconds
    val c = Calendar.getInstance()
    val hours: Int
    val minutes: Int

    c.add(Calendar.SECOND, seconds.toInt())
    hours = c.get(Calendar.HOUR_OF_DAY)
    minutes = c.get(Calendar.MINUTE)

    return "${addLeadingZero(hours)}$TIME_SEPARATOR${addLeadingZero(minutes)}"
}

/**
 * Same as the Double variant, but hours are left unpadded, so 9:05 reads "9:05" rather than
 * "09:05".
 */
fun getFutureDateString(_seconds: Int): String {
    val seconds = _seconds
    val c = Calendar.getInstance()
    val hours: Int
    val minutes: Int

    c.add(Calendar.SECOND, seconds)
    hours = c.get(Calendar.HOUR_OF_DAY)
    minutes = c.get(Calendar.MINUTE)

    return "$hours$TIME_SEPARATOR${addLeadingZero(minutes)}"
}

/**
 * Creates a new SimpleDateFormat on each call, using the default locale and time zone.
 */
fun dateToFormat(format: String, date: Date?): String = SimpleDateFormat(format).format(date)
@JvmName("dateToFormatOf") fun String.dateToFormat(date: Date?): String = dateToFormat(this, date)

/**
 * Pads 0 to 9 to two digits, so 7 becomes "07"; values of 10 and above are unchanged.
 */
private fun addLeadingZero(number: Int): String {
    return if (number < 10) "0$number" else number.toString()
}

/**
 * The default formatter is created anew on each call and gives "yyyy-MM-dd" dates in the default
 * time zone.
 */
fun timestampToDateString(timestamp: Timestamp, dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")): String {
    return dateFormat.format(timestamp.toDate())
}
@JvmName("timestampToDateStringOf") fun Timestamp.timestampToDateString(dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")): String = timestampToDateString(this, dateFormat)

/**
 * Gives hours and minutes on a 24-hour clock, such as "18:05".
 */
fun timestampToTimeString(timestamp: Timestamp): String {
    return SimpleDateFormat("HH:mm").format(timestamp.toDate())
}
@JvmName("timestampToTimeStringOf") fun Timestamp.timestampToTimeString(): String = timestampToTimeString(this)

/**
 * Chart scale bounds in seconds: 300 for the seconds range and 648,000 for the minutes range.
 */
private val MAX_SECONDS_CHART: Int = SECONDS_PER_MINUTE * 5
private val MAX_MINUTES_CHART: Int = SECONDS_PER_HOUR * 180

/**
 * Shares its thresholds with getAdjustedTimeFromDuration, so the label names the unit the value
 * was scaled to. For example, 600 s maps to minutes here and to 10.0 there.
 */
fun getTimeUnitFromDuration(seconds: Double): Int {
    return when {
        seconds < MAX_SECONDS_CHART -> R.string.time_seconds
        seconds < MAX_MINUTES_CHART -> R.string.time_minutes
        else                        -> R.string.time_hour
    }
}

fun getAdjustedTimeFromDuration(seconds: Double): Double {
    return when {
        seconds < MAX_SECONDS_CHART -> seconds
        seconds < MAX_MINUTES_CHART -> seconds / SECONDS_PER_MINUTE
        else                        -> seconds / SECONDS_PER_HOUR
    }
}

/**
 * index is zero-based like Calendar.MONTH. DateFormatSymbols.months has 13 entries, so 0 to 12 are
 * valid and anything else throws. The locale is the first one from the system configuration, not
 * the app's. Names are cut to three characters.
 */
fun getMonthName(index: Int): String {
    val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
    val months = DateFormatSymbols(locale).months
    return months[index].take(3)
}

fun getCurrentYear(): Int {
    val c = Calendar.getInstance()
    return c.get(Calendar.YEAR)
}

/**
 * Zero-based, so January is 0, matching the index getMonthName expects.
 */
fun getCurrentMonthNr(): Int {
    val c = Calendar.getInstance()
    return c.get(Calendar.MONTH)
}

fun getCurrentWeekNr(): Int {
    val c = Calendar.getInstance()
    return c.get(Calendar.WEEK_OF_YEAR)
}

/**
 * Gives the week number of the day seven days back, so during week 1 it returns the last week of
 * the previous year.
 */
fun getLastWeekNr(): Int {
    val c = Calendar.getInstance()
    c.add(Calendar.DATE, -7)
    return c.get(Calendar.WEEK_OF_YEAR)
}

/**
 * Gives the calendar year of the day seven days back. Near New Year this can differ from the year
 * that day's WEEK_OF_YEAR belongs to.
 */
fun getLastWeekYear(): Int {
    val c = Calendar.getInstance()
    c.add(Calendar.DATE, -7)
    return c.get(Calendar.YEAR)
}

/**
 * Months are zero-based. The span covers the current year from 00:00:00 on the start day to
 * 23:59:59 on the end day, inclusive. The start must not fall after the end, or the range is empty
 * and the result false. set leaves the milliseconds at their current value.
 */
fun isDateInRange(startMonth: Int, startDay: Int, endMonth: Int, endDay: Int): Boolean {
    val c = Calendar.getInstance()
    val year = c.get(Calendar.YEAR)
    c.set(year, startMonth, startDay, 0, 0,0)
    val startDate = c.time
    c.set(year, endMonth, endDay, 23,59, 59)
    val endDate = c.time

    return (startDate..endDate).contains(Calendar.getInstance().time)
}
