/*
 * Stores a waypoint priority mode as a preference string, and the companion supplies the key and
 * turns a stored string back into a mode.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.interfaces.SharedPrefable
import se.talrolor.garraro.data.interfaces.SharedPrefableCompanion

enum class WaypointPriorityMode(override val sharedPrefValue: String): SharedPrefable {
    KEEP("keep"), FORGET("forget");

    companion object: SharedPrefableCompanion<WaypointPriorityMode> {
        override val sharedPrefKey: String = "waypointPriorityMode"
        /**
         * Returns null when no mode's stored value matches exactly.
         */
        override fun parseFromSharedPref(value: String): WaypointPriorityMode? =
            WaypointPriorityMode.values().find { it.sharedPrefValue == value }
    }
}
