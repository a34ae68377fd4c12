/*
 * Adapter that renders a post's comments in a RecyclerView, or a row of loading skeletons while
 * the comment list is still empty. While comments is empty, numberOfComments placeholder rows are
 * shown and nothing is bound. Once it has items, each row is a CommentViewHolder bound to the
 * comment at that position. Binding builds the text as a bold, clickable username followed by the
 * comment body, with clickable mention spans shifted past the username. Mentions whose offsets do
 * not match the text are removed from the comment's own list. Avatar, username and mention taps
 * all go to onItemClickListener.onItemProfileClicked.
 */
package se.talrolor.garraro.ui.socialfeed

import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.stfalcon.imageviewer.StfalconImageViewer

import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.ImagesMediaModel
import se.talrolor.garraro.data.utils.SpinnerSize
import se.talrolor.garraro.data.utils.StringUtils
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.data.utils.timeAgo
import se.talrolor.garraro.databinding.SocialFeedPostCommentBinding
import se.talrolor.garraro.ui.common.LightBoxOverlay
import se.talrolor.garraro.ui.components.ProfileAvatar

import timber.log.Timber

/**
 * comments is read on every create and bind, and binding may remove entries from each comment's
 * mentions list; numberOfComments only sizes the placeholder list.
 */
class SocialFeedCommentsAdapter(
    val comments: ArrayList<CommentModel>,
    private val numberOfComments: Int,
    val onItemClickListener: OnFeedPostClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is ignored and the holder kind depends only on whether comments is empty at
     * creation time. onBindViewHolder makes the same check, which is what keeps its cast to
     * CommentViewHolder valid.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (comments.isEmpty()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.comment_loading_skeleton, parent, false)
            // Skeleton rows carry no data, so a bare anonymous holder is enough.
            object : RecyclerView.ViewHolder(view) {}
        } else {
            CommentViewHolder(SocialFeedPostCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun getItemCount(): Int {
        // Example: with no comments loaded and numberOfComments = 3, three skeleton rows show;
        // once comments holds 2 items, 2 rows show.
        return if (comments.isEmpty()) numberOfComments else comments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (comments.isEmpty()) {
            // none
        } else {
            (holder as CommentViewHolder).bind(comments[position])
        }
    }

    // ------------------------------------------------------------------------------------------------------------------------
    //      COMMENTS VIEW HOLDER.
    // ------------------------------------------------------------------------------------------------------------------------

    inner class CommentViewHolder(binding: SocialFeedPostCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val ctx = binding.root.context
        val commentImageView: ImageView = binding.commentImage
        private val commentImageContainer: CardView = binding.commentImageContainer

        private val profileImageView: ComposeView = binding.commentProfileImage
        private val commentTextView: TextView = binding.comment

        private val disclaimerTitle: TextView = binding.disclaimer

        private val dateTextView: TextView = binding.date

        /**
         * Keeps the last opened fullscreen viewer so the overlay's close button can reach it; it
         * is replaced on every image tap.
         */
        var viewer: StfalconImageViewer<Any>? = null

        fun bind(comment: CommentModel) {
            // Comment text.
            setCommentText(comment)

            // A comment without an id counts as not yet saved and shows the posting label; a saved
            // comment with no created timestamp leaves the date empty.
            dateTextView.text = if (comment.id != null) {
                comment.created?.toDate()?.timeAgo(ctx)
            } else {
                ctx.getString(R.string.posting)
            }

            // Disclaimer.
            if (comment.shouldShowDisclaimer()) {
                disclaimerTitle.visibility = View.VISIBLE
                disclaimerTitle.text = comment.disclaimer.title
            } else {
                disclaimerTitle.visibility = View.GONE
            }

            // Profile image.
            profileImageView.setContent {
                ProfileAvatar(
                    userId = comment.userId,
                    size = 32,
                    isPremium = comment.publicUser?.isPremium == true,
                    modifier = Modifier.clickable {
                        openProfile(comment.userId)
                    })
            }

            // Comment image.
            if (comment.media != null) {
                // Update so first image is shown.
                commentImageContainer.visibility = View.VISIBLE
                val media = comment.media as ImagesMediaModel

                // We only have one image.
                val image = media.images.first()

                // Download links if needed.
                val list: ArrayList<Any> = arrayListOf()
                // A Uri.EMPTY image has no local file, so it is loaded from a large-size storage
                // reference built from the user, parent, comment and image IDs. list holds that
                // single source, either the reference or the Uri, for the fullscreen viewer.
                if (image.uri == Uri.EMPTY) {
                    val ref = StorageManager.getPostCommentImageRef(
                        comment.userId ?: "",
                        comment.parentId,
                        comment.id ?: "",
                        image.id,
                        ImageSize.LARGE
                    )

                    commentImageView.setImage(
                        ref,
                        SpinnerSize.SMALL,
                        false
                    )
                    list.add(ref)
                } else {
                    commentImageView.setImage(image.uri, SpinnerSize.SMALL, false)
                    list.add(image.uri)
                }

                // A new viewer is built on each tap over the single-item list. It loads with a big
                // spinner, animates from the thumbnail and hides the status bar.
                commentImageContainer.setSafeOnClickListener {
                    viewer = StfalconImageViewer.Builder(
                        ctx, list
                    ) { view, item ->
                        view.setImage(item, SpinnerSize.BIG, false)
                    }
                        .withBackgroundColorResource(R.color.colorBackgroundDark)
                        .withTransitionFrom(commentImageView)
                        .withOverlayView(LightBoxOverlay(ctx).apply {
                            update()
                            // Closes whichever viewer was stored last in viewer.
                            setOnCloseClick { viewer?.close() }
                        })
                        .withHiddenStatusBar(true)
                        .show()
                }
            } else {
                commentImageContainer.visibility = View.GONE
            }
        }

        private fun setCommentText(comment: CommentModel) {
            // autoLinkMask is set before the text is assigned, because linkification happens when
            // the text is set. LinkMovementMethod is what makes the ClickableSpans respond to
            // taps.
            commentTextView.autoLinkMask =
                Linkify.WEB_URLS // Based on your needs, you can use several Linkify masks.
            commentTextView.movementMethod = LinkMovementMethod.getInstance()
            val text = createTextSpans(comment)
            commentTextView.text = text
        }

        fun openProfile(userId: String?) {
            // A null user ID is ignored, so no callback fires.
            userId?.let {
                onItemClickListener.onItemProfileClicked(it)
            }
        }


        // Create a link for the user.
        private fun createTextSpans(comment: CommentModel): SpannableStringBuilder {
            // The text is the username, one space, then the comment. The username spans below
            // cover [0, username.length); for example, "ann" and "hi @bo" give "ann hi @bo" with
            // spans on 0..3.
            val builder = SpannableStringBuilder("${comment.username} ${comment.comment}")

            // Bold text.
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                comment.username.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Clickable.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openProfile(comment.userId)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The underline is removed so the name reads as plain bold text.
                    ds.isUnderlineText = false
                }
            }, 0, comment.username.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Color.
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.textColor)),
                0,
                comment.username.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Mention spans are added after the username spans, on the same builder.
            return createMentionsSpans(builder, comment)
        }

        /**
         * Mention offsets are relative to the comment body, so they are shifted past the username
         * and its space. Mentions that fail are removed from comment.mentions itself, so later
         * binds of the same comment skip them.
         */
        private fun createMentionsSpans(
            spannable: SpannableStringBuilder,
            comment: CommentModel
        ): SpannableStringBuilder {
            // Check if we have any mentions.
            if (comment.mentions.isNotEmpty()) {
                val iterator = comment.mentions.iterator()

                while (iterator.hasNext()) {
                    val mentionable = iterator.next()

                    try {
                        // Example: username "ann" (length 3), mentionOffset 3 and mentionLength 3
                        // give start 7 and end 10. That range must read "@bo" in "ann hi @bo".
                        val start = mentionable.mentionOffset + (comment.username.length + 1)
                        val end = start + mentionable.mentionLength
                        val userClickableSpan: ClickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Only a Friend mention supplies a user ID to open; any other
                                // mention type does nothing on tap.
                                val mentionable = mentionable as? Friend
                                mentionable?.userId?.let {
                                    onItemClickListener.onItemProfileClicked(
                                        it
                                    )
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }

                        // Check that the mention (start and end offset) matches the comment text.
                        // If not, log a warning and drop the mention.
                        if (spannable.toString().length < end || !StringUtils.equals(
                                spannable.toString().subSequence(start, end),
                                "@${mentionable.mentionName}"
                            )
                        ) {
                            Timber.tag("Mentions")
                                .w("Mention lost. [" + mentionable.mentionName + "]")
                            // Removing through the iterator keeps the loop from throwing
                            // ConcurrentModificationException.
                            iterator.remove()
                            continue
                        }

                        // Set clickable span for this mention.
                        spannable.setSpan(
                            userClickableSpan,
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } catch (e: Exception) {
                        // This catches errors such as a negative start passed to subSequence or
                        // setSpan, and drops that mention the same way.
                        Timber.tag("Mentions").e(
                            "Mention removed due to exception. + [${mentionable.mentionName}] ${e.localizedMessage}"
                        )

                        iterator.remove()
                    }
                }
            }

            // The same builder comes back, now carrying the username and the mention spans that
            // survived.
            return spannable
        }
    }
}
