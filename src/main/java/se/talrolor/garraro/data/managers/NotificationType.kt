/*
 * Maps each notification kind to the string type it carries, with UNKNOWN as the fallback for
 * unrecognised values.
 */
package se.talrolor.garraro.data.managers

enum class NotificationType(val type: String) {
    SOCIAL_POST_MENTION("socialPostMention"),
    SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT("socialPostCommentMentionedInComment"),
    SOCIAL_POST_COMMENT_MENTIONED_IN_POST("socialPostCommentMentionedInPost"),
    ADDED_ROUTE_TO_FAV_ON_WEB("addedRouteToFavOnWeb"),
    SOCIAL_POST_UPLOADED("socialPostUploaded"),
    SOCIAL_POST_LIKED("socialPostLiked"),
    SOCIAL_POST_COMMENT("socialPostComment"),
    SEND_FRIEND_REQUEST("sendFriendRequest"),
    ACCEPT_FRIEND_REQUEST("acceptFriendRequest"),
    COMMENT_USER_RIDE("commentUserRide"),
    CHAT_MESSAGE("chatMessage"),
    LIKE_ROUTE("likeRoute"),
    USER_ADDED_NEW_ROUTE("userAddedNewRoute"),
    USER_STARTED_SAFETY_TRACKING("userStartedSafetyTracking"),
    USER_ENDED_SAFETY_TRACKING("userEndedSafetyTracking"),
    USER_STARTED_A_ROUTE("userStartedARoute"),
    /**
     * Some strings do not follow the constant names, such as userEndedRoute and setSafetyTracking,
     * so lookups must use the type string.
     */
    USER_ENDED_A_ROUTE("userEndedRoute"),
    SET_SAFETY_CONTACT("setSafetyTracking"),
    CRASH_WHILE_SAFETY_TRACKING("crashWhileSafetyTracking"),
    REVOKE_CRASH_WHILE_SAFETY_TRACKING("revokeCrashWhileSafetyTracking"),
    UNKNOWN("unknown");

    companion object {
        fun enumFrom(value: String): NotificationType {
            // The comparison is exact and case-sensitive: "chatMessage" gives CHAT_MESSAGE, while
            // "ChatMessage" gives UNKNOWN. Each string appears once, so the first match is the
            // only match.
            return NotificationType.entries.find { it.type == value } ?: UNKNOWN
        }
    }
}
