/*
 * Function object that changes the signed-in user's safety-tracking subscription to the other user
 * of a friend pair. The local flag is set first, then SafetyTrackingManager sends the request, and
 * an on or off event is logged. It requires a signed-in user, since currentUser is read with !!.
 */
package se.talrolor.garraro.ui.main

import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.services.EventService

class ToggleSubscribeAction(private val friendItem: FriendsModel, private val shouldSubscribe: Boolean) : () -> Unit {
    override fun invoke(): Unit = with(friendItem) {
        val currentUser = AuthManager.currentUser!!
        val currentUid = currentUser.uid
        val otherUser = getOtherUser(currentUid)
        // Update the local item right away
        isSafetyTrackingSubscriber = shouldSubscribe
        // Actual subscription request
        SafetyTrackingManager.shouldSubscribeToSafetyTracking(otherUser, shouldSubscribe)
        if (shouldSubscribe) {
            EventService.logEvent(Event.safetyTrackingUserSwitchToggleOn)
        } else if (shouldSubscribe == false) {
            EventService.logEvent(Event.safetyTrackingUserSwitchToggleOff)
        }
    }
}
