/*
 * Dialog callback that asks the fragment to delete the comment at the row's adapter position, read
 * when invoked.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.recyclerview.widget.RecyclerView

class DeleteCommentAction(
    private val fragment: SocialFeedPostDetailFragment,
    private val viewHolder: RecyclerView.ViewHolder
) : () -> Unit {
    override fun invoke() {
        fragment.deleteComment(viewHolder.adapterPosition)
    }
}
