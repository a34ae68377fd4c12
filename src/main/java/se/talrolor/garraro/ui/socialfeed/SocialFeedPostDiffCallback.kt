/*
 * Tells DiffUtil that two feed posts are the same post when their ids match, and that its row
 * needs rebinding unless the posts are equal.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel

class SocialFeedPostDiffCallback : DiffUtil.ItemCallback<FeedPostModel>() {
    override fun areItemsTheSame(oldItem: FeedPostModel, newItem: FeedPostModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FeedPostModel, newItem: FeedPostModel): Boolean =
        oldItem == newItem
}
