/*
 * FriendModel holds one Firestore friendship document as seen by the current user: the document
 * id, the other user's id and name, and the last message. parseFromFirebase walks the document's
 * fields once, collecting users, names and lastMessage. It then picks the other user, and it
 * returns null whenever a required piece is missing or the pair is not marked as friends.
 */
package se.talrolor.garraro.data.model

/**
 * A model class representation of the friend model on Firestore
 */
class FriendModel (
    val friendsId : String,
    val name : String,
    val userId : String,
    val lastMessage: LastMessage
) {

    companion object {

        /**
         *  Handy function to parse a friend model object from Firebase data
         */

        fun parseFromFirebase(data : Map<String,Any?>?, currentUserId : String, docId : String) : FriendModel? {
            data?.let {
                var users : ArrayList<*>? = null
                var names : HashMap<String, String>? = null
                var lastMessage : LastMessage? = null
                for((fieldName, fieldData) in data) {
                    when(fieldName) {
                        // Any isFriends value other than true rejects the whole document, but a
                        // document without this field is not rejected here.
                        FriendModelField.IS_FRIENDS.fieldName -> if (fieldData as? Boolean != true)  return null
                        FriendModelField.LAST_MESSAGE.fieldName -> {
                            @Suppress("UNCHECKED_CAST")
                            lastMessage = LastMessage.parseFromFirebase(fieldData as? HashMap<String, Any?>)
                        }
                        FriendModelField.NAMES.fieldName -> {
                            @Suppress("UNCHECKED_CAST")
                            names = fieldData as? HashMap<String, String>
                        }
                        FriendModelField.USERS.fieldName -> users = fieldData as? ArrayList<*>
                    }
                }
                if (users != null) {
                    // The friend is the user in the pair that isn't the current user
                    val friendId = users.firstOrNull { it as String? != currentUserId } as String?
                    if (friendId == null || names == null) return null
                    // names maps user id to display name. For example, with users ["a","b"] and
                    // currentUserId "a", friendId is "b" and the name is names["b"].
                    val friendName = names[friendId]
                    if (friendName == null || lastMessage == null) return null
                    return FriendModel(docId, friendName, friendId, lastMessage)
                }
            }
            return null
        }
    }

    enum class FriendModelField(val field : String) : FieldEnum {
        IS_FRIENDS ("isFriends"),
        LAST_MESSAGE("lastMessage"),
        NAMES("names"),
        UPDATED("updated"),
        USERS("users"),
        VERSION("version");

        override val fieldName: String
        get() = this.field
    }
}
