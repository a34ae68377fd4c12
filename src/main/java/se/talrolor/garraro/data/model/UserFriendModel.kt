/*
 * Turns an untyped key-value map, keyed by UserFriendFieldName, into a typed friend record, and
 * converts the Firebase Timestamp into a Date.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import java.util.Date

data class UserFriendModel(
    val created: Date,
    val isPremium: Boolean,
    val userId: String,
    val username: String
) {

    companion object {
        fun parse(data: Map<String, Any?>?): UserFriendModel? {
            // A null map, a missing key or a value of the wrong type for any of the four fields
            // makes the whole parse return null; no defaults apply.
            data ?: return null
            val created = (data[UserFriendFieldName.CREATED.field] as? Timestamp)?.toDate() ?: return null
            val isPremium = data[UserFriendFieldName.IS_PREMIUM.field] as? Boolean ?: return null
            val userId = data[UserFriendFieldName.USER_ID.field] as? String ?: return null
            val username = data[UserFriendFieldName.USER_NAME.field] as? String ?: return null
            return UserFriendModel(created, isPremium, userId, username)
        }
    }
}
