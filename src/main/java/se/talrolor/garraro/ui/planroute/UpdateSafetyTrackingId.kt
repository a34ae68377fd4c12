/*
 * Forwards each received tracking id to RidesManager to update the ride's safety tracking id.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager

object UpdateSafetyTrackingId : (String) -> Unit {
    override fun invoke(trackingId: String) {
        RidesManager.updateRideSafetyTrackingId(trackingId)
    }
}
