/*
 * Lists the kinds of feed post, each paired with its string form.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

enum class FeedPostType(val type: String) {
    FEATURED("featured"),
    USER("user"),
    DEAL("deal"),
    YOUTUBE("youtube"),
    UNKNOWN("unknown")
}
