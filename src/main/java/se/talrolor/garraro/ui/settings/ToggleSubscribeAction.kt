/*
 * Turns safety tracking for a friend on or off. It sets the friend item's flag, tells
 * SafetyTrackingManager, then logs an on or off event.
 */
package se.talrolor.garraro.ui.settings

import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.services.EventService

internal class ToggleSubscribeAction(
    private val friendItem: FriendsModel,
    private val shouldSubscribe: Boolean
) : () -> Unit {
    override fun invoke() {
        // Requires a signed-in user: a null currentUser throws here, before any state changes.
        val myId = AuthManager.currentUser!!.uid
        val otherUser = friendItem.getOtherUser(myId)
        // The flag is set before the manager call, so it stays set even if that call throws.
        friendItem.isSafetyTrackingSubscriber = shouldSubscribe
        SafetyTrackingManager.shouldSubscribeToSafetyTracking(otherUser, shouldSubscribe = shouldSubscribe)
        // Exactly one branch runs, chosen by shouldSubscribe.
        when {
            shouldSubscribe -> EventService.logEvent(Event.safetyTrackingUserSwitchToggleOn)
            !shouldSubscribe -> EventService.logEvent(Event.safetyTrackingUserSwitchToggleOff)
        }
    }
}
