/*
 * Lists activity kinds, and each pairs a string type with an integer identifier numbered 1 through
 * 16.
 */
package se.talrolor.garraro.data.model

/**
 * Both type and identifier differ for every constant, and no lookup from either back to a constant
 * is defined here.
 */
enum class ActivityType(val type: String, val identifier: Int) {
    /**
     * UNKNOWN holds identifier 1, so the numbering starts at one rather than zero.
     */
    UNKNOWN("unknown", 1),
    RIDE_STARTED("rideStarted", 2),
    RIDE_STARTED_WITH_SAFETY_TRACKING("rideStartedWithSafetyTracking", 3),
    ROUTE_SAVED("routeSaved", 4),
    ROUTE_COMMENTED("routeCommented", 5),
    ROUTE_LIKED("routeLiked", 6),
    FRIEND_REQUEST_ANSWERED("friendRequestAnswered", 7),
    FRIEND_REQUEST_RECEIVED("friendRequestReceived", 8),
    ADDED_AS_SAFETY_TRACKING_VIEWER("addedAsSafetyTrackingViewer", 9),
    ADDED_ROUTE_TO_FAV_ON_WEB("addedRouteToFavOnWeb", 10),
    SOCIAL_POST_UPLOADED("socialPostUploaded", 11),
    SOCIAL_POST_COMMENT("socialPostComment", 12),
    SOCIAL_POST_LIKED("socialPostLiked", 13),
    SOCIAL_POST_MENTION("socialPostMention", 14),
    SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT("socialPostCommentMentionedInComment", 15),
    SOCIAL_POST_COMMENT_MENTIONED_IN_POST("socialPostCommentMentionedInPost", 16)
}
