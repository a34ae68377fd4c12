/*
 * Represents a comment on a route. It is built from a Firestore data map, turned back into a map
 * for saving, and passed between Android components as a Parcelable. All map keys come from
 * RouteCommentField. The order of writes in writeToParcel must match the order of reads in
 * Creator.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.core.text.HtmlCompat
import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class RouteCommentModel(
    val comment: String = "",
    val created: Timestamp? = null,
    val userId: String? = null,
    val username: String = "",
    val publicUser: PublicUser? = null,
    var id: String? = null
) : Parcelable {

    override fun toString(): String {
        // Bolds the username as HTML and then converts it to plain text, so the tags drop out and
        // HTML entities are decoded: username "Ann" with comment "a &amp; b" gives "Ann a & b".
        return HtmlCompat.fromHtml("<b>$username</b> $comment", HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
    }

    fun getSaveData(): HashMap<String, Any?> {
        // The id is left out of the saved map, though parseFromFirebase reads it back. The user
        // entry is null when there is no publicUser.
        return hashMapOf(
            RouteCommentField.COMMENT.field to this.comment,
            RouteCommentField.CREATED.field to this.created,
            RouteCommentField.USER_NAME.field to this.username,
            RouteCommentField.USER_ID.field to this.userId,
            RouteCommentField.USER.field to this.publicUser?.data
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The fields are written in this order: comment, created, userId, username, publicUser,
        // id. createFromParcel reads them in the same order, so any change must be made in both
        // places.
        parcel.writeString(comment)
        parcel.writeParcelable(created, flags)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeValue(publicUser)
        parcel.writeString(id)
    }

    class Creator : Parcelable.Creator<RouteCommentModel> {
        override fun createFromParcel(parcel: Parcel): RouteCommentModel {
            // comment and username are unwrapped with !!, which relies on writeToParcel always
            // writing them as non-null strings.
            return RouteCommentModel(
                parcel.readString()!!,
                parcel.readParcelable<Timestamp>(RouteCommentModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readValue(RouteCommentModel::class.java.classLoader) as PublicUser?,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<RouteCommentModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteCommentModel> = Creator()

        fun parseFromFirebase(data: Map<String, Any>?): RouteCommentModel? {
            // A null map gives a null comment.
            if (data == null) return null

            // comment and username use hard casts, so a missing or non-string value throws. The
            // other entries use safe casts and become null instead.
            return RouteCommentModel(
                data[RouteCommentField.COMMENT.fieldName] as String,
                data[RouteCommentField.CREATED.fieldName] as? Timestamp?,
                data[RouteCommentField.USER_ID.fieldName] as? String,
                data[RouteCommentField.USER_NAME.fieldName] as String,
                PublicUser.parseFromFirebase(data[RouteCommentField.USER.fieldName] as? Map<String, Any>),
                data[RouteCommentField.ID.fieldName] as? String
            )
        }
    }
}
