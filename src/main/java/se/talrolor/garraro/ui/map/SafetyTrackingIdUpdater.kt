/*
 * Forwards each safety tracking id it receives to the rides manager to update the ride.
 */
package se.talrolor.garraro.ui.map

import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager

internal object SafetyTrackingIdUpdater : (String) -> Unit {
    override fun invoke(trackingId: String) {
        RidesManager.updateRideSafetyTrackingId(trackingId)
    }
}
