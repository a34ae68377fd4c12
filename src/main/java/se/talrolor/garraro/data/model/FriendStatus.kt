package se.talrolor.garraro.data.model

/**
 * A helper enum to determine friendship status
 */

enum class FriendStatus {
    /**
     * NOT_FRIENDS is the default status given to a new Friend.
     */
    FRIENDS, REQUEST_SENT, REQUEST_RECEIVED, NOT_FRIENDS
}
