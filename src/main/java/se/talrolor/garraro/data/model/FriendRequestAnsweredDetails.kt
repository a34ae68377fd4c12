package se.talrolor.garraro.data.model

/**
 * Extra details associated with an "accepted friend request" activity log
 */

data class FriendRequestAnsweredDetails (
    val friendsModelId : String, // ID in Firebase
    val accepted : Boolean
) : ActivityDetailsModel
