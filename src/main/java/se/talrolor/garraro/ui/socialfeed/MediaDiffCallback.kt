package se.talrolor.garraro.ui.socialfeed

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel

/**
 * Media not yet uploaded has no id, so an item is matched by id and local uri together.
 */
class MediaDiffCallback : DiffUtil.ItemCallback<SocialFeedMediaModel>() {
    /**
     * An item not yet uploaded is still found again by its local uri, and an uploaded one by its
     * id.
     */
    override fun areItemsTheSame(oldItem: SocialFeedMediaModel, newItem: SocialFeedMediaModel): Boolean =
        oldItem.id == newItem.id && oldItem.uri == newItem.uri

    /**
     * For the same item, a difference in equals rebinds its row instead of removing it and
     * inserting a new one.
     */
    override fun areContentsTheSame(oldItem: SocialFeedMediaModel, newItem: SocialFeedMediaModel): Boolean =
        oldItem == newItem
}
