/*
 * RecyclerView adapter for the activity feed. It shows a single placeholder row while the first
 * load runs, then one row per ActivityModel. Each row's type identifier picks between a side-image
 * layout and a layout with actions. ListAdapter with ActivityFeedDiffCallback works out the list
 * changes. The adapter passes itself to every view holder as its listener and forwards each event
 * unchanged to the listener given in the constructor.
 */
package se.talrolor.garraro.ui.activityfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.model.ActivityModel
import se.talrolor.garraro.data.model.ActivityType
import se.talrolor.garraro.data.model.FriendRequestReceivedDetails
import se.talrolor.garraro.databinding.ActivityFeedTextAndActionsItemBinding
import se.talrolor.garraro.databinding.ActivityFeedTextAndSideImageItemBinding

class ActivityFeedAdapter(val listener: ActivityFeedItemClickListener) :
    ListAdapter<ActivityModel, RecyclerView.ViewHolder>(ActivityFeedDiffCallback()),
    ActivityFeedItemClickListener {

    /**
     * While this is true, getItemCount and getItemViewType ignore the submitted list, so getItem
     * is never called for the placeholder position.
     */
    var isInitialLoading: Boolean = true

    companion object {
        /**
         * This type is reported for the placeholder row. Unless some ActivityType identifier is
         * also 0, the row gets the fallback holder in onCreateViewHolder, and onBindViewHolder
         * binds nothing to it.
         */
        const val SKELETON_TYPE = 0
    }

    // While the first load runs, a single skeleton item is shown
    override fun getItemCount(): Int {
        return if (!isInitialLoading) {
            super.getItemCount()
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (!isInitialLoading) {
            // The view type is the model's ActivityType identifier, so the layout choice below
            // depends only on that number.
            getItem(position).type.identifier
        } else {
            SKELETON_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These 13 types share the text-and-side-image layout. The list must match the one in
        // onBindViewHolder, which casts the holder for the same types.
        return if (viewType == ActivityType.RIDE_STARTED.identifier ||
            viewType == ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING.identifier ||
            viewType == ActivityType.ROUTE_SAVED.identifier ||
            viewType == ActivityType.ROUTE_COMMENTED.identifier ||
            viewType == ActivityType.ROUTE_LIKED.identifier ||
            viewType == ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB.identifier ||
            viewType == ActivityType.SOCIAL_POST_UPLOADED.identifier ||
            viewType == ActivityType.SOCIAL_POST_COMMENT.identifier ||
            viewType == ActivityType.SOCIAL_POST_LIKED.identifier ||
            viewType == ActivityType.SOCIAL_POST_MENTION.identifier ||
            viewType == ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT.identifier ||
            viewType == ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST.identifier ||
            viewType == ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER.identifier
        ) {
            val binding =
                ActivityFeedTextAndSideImageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            // The holder gets the adapter itself as its listener, so its events pass through the
            // overrides at the bottom before reaching listener.
            ActivityFeedTextAndSideImageViewHolder(
                binding,
                this
            )
        } else if (viewType == ActivityType.FRIEND_REQUEST_ANSWERED.identifier ||
            viewType == ActivityType.FRIEND_REQUEST_RECEIVED.identifier
        ) {
            val binding =
                ActivityFeedTextAndActionsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ActivityFeedTextAndActionsViewHolder(
                binding,
                this
            )
        } else {
            val binding =
                ActivityFeedTextAndSideImageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ActivityFeedTextAndSideImageViewHolder(
                binding,
                this
            )
        }
    }

    /**
     * Each cast holds because onCreateViewHolder made the holder for the same view type. A
     * position whose type is in neither list, such as the placeholder, is left unbound and shows
     * its inflated or recycled content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ActivityType.RIDE_STARTED.identifier ||
            getItemViewType(position) == ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING.identifier ||
            getItemViewType(position) == ActivityType.ROUTE_SAVED.identifier ||
            getItemViewType(position) == ActivityType.ROUTE_COMMENTED.identifier ||
            getItemViewType(position) == ActivityType.ROUTE_LIKED.identifier ||
            getItemViewType(position) == ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB.identifier ||
            getItemViewType(position) == ActivityType.SOCIAL_POST_UPLOADED.identifier ||
            getItemViewType(position) == ActivityType.SOCIAL_POST_COMMENT.identifier ||
            getItemViewType(position) == ActivityType.SOCIAL_POST_LIKED.identifier ||
            getItemViewType(position) == ActivityType.SOCIAL_POST_MENTION.identifier ||
            getItemViewType(position) == ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST.identifier ||
            getItemViewType(position) == ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT.identifier ||
            getItemViewType(position) == ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER.identifier) {
            (holder as ActivityFeedTextAndSideImageViewHolder).bind(getItem(position))
        } else if (
            getItemViewType(position) == ActivityType.FRIEND_REQUEST_ANSWERED.identifier ||
            getItemViewType(position) == ActivityType.FRIEND_REQUEST_RECEIVED.identifier
        ) {
            (holder as ActivityFeedTextAndActionsViewHolder).bind(getItem(position))
        }
    }

    /**
     * These overrides pass each event to listener unchanged and add no handling of their own.
     */
    override fun onItemClicked(activity: ActivityModel) {
        listener.onItemClicked(activity)
    }

    override fun goToChat(userId: String, userName: String, friendsModelId: String, activityId: String) {
        listener.goToChat(userId, userName, friendsModelId, activityId)
    }

    override fun answerFriendRequestActivity(
        activityId: String, details: FriendRequestReceivedDetails, accepted: Boolean
    ) {
        listener.answerFriendRequestActivity(activityId, details, accepted)
    }

    override fun profileClicked(userId: String) {
        listener.profileClicked(userId)
    }
}
