/*
 * Converts a comment between a Firestore-style field map and a Kotlin object. The map constructor
 * reads each CommentField key with safe casts and defaults, and the data getter writes the same
 * keys back. The display helpers take the user name from the attached PublicUser when there is
 * one, and toString renders a plain-text summary.
 */
package se.talrolor.garraro.data.model

import androidx.core.text.HtmlCompat
import com.google.firebase.Timestamp

data class CommentModel(

    var comment: String = "",
    var created: Timestamp? = null,
    var userId: String? = null,
    private var userName: String = "",
    var publicUser: PublicUser? = null,
    var media: MediaModel? = null,
    var mentions: ArrayList<Friend> = ArrayList(),
    var disclaimer: Disclaimer = Disclaimer(),
    var version: Int = 0,
    var id: String? = null,
    var parentId: String = ""

) {

    companion object {
        const val currentVersion = 2
    }

    /**
     * Missing or wrongly typed entries fall back to defaults instead of throwing. The version must
     * be a Long, so any other number type reads as 0.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(data: HashMap<String, Any?>) : this(
        comment = data[CommentField.COMMENT.fieldName] as? String ?: "",
        created = data[CommentField.CREATED.fieldName] as? Timestamp,
        userId = data[CommentField.USER_ID.fieldName] as? String,
        userName = data[CommentField.USER_NAME.fieldName] as? String ?: "",
        media = MediaModel.convertToModel(data[CommentField.MEDIA.fieldName] as? HashMap<String, Any>),
        // Mentions that cannot be parsed are skipped; an empty result keeps the default list
        mentions = (data[CommentField.MENTIONS.fieldName] as? ArrayList<HashMap<String, Any?>>)?.mapNotNull {
            Friend.convertToModelFromMentionData(it)
        }?.let { ArrayList(it) }?.let {
            if (it.isNotEmpty()) {
                ArrayList(it)
            } else {
                null
            }
        } ?: ArrayList(),
        disclaimer = Disclaimer(data[CommentField.DISCLAIMER.fieldName] as? HashMap<String, Any?>),
        version = (data[CommentField.VERSION.fieldName] as? Long)?.toInt() ?: 0,
        publicUser = PublicUser.parseFromFirebase(data[CommentField.USER.fieldName] as? Map<String, Any>)
    )

    fun hasMedia(): Boolean {
        return media != null
    }

    /**
     * Uses the public profile's username, and falls back to the stored userName when publicUser or
     * its username is null.
     */
    val username: String
        get() = publicUser?.username ?: userName

    fun shouldShowDisclaimer(): Boolean {
        return disclaimer.hasTitle() && version > 2
    }

    /**
     * Always writes version 2 whatever the version field holds, and stores publicUser's data under
     * the user key, or null when there is no publicUser.
     */
    val data: java.util.HashMap<String, Any?>
        get() = hashMapOf(
            CommentField.COMMENT.fieldName to comment,
            CommentField.CREATED.fieldName to created,
            CommentField.USER_NAME.fieldName to userName,
            CommentField.USER_ID.fieldName to userId,
            CommentField.MEDIA.fieldName to media?.getData(),
            CommentField.MENTIONS.fieldName to mentions.map { friend ->
                friend.mentionData
            },
            // Disclaimer data without null values
            CommentField.DISCLAIMER.field to disclaimer.getData().apply { values.removeAll(setOf(null)) },
            CommentField.VERSION.fieldName to 2,
            CommentField.USER.fieldName to publicUser?.data
        )

    fun deepCopy(): CommentModel {
        // copy() is shallow, so only the disclaimer is replaced with its own copy. Mentions, media
        // and publicUser stay shared with the original.
        return copy(disclaimer = disclaimer.copy())
    }

    override fun toString(): String {
        // The bold tag is parsed and stripped, so userName "anna" and comment "hi" give "anna hi".
        // Any markup inside comment is interpreted as well.
        return HtmlCompat.fromHtml("<b>$userName</b> $comment", HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
    }
}
