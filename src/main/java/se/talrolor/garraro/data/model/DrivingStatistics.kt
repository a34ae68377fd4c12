/*
 * Aggregated driving figures for one period as stored in Firestore; all fields have defaults.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class DrivingStatistics(
    val type: String = "",
    val created: Timestamp? = null,
    val updated: Timestamp? = null,
    val sessions: Int = 0,
    val distance: Double = 0.0,
    val duration: Double = 0.0,
    val avgSpeed: Double = 0.0,
    var year: Int? = null,
    var month: Int? = null,
    var week: Int? = null,
) {
    /**
     * Recomputed on each access; a type string that is not recognized gives null.
     */
    val statisticsType: StatisticsType?
    get() = getStatisticsTypeFromString(type)
}
