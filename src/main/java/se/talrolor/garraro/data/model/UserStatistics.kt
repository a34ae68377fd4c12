/*
 * Groups a flat list of driving statistics by type into one total plus yearly, monthly and weekly
 * lists, then orders each list newest first by its created value, skipping the sort for lists of
 * fewer than two entries.
 */
package se.talrolor.garraro.data.model

import java.util.ArrayList

data class UserStatistics(
    var total: DrivingStatistics = DrivingStatistics(),
    var yearly: ArrayList<DrivingStatistics> = arrayListOf(),
    var monthly: ArrayList<DrivingStatistics> = arrayListOf(),
    var weekly: ArrayList<DrivingStatistics> = arrayListOf()
)

fun getUserStatisticsFromDrivingStatistics(statistics: ArrayList<DrivingStatistics> = arrayListOf()) =
    UserStatistics().apply {
        statistics.forEach {
            when(it.statisticsType) {
                // Several TOTAL entries overwrite each other, so the last one in the input wins.
                StatisticsType.TOTAL -> total = it
                StatisticsType.YEAR -> yearly.add(it)
                StatisticsType.MONTH -> monthly.add(it)
                StatisticsType.WEEK -> weekly.add(it)
                else -> {}
            }
        }

        // Sort newest first if necessary
        if (weekly.size > 1) weekly.sortWith { a, b -> compareValues(b.created, a.created) }
        if (monthly.size > 1) monthly.sortWith { a, b -> compareValues(b.created, a.created) }
        if (yearly.size > 1) yearly.sortWith { a, b -> compareValues(b.created, a.created) }
    }
