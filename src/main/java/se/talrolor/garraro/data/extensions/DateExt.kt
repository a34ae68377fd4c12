/*
 * Date helpers that compare two dates by elapsed milliseconds or by calendar fields.
 */
package se.talrolor.garraro.data.extensions

import java.util.Calendar
import java.util.Date

import kotlin.math.abs

import org.apache.commons.lang3.time.DateUtils

/**
 * The result is the absolute, truncated day count, so 36 hours apart in either order gives 1.
 */
fun Date.daysBetween(date: Date): Int {
    return abs(time - date.time).div(86400000).toInt()
}

/**
 * This is signed and truncates toward zero, so a date 90 minutes later than this one gives -1.
 */
fun Date.hoursSince(date: Date): Int {
    return ((time - date.time).div(3600000)).toInt()
}

fun Date.isSameMonthAs(date: Date): Boolean {
    val thisCalendar = Calendar.getInstance()
    val comparisonCalendar = Calendar.getInstance()
    thisCalendar.time = this
    comparisonCalendar.time = date
    return thisCalendar[Calendar.MONTH] == comparisonCalendar[Calendar.MONTH] &&
            thisCalendar[Calendar.YEAR] == comparisonCalendar[Calendar.YEAR]
}

fun Date.isSameDayAs(date: Date): Boolean {
    return DateUtils.isSameDay(this, date)
}
