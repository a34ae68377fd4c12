/*
 * Internal keys that UserFriendModel.parse looks up in a friend's map.
 */
package se.talrolor.garraro.data.model

internal enum class UserFriendFieldName(val field: String) {
    CREATED("created"),
    IS_PREMIUM("isPremium"),
    USER_ID("userId"),
    USER_NAME("username")
}
