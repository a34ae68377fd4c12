/*
 * Firestore-mapped record of a two-user friendship or pending request. Helpers pick out the other
 * participant, check whether that participant is safety tracking and derive a friend status.
 * getSaveData builds the map that gets written back.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class FriendsModel(
    var id: String? = null,
    var lastMessage: Message? = null,
    var updated: Timestamp? = Timestamp.now(),
    var names: HashMap<String, String>? = null,
    var users: List<String>? = null,
    @JvmField val isFriends: Boolean = false,
    @JvmField var isSafetyTrackingSubscriber: Boolean = false,
    var currentlySafetyTracking: HashMap<String, Any> = HashMap()
) {

    /**
     * Only five fields are written: id, isSafetyTrackingSubscriber and currentlySafetyTracking are
     * left out of the saved map.
     */
    fun getSaveData(): HashMap<String, Any?> {
        return hashMapOf(
            "lastMessage" to this.lastMessage,
            "updated" to this.updated,
            "names" to this.names,
            "users" to this.users,
            "isFriends" to this.isFriends
        )
    }

    /**
     * The index [0] throws IndexOutOfBoundsException when users is null or contains only
     * currentUserId.
     */
    fun getOtherUser(currentUserId: String) = (this.users?.filter { it != currentUserId } ?: emptyList())[0]

    /**
     * The other participant counts as tracking only when their entry is a String; a missing key or
     * any other value type gives false.
     */
    fun isOtherUserSafetyTracking(currentUserId: String) =
        currentlySafetyTracking[this.getOtherUser(currentUserId)] is String

    /**
     * The first id in users is taken as the sender. With users ["a","b"], currentUserId "a" and
     * isFriends false, the result is REQUEST_SENT. With "b" it is REQUEST_RECEIVED. Null users
     * gives NOT_FRIENDS.
     */
    fun parseFriendStatus(currentUserId: String?) = this.users?.let {
        val isRequestSendByMe = this.users!!.isNotEmpty() && this.users!![0] == currentUserId
        if (this.isFriends) FriendStatus.FRIENDS else if (isRequestSendByMe) FriendStatus.REQUEST_SENT else FriendStatus.REQUEST_RECEIVED
    }
        ?: FriendStatus.NOT_FRIENDS

}
