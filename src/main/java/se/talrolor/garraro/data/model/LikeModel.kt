/*
 * Holds one like record read from a Firestore map, with a display name taken from either the
 * nested public user or the flat name field. parseFromFirebase casts each value with as?, so a
 * missing or wrongly typed entry becomes null instead of throwing.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class LikeModel(
    var userId: String? = null,
    private var userName: String? = null,
    var created: Timestamp? = null,
    var publicUser: PublicUser? = null,
    var id:String? = null
) {
    /**
     * Prefers the nested user's username and falls back to userName, so the result is null only
     * when both are null.
     */
    fun getUsername():String?{
        return  publicUser?.username ?: userName
    }
    companion object {
        fun parseFromFirebase(data: Map<String, Any>?): LikeModel? {
            if (data == null) return null

            @Suppress("UNCHECKED_CAST")
            val publicUserData = data[LikeFields.USER.field] as? Map<String, Any>

            // id is not read from the map, so it stays null until a caller sets it.
            val like = LikeModel(
                userId = data[LikeFields.USER_ID.field] as? String,
                userName = data[LikeFields.USER_NAME.field] as? String,
                created = data[LikeFields.CREATED.field] as? Timestamp,
                publicUser = PublicUser.parseFromFirebase(publicUserData)
            )
            return like
        }

    }
}
