/*
 * Holds one social feed post, filled either by parse from a raw map keyed by FeedPostFields field
 * names or by the deal constructor, and turned back into maps by getData and getReportPostData for
 * writing. The media and link checks read only the nested content model and combine into
 * isTextOnly and linkType. Fields marked as local are not read by parse, except publicUser, which
 * parse fills from the USER entry and getData writes back under the same key. deepCopy gives a
 * copy whose lists and content can be changed without touching the original.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import com.google.firebase.Timestamp

import java.util.Collections

import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.DealModel
import se.talrolor.garraro.data.model.LikeModel
import se.talrolor.garraro.data.model.PublicUser

data class FeedPostModel(
    var id: String = "",

    var type: FeedPostType = FeedPostType.UNKNOWN,

    var numberOfLikes: Long = 0,
    var numberOfComments: Long = 0,

    var userId: String? = null,
    var userName: String? = null,
    var created: Timestamp? = null,
    var updated: Timestamp? = null,

    var likes: ArrayList<LikeModel> = arrayListOf(),
    var comments: ArrayList<CommentModel> = arrayListOf(),
    var latestComments: ArrayList<CommentModel> = arrayListOf(),

    var content: SocialFeedContentModel = SocialFeedContentModel(),
    var location: SocialFeedLocationModel = SocialFeedLocationModel(),

    var isHidden: Boolean = false,

    // Local and helper data
    var publicUser: PublicUser? = null,
    var isLikedByMe: Boolean = false,
    var isCurrentUsersPost: Boolean = false,
    var showMore: Boolean = false,
    // If this post is a deal it will have this as model instead of content and location
    var deal: DealModel? = null
) {

    // Constructors
    constructor(deal: DealModel): this() {
        // A deal post keeps the default content and location, and its id is the string form of the
        // deal's id.
        this.type = FeedPostType.DEAL
        this.id = deal.id.toString()
        this.deal = deal
    }

    // Custom getters

    fun getUsername(): String? {
        // A username on the attached public user wins over the stored userName, which is returned
        // as the fallback even when it is null.
        this.publicUser?.username?.let { userName ->
            return userName
        }
        return this.userName
    }

    fun deepCopy(): FeedPostModel {
        // copy() is shallow, so the lists, content and location would still be shared with this
        // post. They are replaced below, while publicUser and deal stay shared references.
        val copy = this.copy()
        copy.content = this.content.deepCopy()
        copy.comments = ArrayList(this.comments.map { it.copy() })
        copy.latestComments = ArrayList(this.latestComments.map { it.copy() })
        copy.likes = ArrayList(this.likes.map { it.copy() })
        copy.location = this.location.copy()
        return copy
    }

    // Parsing raw data from firebase
    fun parse(data: HashMap<String, Any>, docId: String) {
        // The id comes from the document id, not from the map.
        id = docId
        // Keys with no matching case are ignored, and fields missing from the map keep their
        // current values, so parsing into a reused instance can leave older values in place.
        data.forEach {
            when (it.key) {
                FeedPostFields.USER_ID.fieldName -> {
                    userId = (it.value as? String)
                }

                FeedPostFields.USER_NAME.fieldName -> {
                    // Unlike userId, a missing-type or null name becomes an empty string rather
                    // than null.
                    userName = (it.value as? String) ?: ""
                }

                FeedPostFields.TYPE.fieldName -> {
                    // Only FEATURED, USER and YOUTUBE are recognised, so a parsed post is never
                    // DEAL. Any other string or a non-string value gives UNKNOWN.
                    type = when (it.value as? String) {
                        FeedPostType.FEATURED.type -> {
                            FeedPostType.FEATURED
                        }
                        FeedPostType.USER.type -> {
                            FeedPostType.USER
                        }
                        FeedPostType.YOUTUBE.type -> {
                            FeedPostType.YOUTUBE
                        }
                        else -> {
                            FeedPostType.UNKNOWN
                        }
                    }
                }

                FeedPostFields.CREATED.fieldName -> {
                    created = (it.value as? Timestamp)
                }

                FeedPostFields.UPDATED.fieldName -> {
                    updated = (it.value as? Timestamp)
                }

                FeedPostFields.NUMBER_OF_LIKES.fieldName -> {
                    // A count stored as another numeric type, such as 3.0, fails the Long cast and
                    // reads as 0.
                    numberOfLikes = it.value as? Long ?: 0L
                }

                FeedPostFields.NUMBER_OF_COMMENTS.fieldName -> {
                    numberOfComments = it.value as? Long ?: 0L
                }

                FeedPostFields.LATEST_COMMENTS.fieldName -> {
                    // This and the content, location and user casts are hard casts, so a value of
                    // another shape throws instead of falling back.
                    latestComments = ArrayList((it.value as ArrayList<HashMap<String, Any?>>).map { data -> CommentModel(data) })
                }

                FeedPostFields.CONTENT.fieldName -> {
                    content = SocialFeedContentModel(it.value as HashMap<String, Any?>)
                }

                FeedPostFields.LOCATION.fieldName -> {
                    location = SocialFeedLocationModel(it.value as HashMap<String, Any>)
                }

                FeedPostFields.IS_HIDDEN.fieldName -> {
                    isHidden = it.value as? Boolean ?: false
                }

                FeedPostFields.USER.fieldName -> {
                    publicUser = PublicUser.parseFromFirebase(it.value as HashMap<String, Any>)
                }
            }
        }
    }

    fun isTextOnly(): Boolean {
        // A post with neither media nor a non-blank link URL counts as text only.
        return !this.hasMedia() && !this.hasLink()
    }

    fun hasMedia(): Boolean {
        return !this.content.media.isNullOrEmpty()
    }

    fun hasLink(): Boolean {
        // A link object whose url is null or blank is treated as no link.
        return this.content.link != null && !this.content.link?.url.isNullOrBlank()
    }

    fun isYoutubeLink(): Boolean {
        return this.content.link != null && !this.content.link?.youtubeId.isNullOrBlank()
    }

    fun linkType(): String? {
        return if (this.hasLink()) {
            // YouTube is checked only after hasLink, so a link with a youtubeId but a blank url
            // gives null.
            if (this.isYoutubeLink()) {
                "Youtube"
            } else {
                "Url"
            }
        } else {
            null
        }
    }

    // Getters to make it easy to pass info to database

    fun getContentData(): HashMap<String, Any?> {
        val data = this.content.getData()
        // Drops every entry whose value is null, so absent content fields are left out of the
        // written map.
        data.values.removeAll(Collections.singleton(null))
        return data
    }

    private fun getLocationData(): HashMap<String, Any?> {
        val data = this.location.getData()
        data.values.removeAll(Collections.singleton(null))
        return data
    }

    private fun getTimestamp(forCreated: Boolean, editing: Boolean): Timestamp? {
        // New post: created is now and updated is null. Edit: created is null and updated is now.
        return if (forCreated) {
            if (!editing) {
                Timestamp.now()
            } else {
                null
            }
        } else {
            if (editing) {
                Timestamp.now()
            } else {
                null
            }
        }
    }

    fun getReportPostData(): HashMap<String, Any?> {
        // Uses the stored timestamps rather than fresh ones, includes the id, and leaves out
        // location and user.
        return hashMapOf(
            FeedPostFields.ID.field to this.id,
            FeedPostFields.TYPE.field to this.type.type,
            FeedPostFields.USER_ID.field to this.userId,
            FeedPostFields.USER_NAME.field to this.userName,
            FeedPostFields.CREATED.field to this.created,
            FeedPostFields.UPDATED.field to this.updated,
            FeedPostFields.CONTENT.field to this.getContentData(),
            FeedPostFields.NUMBER_OF_LIKES.field to this.numberOfLikes,
            FeedPostFields.NUMBER_OF_COMMENTS.field to this.numberOfComments
        )
    }

    fun getData(editing: Boolean): HashMap<String, Any?> {
        // When editing, the created entry is present with a null value, because only the content
        // and location maps have their nulls stripped.
        val data: HashMap<String, Any?> = hashMapOf(
            FeedPostFields.TYPE.field to this.type.type,
            FeedPostFields.USER_ID.field to this.userId,
            FeedPostFields.USER_NAME.field to this.userName,
            FeedPostFields.CREATED.field to this.getTimestamp(true, editing),
            FeedPostFields.UPDATED.field to this.getTimestamp(false, editing),
            FeedPostFields.CONTENT.field to this.getContentData(),
            FeedPostFields.LOCATION.field to this.getLocationData(),
            FeedPostFields.USER.field to this.publicUser?.data
        )
        // Only a new post is written as not hidden, so an edit's map carries no hidden value.
        if (!editing) {
            data[FeedPostFields.IS_HIDDEN.field] = false
        }
        return data
    }

}
