/*
 * Writes friendship documents in the friends collection and logs an event for each action through
 * EventService. A request creates a new document with the user ids and names. Accepting a request
 * updates that document. Removing one reads the document first to choose which event to log, then
 * deletes it.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference

import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.FriendStatus
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.Message
import se.talrolor.garraro.data.services.EventService

import timber.log.Timber

object FriendsManager {
    private const val TAG = "FriendsManager"
    val friendsCollection: CollectionReference = FirestoreManager.friendsCollection

    fun sendFriendRequest(
        userIds: List<String>,
        userNames: HashMap<String, String>?,
        completion: ((model: FriendsModel) -> Unit)? = null
    ) {
        val model = FriendsModel()
        model.users = userIds
        model.names = userNames
        // add creates a document with a generated id. completion receives the local model, and
        // only on success. The event below is logged at once, whatever the outcome of the write.
        friendsCollection.add(model.getSaveData()).addOnCompleteListener { task ->
            if (task.isSuccessful && completion != null) completion(model)
        }

        EventService.logEvent(Event.friendRequestSent)
    }

    fun acceptFriendRequest(friendModelId: String, message: Message) {
        val data = hashMapOf(
            "isFriends" to true,
            "updated" to Timestamp.now(),
            "lastMessage" to message.toDefaultMessage()
        )

        friendsCollection.document(friendModelId).update(data)

        EventService.logEvent(Event.friendRequestAccepted)
    }

    fun removeFriend(friendModelId: String, completion: (status: Boolean) -> Unit) {
        friendsCollection.document(friendModelId).get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    val friends = task.result?.toObject(FriendsModel::class.java)
                    // Status is judged from the current user's side. FRIENDS logs friendRemoved,
                    // REQUEST_SENT logs a cancel, and anything else, including a missing document,
                    // logs a decline. An exception here only skips the event.
                    val currFriendStatus = friends?.parseFriendStatus(AuthManager.currentUser!!.uid)
                    val event = when (currFriendStatus) {
                        FriendStatus.FRIENDS -> Event.friendRemoved
                        FriendStatus.REQUEST_SENT -> Event.friendRequestCanceled
                        else -> Event.friendRequestDecline
                    }
                    EventService.logEvent(event)
                } catch (ex: Exception) {
                    Timber.tag(TAG).d(ex)
                }
                // The delete still runs when classifying failed. If the first read fails, nothing
                // is deleted and completion is never called.
                friendsCollection.document(friendModelId).delete()
                    .addOnSuccessListener { completion(true) }
                    .addOnFailureListener { completion(false) }
            }
        }
    }
}
