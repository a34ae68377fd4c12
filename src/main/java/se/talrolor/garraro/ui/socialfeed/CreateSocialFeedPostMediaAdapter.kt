/*
 * Shows the media attached to a post being created as draggable thumbnails, backed by
 * CreateSocialFeedPostViewModel. Each holder loads its image either from storage or from a local
 * uri, and deletes its media through the view model. While an item is dragged, onItemMoving
 * reorders a deep copy of the post's media and resubmits it for display only. When the drag ends,
 * onItemMoved asks the view model to swap the items. Selecting an item shows its border and hides
 * its delete button, and clearing reverses that.
 */
package se.talrolor.garraro.ui.socialfeed

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.garraro.databinding.CreatePostMediaHolderBinding
import se.talrolor.garraro.ui.common.ItemMoveCallback

class CreateSocialFeedPostMediaAdapter(val viewModel: CreateSocialFeedPostViewModel) :
    ListAdapter<SocialFeedMediaModel, CreateSocialFeedPostMediaAdapter.MediaHolder>(
        MediaDiffCallback()
    ), ItemMoveCallback.ItemTouchHelperContract<CreateSocialFeedPostMediaAdapter.MediaHolder> {

    inner class MediaHolder(binding: CreatePostMediaHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val mView : ConstraintLayout = binding.root
        val border = binding.border
        private val mediaImage = binding.mediaImage
        val deleteBtn = binding.deleteBtn

        fun bind(socialFeedMedia: SocialFeedMediaModel) {
            val post = viewModel.newPost.value as FeedPostModel?
            val postId = post?.id
            // If the post has no userId, an empty string is used. The storage branch still needs a
            // non-blank postId and mediaId.
            val userId = post?.userId ?: ""
            val mediaId = socialFeedMedia.id

            // Media not picked locally is loaded from storage as a thumbnail
            if (socialFeedMedia.uri == Uri.EMPTY && !postId.isNullOrBlank() && !mediaId.isNullOrBlank()) {
                val imgRef = StorageManager.getSocialFeedPostImageRef(userId = userId, postId = postId, name = mediaId, size = ImageSize.THUMBNAIL)
                GlideApp.with(mView)
                    .load(imgRef)
                    .into(mediaImage)
            } else {
                GlideApp.with(mView)
                    .load(socialFeedMedia.uri)
                    .centerCrop()
                    .into(mediaImage)
            }

            // The listener captures the media from this bind, so a reused holder deletes the item
            // it was most recently bound to.
            deleteBtn.setOnClickListener {
                viewModel.deleteMedia(socialFeedMedia)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {
        return MediaHolder (
            CreatePostMediaHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onItemMoved(from: Int, to: Int) {
        viewModel.swapItems(from, to)
    }

    override fun onItemMoving(from: Int, to: Int) {
        // Working on a deep copy leaves the view model's post unchanged during the drag.
        val feedPost = (viewModel.newPost.value as FeedPostModel?)?.deepCopy()
        val mediaList = feedPost?.content?.media

        // Moves the item one step at a time with adjacent swaps. For example, moving from 1 to 3
        // in [A,B,C,D] swaps 1 with 2, then 2 with 3, giving [A,C,D,B].
        if (from < to) {
            for (i in from until to) {
                Collections.swap(mediaList, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(mediaList, i, i - 1)
            }
        }

        submitList(mediaList)
    }

    override fun onItemSelected(viewHolder: MediaHolder?) {
        viewHolder?.border?.visibility = View.VISIBLE
        viewHolder?.deleteBtn?.visibility = View.GONE
    }

    override fun onItemClear(viewHolder: MediaHolder?) {
        viewHolder?.border?.visibility = View.GONE
        viewHolder?.deleteBtn?.visibility = View.VISIBLE
    }
}
