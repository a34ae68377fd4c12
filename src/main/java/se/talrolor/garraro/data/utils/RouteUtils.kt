/*
 * Chooses a display name for a route: its own name if one is set, otherwise a label for the time
 * of day.
 */
package se.talrolor.garraro.data.utils

import android.app.Activity

import com.google.firebase.Timestamp

import java.util.Calendar

import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.Route

private fun getRouteNameFromTimestamp(timestamp: Timestamp): Int {
    val calendar = Calendar.getInstance()
    calendar.time = timestamp.toDate()

    // The hour is read in the device's default time zone, from 0 to 23. An end at 14:30 falls in
    // 13..16 and gives the afternoon label, while 22:00 through 03:59 gives night.
    val hour = calendar[Calendar.HOUR_OF_DAY]

    return when (hour) {
        in 4..12 -> R.string.morning_ride
        in 13..16 -> R.string.afternoon_ride
        in 17..21 -> R.string.evening_ride
        else -> R.string.night_ride
    }
}

fun getDefaultRouteName(
    route: Route,
    activity: Activity
): String {
    return when {
        route.name.isNotEmpty() -> route.name
        else -> {
            // A route with no end timestamp is named after the current time.
            val endTime = route.endTimestamp ?: Timestamp.now()
            activity.getString(getRouteNameFromTimestamp(endTime))
        }
    }
}
