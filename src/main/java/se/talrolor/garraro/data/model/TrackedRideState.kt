/*
 * Lists three ride states and gives each a fixed string for shared-preference storage.
 * parseFromSharedPref maps such a string back by checking every state in turn.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.interfaces.SharedPrefable

enum class TrackedRideState : SharedPrefable {
    SAVED, UPLOADED, DECODED;

    companion object {
        fun parseFromSharedPref(value: String): TrackedRideState? {
            TrackedRideState.values().let {
                it.forEach { state ->
                    if (state.sharedPrefValue == value) return state
                }
            }
            // An unknown string gives null, and TrackedRideModel parsing then drops the whole
            // entry.
            return null
        }
    }

    override val sharedPrefValue: String
        get() = when (this) {
            SAVED -> "rideTrackingSaved"
            UPLOADED -> "rideTrackingUploaded"
            DECODED -> "rideTrackingDecoded"
        }
}
