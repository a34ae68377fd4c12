package se.talrolor.garraro.ui.activityfeed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.garraro.data.model.ActivityModel
import se.talrolor.garraro.data.model.ActivityType
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.FriendRequestAnsweredDetails
import se.talrolor.garraro.data.model.FriendRequestReceivedDetails
import se.talrolor.garraro.data.model.Message
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.setProfileImage
import se.talrolor.garraro.databinding.ActivityFeedTextAndActionsItemBinding

class ActivityFeedTextAndActionsViewHolder(
    binding: ActivityFeedTextAndActionsItemBinding,
    val listener: ActivityFeedItemClickListener
): RecyclerView.ViewHolder(binding.root) {

    private val mView = binding.root
    private val container = binding.activityItemContainer2
    private val profileImage = binding.profileImage2
    private val text = binding.text2
    private val btnContainer = binding.actionBtns
    private val primaryBtn = binding.primaryBtn
    private val secondaryBtn = binding.secondaryBtn

    fun bind(activity: ActivityModel) {
        setupProfileImage(activity.userName, activity.userId)
        setupText(activity)
        setupActions(activity)
        setupClick(activity)
        // The background is only set when the acknowledged map has an entry for the signed-in
        // user; with no entry, or no user, it is left as it was.
        activity.acknowledged[AuthManager.currentUser?.uid]?.let {
            setupItemBackground(it)
        }
    }

    private fun setupClick(activity: ActivityModel) {
        // The click is logged before the listener is called, so it is counted even if the listener
        // navigates away.
        container.setOnClickListener {
            sendActivityClickedEvent(activity.type)
            listener.onItemClicked(activity)
        }
    }

    private fun setupItemBackground(acknowledged: Boolean) {
        if (acknowledged) {
            container.setBackgroundColor(mView.context.getColor(R.color.colorBackgroundDark))
        } else {
            container.setBackgroundColor(mView.context.getColor(R.color.systemGray6))
        }
    }

    private fun sendActivityClickedEvent(activityType: ActivityType) {
        EventService.logEvent(
            Event.activityClicked,
            EventParameters(
                hashMapOf(
                    (EventParameterKey.type to when(activityType) {
                        ActivityType.UNKNOWN -> EventParameterValue.unknown
                        ActivityType.RIDE_STARTED -> EventParameterValue.ride_started
                        ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> EventParameterValue.ride_started_with_safety_tracking
                        ActivityType.ROUTE_SAVED -> EventParameterValue.route_saved
                        ActivityType.ROUTE_COMMENTED -> EventParameterValue.route_commented
                        ActivityType.ROUTE_LIKED -> EventParameterValue.route_liked
                        ActivityType.FRIEND_REQUEST_ANSWERED -> EventParameterValue.friend_request_answered
                        ActivityType.FRIEND_REQUEST_RECEIVED -> EventParameterValue.friend_request_received
                        ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> EventParameterValue.added_as_safety_tracking_viewer
                        ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> EventParameterValue.added_route_to_fav_on_web
                        ActivityType.SOCIAL_POST_UPLOADED -> EventParameterValue.social_post_uploaded
                        ActivityType.SOCIAL_POST_COMMENT -> EventParameterValue.social_post_comment
                        ActivityType.SOCIAL_POST_LIKED -> EventParameterValue.social_post_liked
                        // Mention types reuse the upload and comment values, so analytics cannot
                        // tell a mention from a plain upload or comment.
                        ActivityType.SOCIAL_POST_MENTION -> EventParameterValue.social_post_uploaded
                        ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT -> EventParameterValue.social_post_comment
                        ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST -> EventParameterValue.social_post_comment
                    })
                )
            )
        )
    }

    private fun setupActions(activity: ActivityModel) {
        when (activity.type) {
            ActivityType.FRIEND_REQUEST_ANSWERED -> {
                // The cast throws if an answered-request activity carries any other details type,
                // so type and details must always match.
                val details = activity.details as FriendRequestAnsweredDetails
                if (details.accepted) {
                    btnContainer.visibility = View.VISIBLE
                    secondaryBtn.visibility = View.GONE
                    primaryBtn.text = mView.context.getString(R.string.Chat)
                    // Each bind replaces the previous listener, so a reused holder never acts on
                    // an earlier activity.
                    primaryBtn.setOnClickListener {
                        sendActivityClickedEvent(activity.type)
                        listener.goToChat(activity.userId, activity.userName, details.friendsModelId, activity.id)
                    }
                } else {
                    // A declined answer offers no chat, so the whole button row is hidden.
                    btnContainer.visibility = View.GONE
                }
            }
            ActivityType.FRIEND_REQUEST_RECEIVED -> {
                val details = activity.details as FriendRequestReceivedDetails
                // The row is set visible in both branches because a reused holder may have hidden
                // it for another item.
                btnContainer.visibility = View.VISIBLE
                if (details.answered) {
                    secondaryBtn.visibility = View.GONE
                    primaryBtn.text = mView.context.getString(R.string.Chat)
                    primaryBtn.setOnClickListener {
                        sendActivityClickedEvent(activity.type)
                        listener.goToChat(activity.userId, activity.userName, details.friendsModelId, activity.id)
                    }
                } else {
                    // The secondary button must be shown again here, since the answered branch or
                    // an earlier bind may have hidden it.
                    secondaryBtn.visibility = View.VISIBLE
                    primaryBtn.text = mView.context.getString(R.string.Accept)
                    secondaryBtn.text = mView.context.getString(R.string.Decline)

                    // The friendship is accepted first, and only then is the listener told to mark
                    // the activity as answered.
                    primaryBtn.setOnClickListener {
                        sendActivityClickedEvent(activity.type)
                        val artificialMessage = Message(
                            false,
                            mView.context.getString(R.string.garraro),
                            mView.context.getString(R.string.Start_chatting),
                            null,
                            null
                        )
                        FriendsManager.acceptFriendRequest(details.friendsModelId, artificialMessage)
                        listener.answerFriendRequestActivity(
                            activityId = activity.id,
                            details = details,
                            accepted = true
                        )
                    }

                    secondaryBtn.setOnClickListener {
                        sendActivityClickedEvent(activity.type)
                        // The removal result is ignored, so the listener is told the request was
                        // declined whatever the outcome.
                        FriendsManager.removeFriend(details.friendsModelId) { /* Result is ignored */ }
                        listener.answerFriendRequestActivity(
                            activityId = activity.id,
                            details = details,
                            accepted = false
                        )
                    }
                }
            }
            else -> {
                /* No actions to show */
                btnContainer.visibility = View.GONE
            }
        }
    }

    private fun setupText(activity: ActivityModel) {
        text.text = activity.getTitle(mView.context)
    }

    private fun setupProfileImage(userName: String, userId: String) {
        profileImage.setProfileImage(
            userId = userId,
            userName = userName
        )
        // Tapping the avatar opens the profile, separate from the click on the whole item.
        profileImage.setOnClickListener {
            listener.profileClicked(userId)
        }
    }



}
