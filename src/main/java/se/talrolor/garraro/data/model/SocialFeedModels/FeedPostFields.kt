/*
 * Maps each feed post attribute to the string key used in its stored data, and fieldName exposes
 * that same key to code that works through the FieldEnum interface.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import se.talrolor.garraro.data.model.FieldEnum

enum class FeedPostFields(val field: String) : FieldEnum {
    ID(field = "id"),
    TYPE(field = "type"),
    IS_HIDDEN(field = "isHidden"),
    NUMBER_OF_LIKES(field = "numberOfLikes"),
    NUMBER_OF_COMMENTS(field = "numberOfComments"),
    USER_ID(field = "userId"),
    USER_NAME(field = "userName"),
    CREATED(field = "created"),
    UPDATED(field = "updated"),
    LIKES(field = "likes"),
    COMMENTS(field = "comments"),
    LATEST_COMMENTS(field = "latestComments"),
    CONTENT(field = "content"),
    LOCATION(field = "location"),
    IS_LIKED_BY_ME(field = "isLikedByMe"),
    RANKING(field = "ranking"),
    USER(field = "user");

    /**
     * Returns the constructor string unchanged, so fieldName and field always agree.
     */
    override val fieldName: String
        get() = this.field
}
