/*
 * Turns one activity feed entry from a raw key/value map, with Firebase Timestamp values, into
 * typed fields, and builds the styled title line shown for it. parse(data, docId) fills the fields
 * of an existing instance in place. It builds the typed details object only after every key has
 * been read, because which details class applies depends on the type. getTitle then reads type,
 * details, userName and created to choose a localized string resource and appends a grey
 * relative-time suffix. deepCopy gives a copy whose receiver list and seen/acknowledged maps can
 * be changed without touching the original.
 */
package se.talrolor.garraro.data.model

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import androidx.core.text.HtmlCompat
import com.google.firebase.Timestamp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.timeAgoMinimal

/**
 * Every constructor parameter has a default, so an empty instance can be created and then filled
 * by parse; version defaults to currentVersion, so new entries carry 2.
 */
data class ActivityModel(
    var id: String = "", //id
    var type: ActivityType = ActivityType.UNKNOWN, //type
    var userId: String = "", //userId
    var userName: String = "",
    var created: Timestamp = Timestamp.now(), //timestamp
    var receivers: ArrayList<String> = ArrayList(), //userid
    var seen: HashMap<String, Boolean> = HashMap(), //userid
    var acknowledged: HashMap<String, Boolean> = HashMap(), //userid
    var details: ActivityDetailsModel? = null,
    var version: Int = currentVersion
) {
    companion object {
        /**
         * Written as the default version of new models. parse instead falls back to 1 when the
         * stored version value is not a Long.
         */
        const val currentVersion = 2
    }

    /**
     * The generated copy() is shallow, so without the clones the copy and the original would share
     * one receivers list and one seen and acknowledged map. The held Strings and Booleans are
     * immutable, so cloning the containers is enough for them. details is not cloned, so both
     * instances keep the same details object.
     */
    fun deepCopy()
    : ActivityModel {
        return this.copy(
            receivers = this.receivers.clone() as ArrayList<String>,
            seen = this.seen.clone() as HashMap<String, Boolean>,
            acknowledged = this.acknowledged.clone() as HashMap<String, Boolean>,
        )
    }

    /**
     * Overwrites only the fields whose keys appear in data; missing keys leave the current values,
     * and unrecognized keys are ignored. A present value of the wrong runtime type makes the plain
     * as casts throw, which aborts the parse partway with earlier fields already assigned.
     */
    fun parse(data: HashMap<String, Any>, docId: String) {
        id = docId
        //details
        var hmDetails = hashMapOf<String, Any>()

        // Keys can arrive in any order, so details is not built inside this loop. It is built
        // afterwards, once type is known.
        data.forEach {
            when (it.key) {
                ActivityModelFields.TYPE.field -> {
                    // A non-string or unmatched value becomes UNKNOWN instead of failing. For
                    // example, a stored type string that matches no entry's type gives UNKNOWN,
                    // and later getTitle renders only the time part for it.
                    type = when (it.value as? String) {
                        ActivityType.RIDE_STARTED.type -> ActivityType.RIDE_STARTED
                        ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING.type -> ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING
                        ActivityType.ROUTE_SAVED.type -> ActivityType.ROUTE_SAVED
                        ActivityType.ROUTE_LIKED.type -> ActivityType.ROUTE_LIKED
                        ActivityType.ROUTE_COMMENTED.type -> ActivityType.ROUTE_COMMENTED
                        ActivityType.FRIEND_REQUEST_ANSWERED.type -> ActivityType.FRIEND_REQUEST_ANSWERED
                        ActivityType.FRIEND_REQUEST_RECEIVED.type -> ActivityType.FRIEND_REQUEST_RECEIVED
                        ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER.type -> ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER
                        ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB.type -> ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB
                        ActivityType.SOCIAL_POST_UPLOADED.type -> ActivityType.SOCIAL_POST_UPLOADED
                        ActivityType.SOCIAL_POST_COMMENT.type -> ActivityType.SOCIAL_POST_COMMENT
                        ActivityType.SOCIAL_POST_LIKED.type -> ActivityType.SOCIAL_POST_LIKED
                        ActivityType.SOCIAL_POST_MENTION.type -> ActivityType.SOCIAL_POST_MENTION
                        ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST.type -> ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST
                        ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT.type -> ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT
                        else -> ActivityType.UNKNOWN
                    }
                }

                ActivityModelFields.USER_ID.field -> {
                    userId = it.value as String
                }

                ActivityModelFields.USER_NAME.field -> {
                    userName = it.value as String
                }

                ActivityModelFields.CREATED.field -> {
                    created = it.value as Timestamp
                }

                ActivityModelFields.RECEIVERS.field -> {
                    // The cast assigns the list held in data itself, not a copy, so later changes
                    // to receivers are also visible through the input map; the same holds for
                    // seen, acknowledged and the details map.
                    receivers = it.value as ArrayList<String>
                }

                ActivityModelFields.SEEN.field -> {
                    seen = it.value as HashMap<String, Boolean>
                }

                ActivityModelFields.ACKNOWLEDGED.field -> {
                    acknowledged = it.value as HashMap<String, Boolean>
                }

                ActivityModelFields.DETAILS.field -> {
                    hmDetails = it.value as HashMap<String, Any>
                }

                ActivityModelFields.VERSION.field -> {
                    // Numeric values arrive as Long, so 2L becomes version 2. A value of any other
                    // type gives 1, while a missing key keeps the version already set, which is 2
                    // for a fresh instance.
                    version = (it.value as? Long ?: 1L).toInt()
                }
            }//when key
        }//for each

        // Picks the details class from the parsed type. Keys read with a plain as cast are
        // required and throw when missing; keys read with as? are optional and become null.
        // UNKNOWN and ADDED_AS_SAFETY_TRACKING_VIEWER have no branch, so their details are null.
        details = when (type) {
            // Passed by position, so the order here must match the parameter order of
            // RouteStartedDetails: region first, then hasCrashed.
            ActivityType.RIDE_STARTED -> RouteStartedDetails(
                hmDetails["region"] as? String,
                hmDetails["hasCrashed"] as? Boolean
            )

            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> RouteStartedWithSafetyTrackingDetails(
                trackingId = hmDetails["safetyTrackingId"] as String,
                region = hmDetails["region"] as? String,
                hasCrashed = hmDetails["hasCrashed"] as? Boolean,
            )

            ActivityType.ROUTE_SAVED -> RouteSavedDetails(
                routeId = hmDetails["routeId"] as String,
                region = hmDetails["region"] as? String
            )

            ActivityType.ROUTE_LIKED -> RouteLikedDetails(
                routeId = hmDetails["routeId"] as String
            )

            ActivityType.ROUTE_COMMENTED -> RouteCommentedDetails(
                routeId = hmDetails["routeId"] as String,
                comment = hmDetails["comment"] as? String,
                commentId = hmDetails["commentId"] as? String
            )

            ActivityType.FRIEND_REQUEST_ANSWERED -> FriendRequestAnsweredDetails(
                friendsModelId = hmDetails["friendsModelId"] as String,
                accepted = hmDetails["accepted"] as Boolean
            )

            ActivityType.FRIEND_REQUEST_RECEIVED -> FriendRequestReceivedDetails(
                friendsModelId = hmDetails["friendsModelId"] as String,
                answered = hmDetails["answered"] as Boolean
            )

            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> AddedRouteToFavOnWebDetails(
                routeId = hmDetails["routeId"] as String,
                routeName = hmDetails["routeName"] as String,
                routeUserId = hmDetails["routeUserId"] as String
            )

            // Each social post type builds the same SocialPostDetails from the same keys.
            // postUserId falls back to an empty string when missing or not a string, so it is
            // never null.
            ActivityType.SOCIAL_POST_UPLOADED -> {
                SocialPostDetails(
                    postId = hmDetails["postId"] as String,
                    firstImageId = hmDetails["firstImageId"] as? String,
                    comment = hmDetails["comment"] as? String,
                    commentId = hmDetails["commentId"] as? String,
                    postUserId = hmDetails["postUserId"] as? String ?: "",
                )
            }

            ActivityType.SOCIAL_POST_COMMENT -> {
                SocialPostDetails(
                    postId = hmDetails["postId"] as String,
                    firstImageId = hmDetails["firstImageId"] as? String,
                    comment = hmDetails["comment"] as? String,
                    commentId = hmDetails["commentId"] as? String,
                    postUserId = hmDetails["postUserId"] as? String ?: "",
                )
            }

            ActivityType.SOCIAL_POST_LIKED -> {
                SocialPostDetails(
                    postId = hmDetails["postId"] as String,
                    firstImageId = hmDetails["firstImageId"] as? String,
                    comment = hmDetails["comment"] as? String,
                    commentId = hmDetails["commentId"] as? String,
                    postUserId = hmDetails["postUserId"] as? String ?: "",
                )
            }

            // These three mention types share one branch, so their details are built identically.
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT,
            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST,
            ActivityType.SOCIAL_POST_MENTION -> {
                SocialPostDetails(
                    postId = hmDetails["postId"] as String,
                    firstImageId = hmDetails["firstImageId"] as? String,
                    comment = hmDetails["comment"] as? String,
                    commentId = hmDetails["commentId"] as? String,
                    postUserId = hmDetails["postUserId"] as? String ?: "",
                )
            }

            else -> {
                null
            }
        }
    }//parse

    /**
     * The name is wrapped in bold tags before the text goes through fromHtml, so only the name is
     * bold in the result. The resource chosen depends on type and, for several types, on whether
     * details exists with the right class and has a non-blank value.
     */
    fun getTitle(ctx: Context): Spanned {

        val htmlAsSpanned: Spanned
        var user = userName
        // A blank name, including one that was never parsed, is shown as the localized someone
        // text, so titles never start with an empty bold part.
        if (user.isBlank()) user = ctx.getString(R.string.someone)
        htmlAsSpanned = when (type) {
            ActivityType.ROUTE_SAVED -> {
                // The as? cast gives null when details is missing or belongs to another class,
                // which sends the code to the variant without a region.
                val details = this.details as? RouteSavedDetails
                if (details != null && details.region.isNullOrBlank().not()) {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_finished_a_ride_near,
                            "<b>" + user + "</b>",
                            details.region
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_finished_a_ride,
                            "<b>" + user + "</b>"
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            ActivityType.ROUTE_LIKED -> {
                HtmlCompat.fromHtml(
                    ctx.getString(
                        R.string.userName_has_liked_your_route,
                        "<b>" + user + "</b>",
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            ActivityType.ROUTE_COMMENTED -> {

                val details = this.details as? RouteCommentedDetails
                if (details != null && details.comment.isNullOrBlank().not()) {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_commented_x_on_your_route,
                            "<b>" + user + "</b>", details.comment
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_commented_your_route,
                            "<b>" + user + "</b>"
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            ActivityType.FRIEND_REQUEST_ANSWERED -> {
                HtmlCompat.fromHtml(
                    ctx.getString(R.string.accept_friend_body, "<b>" + user + "</b>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            ActivityType.FRIEND_REQUEST_RECEIVED -> {
                val details = this.details as? FriendRequestReceivedDetails

                // Only an explicit true picks the now-friends text. A null details object or
                // answered false both give the friend request text.
                if (details?.answered == true) {
                    HtmlCompat.fromHtml(
                        ctx.getString(R.string.userName_is_now_your_friend, "<b>" + user + "</b>"),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_sent_you_a_friend_request,
                            "<b>" + user + "</b>"
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            ActivityType.RIDE_STARTED -> {

                val details = this.details as? RouteStartedDetails

                if (details != null && details.region.isNullOrBlank().not()) {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_is_currently_riding_near,
                            "<b>" + user + "</b>",
                            details.region
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_is_currently_riding,
                            "<b>" + user + "</b>"
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> {
                val details = this.details as? RouteStartedWithSafetyTrackingDetails

                // Checked in order: crash with region, crash alone, region alone, then plain
                // riding. For example, hasCrashed true with region "" skips the first check and
                // shows the crashed text without a region. hasCrashed null or false falls through
                // to the riding texts.
                if (details?.hasCrashed == true && details.region.isNullOrBlank().not()) {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_has_crashed_near,
                            "<b>" + user + "</b>",
                            details.region
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )

                } else if (details?.hasCrashed == true) {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_has_crashed,
                            "<b>" + user + "</b>"
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else if (details != null && details.region.isNullOrBlank().not()) {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_is_currently_riding_near,
                            "<b>" + user + "</b>",
                            details.region
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_is_currently_riding,
                            "<b>" + user + "</b>"
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> {
                HtmlCompat.fromHtml(
                    ctx.getString(
                        R.string.userName_has_added_you_as_their_safety_contact,
                        "<b>" + user + "</b>"
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> {
                // Unlike the other branches, this title uses the bold route name rather than the
                // user name. A null details object or a blank routeName uses the generic favorites
                // text.
                val details = this.details as? AddedRouteToFavOnWebDetails
                if (details != null && details.routeName.isNotBlank()) {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.you_added_routeName_to_your_favorites,
                            "<b>" + details.routeName + "</b>",
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.you_added_a_route_to_your_favorites
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            ActivityType.SOCIAL_POST_UPLOADED -> {
                HtmlCompat.fromHtml(
                    ctx.getString(
                        R.string.userName_added_a_new_post,
                        "<b>" + user + "</b>"
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            ActivityType.SOCIAL_POST_COMMENT -> {
                val details = this.details as? SocialPostDetails

                if (details != null && details.comment.isNullOrBlank().not()) {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_commented_x_on_your_post,
                            "<b>" + user + "</b>", details.comment
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    HtmlCompat.fromHtml(
                        ctx.getString(
                            R.string.userName_commented_your_post,
                            "<b>" + user + "</b>"
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            ActivityType.SOCIAL_POST_MENTION -> {
                HtmlCompat.fromHtml(
                    ctx.getString(
                        R.string.userName_mentioned_you_in_post,
                        "<b>" + user + "</b>",
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT -> {
                HtmlCompat.fromHtml(
                    ctx.getString(
                        R.string.userName_mentioned_you_in_comment,
                        "<b>" + user + "</b>"
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST -> {
                HtmlCompat.fromHtml(
                    ctx.getString(
                        R.string.userName_commented_on_mentioned_post,
                        "<b>" + user + "</b>",
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            ActivityType.SOCIAL_POST_LIKED -> {
                HtmlCompat.fromHtml(
                    ctx.getString(
                        R.string.userName_liked_your_post,
                        "<b>" + user + "</b>"
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            else -> {
                // Unknown types, and any type without its own branch, give an empty styled text,
                // so the returned title is just a space followed by the time part.
                HtmlCompat.fromHtml(
                    "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }

        // The resource color is a packed ARGB int. Its hex string, for example 0xFF112233 giving
        // "ff112233", has the first two characters (the alpha) cut off, leaving "112233" for the
        // HTML font color attribute.
        val color = ctx.getColor(R.color.systemGray)
        Log.d("color", color.toString())
        val hexColor = Integer.toHexString(color)
        // drop the alpha byte, keep RRGGBB
        val justColor = hexColor.substring(2)
        Log.d("color", justColor)
        // The relative-time text for created comes from timeAgoMinimal and gets a trailing period.
        // It is wrapped in a font tag so fromHtml colors it grey.
        val timePart = HtmlCompat.fromHtml(
            "<font color=\"#" + justColor + "\">" + timeAgoMinimal(created.toDate()) + ".</font>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // TextUtils.concat keeps the spans of both parts, so the bold name and the grey time
        // survive the join. Its result is typed as CharSequence, hence the cast back to Spanned.
        return TextUtils.concat(htmlAsSpanned, " ", timePart) as Spanned
    }
}
