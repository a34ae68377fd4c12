/*
 * Shows route comments from a list the caller owns, one row per comment, with the text (web links
 * clickable), the username plus creation time, and a Compose avatar. The delete button appears
 * only on the current user's own comments. A tap on it only calls the OnClickComment callback, so
 * removing the comment and notifying the adapter are up to the caller.
 */
package se.talrolor.garraro.ui.routes

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.ArrayList

import se.talrolor.garraro.data.model.RouteCommentModel
import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.databinding.CommentListItemBinding
import se.talrolor.garraro.ui.components.ProfileAvatar

class CommentAdapter(
    private val activity: Activity,
    private val userId: String,
    private val comments: ArrayList<RouteCommentModel>,
    private val onDelete: OnClickComment
) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    inner class ViewHolder(binding: CommentListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val profileImage = binding.profileImage
        val commentText = binding.commentText
        val userInfoText = binding.userInfoText
        val deleteButton = binding.deleteButton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CommentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = comments[position]
        holder.commentText.text = comment.comment
        holder.commentText.autoLinkMask = Linkify.WEB_URLS
        holder.commentText.movementMethod = LinkMovementMethod.getInstance()
        // Formats the creation time as year-month-day hour:minute. A missing creation time gives
        // an empty string, leaving only the username and a trailing space.
        val date = comment.created?.timestampToDateString(SimpleDateFormat("yyyy-MM-dd HH:mm")) ?: ""
        holder.userInfoText.text = "${comment.username} $date"

        // Both visibility states are set because holders are recycled between rows of different
        // authors.
        holder.deleteButton.visibility = if (userId == comment.userId) View.VISIBLE else View.GONE
        // The listener is rebound on every bind so it captures this row's comment, not one from an
        // earlier binding.
        holder.deleteButton.setOnClickListener { onDelete.clickedDelete(comment) }

        // Recomposes the avatar for this comment's author at size 40, treating a missing public
        // user as not premium.
        holder.profileImage.setContent {
            ProfileAvatar(
                userId = comment.userId,
                size = 40,
                isPremium = comment.publicUser?.isPremium ?: false
            )
        }
    }

    override fun getItemCount(): Int {
        return comments.size
    }
}
