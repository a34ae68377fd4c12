/*
 * Pairs a route id with its tracking state and stores both as one "routeId;stateValue" string in
 * shared preferences. parseFromSharedPref reverses this and returns null for null input, a wrong
 * field count or an unknown state.
 */
package se.talrolor.garraro.data.model

class CurrentRideTrackingModel(val routeId: String, var state: CurrentRideTrackingState) {

    fun toSharedPref() = "$routeId;${state.sharedPrefValue}"

    companion object {
        fun parseFromSharedPref(value: String?): CurrentRideTrackingModel? {
            if (value == null) {
                return null
            }

            val values = value.split(";")
            // A route id that contains ';' splits into more than two parts and is rejected.
            if (values.size != 2) {
                return null
            }

            val state = CurrentRideTrackingState.parseFromSharedPref(values.last()) ?: return null

            return CurrentRideTrackingModel(
                values.first(),
                state
            )
        }

    }

}
