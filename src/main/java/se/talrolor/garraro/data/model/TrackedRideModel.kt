/*
 * Holds a ride's route id, its changeable state and its route name, and converts them to and from
 * one semicolon-joined string of three fields.
 */
package se.talrolor.garraro.data.model

class TrackedRideModel(val routeId: String, var state: TrackedRideState, var routeName: String) {

    fun toSharedPrefSetString() = "${routeId};${state.sharedPrefValue};${routeName}"

    companion object {
        fun parseFromSharedPrefSetString(value: String): TrackedRideModel? {
            val split = value.split(";")
            // A route id or name that contains a semicolon splits into more than three parts, so
            // the entry returns null.
            if (split.size != 3) return null
            val state = TrackedRideState.parseFromSharedPref(split[1]) ?: return null
            return TrackedRideModel(split.first(), state, split.last())
        }
    }
}
