/*
 * Lets the user swipe to delete a comment on the post detail screen, but only their own comments.
 * For each swiped row it looks up the comment in the adapter at the row's position. A finished
 * swipe opens a Yes/No dialog. Yes runs DeleteCommentAction and No runs RefreshCommentAction, and
 * both are built with the same view holder.
 */
package se.talrolor.garraro.ui.socialfeed

import android.content.Context
import android.graphics.Canvas

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.SwipeToDeleteCallback

class CommentSwipeHandler(
    private val fragment: SocialFeedPostDetailFragment,
    context: Context
) : SwipeToDeleteCallback(context) {
    // Only the current user's own comments show the swipe-to-delete effect
    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
        actionState: Int, isCurrentlyActive: Boolean
    ) {
        // This cast assumes the comment list's adapter is a SocialFeedCommentsAdapter. A null or
        // empty comment list fails this check, so no indexing happens at all.
        if ((fragment.binding.commentsList.adapter as SocialFeedCommentsAdapter).comments?.isNotEmpty() == true) {
            val comment =
                (fragment.binding.commentsList.adapter as SocialFeedCommentsAdapter).comments[viewHolder.adapterPosition]
            // Skipping the super call for other users' comments means the row is not drawn moving
            // or showing the delete background.
            if (!AuthManager.isOtherUser(comment.userId)) super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if ((fragment.binding.commentsList.adapter as SocialFeedCommentsAdapter).comments?.isNotEmpty() == true) {
            val comment =
                (fragment.binding.commentsList.adapter as SocialFeedCommentsAdapter).comments[viewHolder.adapterPosition]
            // The dialog actions keep the view holder and read its adapter position only when a
            // button is pressed, not at swipe time.
            if (!AuthManager.isOtherUser(comment.userId)) fragment.popup.showTwoChoiceDialog(
                fragment.getString(R.string.delete_comment),
                message = fragment.getString(R.string.are_you_sure_delete_comment),
                affirmText = fragment.getString(R.string.Yes),
                denyText = fragment.getString(R.string.No),
                onPressedAffirm = DeleteCommentAction(
                    fragment,
                    viewHolder
                ),
                onPressedDeny = RefreshCommentAction(
                    fragment,
                    viewHolder
                )
            )
        }
    }
}
