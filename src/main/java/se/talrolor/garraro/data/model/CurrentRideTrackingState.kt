/*
 * Lists the ride tracking states, each with the string stored in shared preferences.
 * parseFromSharedPref maps a stored string back, or returns null when none matches.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.interfaces.SharedPrefable

enum class CurrentRideTrackingState(override val sharedPrefValue: String) : SharedPrefable {
    DRIVING("rideTrackingDriving"),
    PAUSED("rideTrackingPaused"),
    ENDED("rideTrackingEnded");

    companion object {
        fun parseFromSharedPref(value: String) = values().find { it.sharedPrefValue == value }
    }

}
