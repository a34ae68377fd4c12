package se.talrolor.garraro.data.model

/**
 * Extra details associated with a "friend received request" activity log
 */

data class FriendRequestReceivedDetails (
    val friendsModelId : String, // Id in Firestore
    var answered : Boolean
) : ActivityDetailsModel
