/*
 * Tells DiffUtil that two ActivityModel items are the same entry when their ids match, and
 * unchanged when they compare equal.
 */
package se.talrolor.garraro.ui.activityfeed

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.garraro.data.model.ActivityModel

class ActivityFeedDiffCallback : DiffUtil.ItemCallback<ActivityModel>() {
    override fun areItemsTheSame(oldItem: ActivityModel, newItem: ActivityModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ActivityModel, newItem: ActivityModel): Boolean =
        oldItem == newItem
}
