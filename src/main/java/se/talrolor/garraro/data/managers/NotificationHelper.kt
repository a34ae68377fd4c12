/*
 * Subscribes the signed-in user to a messaging topic named by their uid and later unsubscribes
 * from it, remembering the id it subscribed with.
 */
package se.talrolor.garraro.data.managers

import com.google.firebase.messaging.FirebaseMessaging

object NotificationHelper {

    private var subscribedUserId: String? = null

    fun unsubscribe(onUnsubscribe: () -> Unit) {
        val id = subscribedUserId ?: AuthManager.currentUser?.uid

        val task = id?.let {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(it).addOnCompleteListener { onUnsubscribe.invoke() }
        }

        // With no known id the callback runs immediately, so callers get it either way.
        if (task == null) onUnsubscribe()
        subscribedUserId = null
    }

    fun subscribe() {
        AuthManager.currentUser?.let {
            FirebaseMessaging.getInstance().subscribeToTopic(it.uid)
            subscribedUserId = it.uid
        }
    }
}
