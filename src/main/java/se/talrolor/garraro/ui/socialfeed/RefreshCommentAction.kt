/*
 * Dialog callback that rebinds the comment row at the holder's current position, so it is drawn
 * again. It does nothing when the list has no adapter.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.recyclerview.widget.RecyclerView

class RefreshCommentAction(
    private val fragment: SocialFeedPostDetailFragment,
    private val viewHolder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        fragment.binding.commentsList.adapter?.notifyItemChanged(viewHolder.adapterPosition)
    }
}
