/*
 * Converts a stored period name to StatisticsType by exact match, so "month" gives MONTH while
 * "Month" gives null.
 */
package se.talrolor.garraro.data.model

val total = "total"
val year = "year"
val month = "month"
val week = "week"

fun getStatisticsTypeFromString(input: String): StatisticsType? {
    return when {
        input == total -> StatisticsType.TOTAL
        input == year -> StatisticsType.YEAR
        input == month -> StatisticsType.MONTH
        input == week -> StatisticsType.WEEK
        else -> null
    }
}
