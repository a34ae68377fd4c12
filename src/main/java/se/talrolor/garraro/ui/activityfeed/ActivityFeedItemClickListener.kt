/*
 * Callbacks for activity-feed rows: tapping an item, opening a chat, answering a friend request
 * and opening a profile. ActivityFeedAdapter implements it to pass holder events on to its own
 * listener.
 */
package se.talrolor.garraro.ui.activityfeed

import se.talrolor.garraro.data.model.ActivityModel
import se.talrolor.garraro.data.model.FriendRequestReceivedDetails

interface ActivityFeedItemClickListener {
    fun onItemClicked(activity: ActivityModel)
    fun goToChat(userId: String, userName: String, friendsModelId: String, activityId: String)
    fun answerFriendRequestActivity(
        activityId: String,
        details: FriendRequestReceivedDetails,
        accepted: Boolean
    )
    fun profileClicked(userId: String)
}
