/*
 * Renders a social feed list as an optional header row, user and featured posts, and deal posts.
 * getItemViewType maps each row's post type to a view-type constant, onCreateViewHolder picks the
 * matching holder, and onBindViewHolder binds it. PostHolder.bind runs a fixed chain of setup
 * steps and ends with hideEmptyViews, which sets the visibility of the optional views. Taps go out
 * through OnFeedPostClickListener and ActivityCommunicator, and analytics are logged through
 * EventService and MixpanelService. Each post's media pager page is stored in the shared
 * CacheService.postMediaIndexes map, keyed by post id, so the page survives holder recycling.
 */
package se.talrolor.garraro.ui.socialfeed

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.attachSnapHelperWithListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.Mentionable
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostType
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.StringUtils
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.timeAgo
import se.talrolor.garraro.databinding.CommentTextViewBinding
import se.talrolor.garraro.databinding.DealSocialFeedPostBinding
import se.talrolor.garraro.databinding.SocialFeedHeaderItemBinding
import se.talrolor.garraro.databinding.SocialFeedPostBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.OnSnapPositionChangeListener
import se.talrolor.garraro.ui.common.SeeMoreTextView
import se.talrolor.garraro.ui.common.SeeMoreTextViewClickListener
import se.talrolor.garraro.ui.common.adapters.ListAdapterWithHeader
import se.talrolor.garraro.ui.components.ProfileAvatar
import se.talrolor.garraro.ui.report.ReportFragment
import se.talrolor.garraro.ui.report.ReportType

import timber.log.Timber

/**
 * Adapter for feed posts with an optional header row. The second argument to the super constructor
 * is HEADER_TYPE when withHeader is set and 0 otherwise. withHeader also decides which analytics
 * screen a deal tap reports: SOCIAL_FEED with a header, PROFILE without one.
 */
class SocialFeedAdapter (
    private val listType: SocialFeedListType,
    private val activityCommunicator: ActivityCommunicator,
    private val onItemClickListener: OnFeedPostClickListener,
    private val deviceWidth: Int,
    private val userId: String,
    private val isPremium: Boolean,
    private val countryCode: String,
    private val withHeader: Boolean = true
): ListAdapterWithHeader<FeedPostModel, RecyclerView.ViewHolder>(SocialFeedPostDiffCallback(), if(withHeader) HEADER_TYPE else 0) {

    /**
     * The view-type ints are all distinct (0, 2, 3, 4 for posts and 1 for the header), so a header
     * can never be mistaken for a post. The two MAX_CHAR values are the description limits that
     * calculateTextMaxLength uses for single-line descriptions.
     */
    companion object {
        private const val UNKNOWN_POST_TYPE = 0
        private const val FEATURED_POST_TYPE = 2
        private const val USER_POST_TYPE = 3
        private const val DEAL_POST_TYPE = 4
        private const val MAX_CHAR_TEXT_ONLY = 1000
        private const val MAX_CHAR_LINES = 200
        private const val HEADER_TYPE = 1
        private const val HEADER_POSITION = 0
    }

    /**
     * The count is cut to 0 only when the header is enabled and is the only row. With withHeader
     * false, a count of 1 passes through unchanged and the single post is shown.
     */
    override fun getItemCount(): Int {
        return if (super.getItemCount() == 1 && withHeader)
            0 // don't return the header if we just have one object (the header) in the list
        else
            super.getItemCount()
    }

    /**
     * Holder for user and featured posts. It also acts as the callback target for the media pager
     * (onScroll) and for the latest-comments rows (onClick), so both nested lists report back into
     * this holder.
     */
    inner class PostHolder(binding: SocialFeedPostBinding, val ctx: Context): RecyclerView.ViewHolder(binding.root), OnMediaPagerItemFullscreenScroll,
        OnFeedPostCommentClickListener {

        private val mView: LinearLayout = binding.root
        private val profileImageContainer: LinearLayout = binding.profileImageContainer
        private val profileImage: ComposeView = binding.profileImage
        private val userName: TextView = binding.userName
        private val timestamp: TextView = binding.timestamp
        internal val falafelMenu: LinearLayout = binding.falafelContainer
        private val topBar: ConstraintLayout = binding.postTopBar

        private val contentImagePagerContainer: ConstraintLayout = binding.contentImageContainer
        internal val mediaRecyclerView: RecyclerView = binding.imagePager
        private val imagePagerIndicator: ScrollingPagerIndicator = binding.imagePagerIndicator

        private val linkContainer: LinearLayout = binding.sharedContainer
        private val linkImage: ImageView = binding.linkImage
        private val linkTitle: TextView = binding.linkTitle
        private val linkUrl: TextView = binding.linkUrl
        private val youtubeLogo: ImageView = binding.youtubeLogo
        private val youtubeDurationContainer: CardView = binding.durationContainer
        private val youtubeDurationText: TextView = binding.duration

        private val contentTitle: TextView = binding.contentTitle
        internal val contentDescription: SeeMoreTextView = binding.contentDescription
        private val commentsIconContainer: LinearLayout = binding.commentsIconContainer
        private val thumbIconContainer: LinearLayout = binding.thumbIconContainer
        private val thumbIcon: ImageView = binding.thumbIcon

        private val numberOfLikes: TextView = binding.numberOfLikes
        private val likesContainer: LinearLayout = binding.likes
        private val numberOfComments: TextView = binding.numberOfComments
        private val latestComments: RecyclerView = binding.latestComments
        private val commentsContainer: LinearLayout = binding.comments

        private val textBorder: View = binding.textBorder
        private val featuredBorder: View = binding.featuredBorder
        private val featuredText: TextView = binding.featuredText
        private val featuredDot: TextView = binding.featuredDot
        private val editedText: TextView = binding.editedText
        private val editedDot: TextView = binding.editedDot
        /**
         * The listener added in the previous bind is kept here so a rebind can remove it before
         * adding a new one. Without that, every rebind of a recycled holder would stack another
         * interceptor on the same pager.
         */
        private var mediaTouchListener: RecyclerView.OnItemTouchListener? = null

        /**
         * Holders are recycled, so both branches of every check set a visibility explicitly. This
         * stops a view hidden for one post from staying hidden for the next post bound to the same
         * holder.
         */
        private fun hideEmptyViews(post: FeedPostModel) {
            // hide the image pager
            if (post.hasMedia())
                this.contentImagePagerContainer.visibility = VISIBLE
            else
                this.contentImagePagerContainer.visibility = GONE

            // hide title
            if (post.content.title.isNullOrBlank())
                this.contentTitle.visibility = GONE
            else
                this.contentTitle.visibility = VISIBLE

            // hide description
            if (post.content.description.isNullOrBlank())
                this.contentDescription.visibility = GONE
            else
                this.contentDescription.visibility = VISIBLE

            // hide link

            if (post.content.link == null)
                this.linkContainer.visibility = GONE
            else
                this.linkContainer.visibility = VISIBLE

            // hide youtube logo
            if (post.isYoutubeLink())
                this.youtubeLogo.visibility = VISIBLE
            else
                this.youtubeLogo.visibility = GONE

            // The duration badge needs both a YouTube link and a non-null duration. A YouTube link
            // without a duration shows the logo but no badge.
            if (post.isYoutubeLink() && post.content.link?.duration != null)
                this.youtubeDurationContainer.visibility = VISIBLE
            else
                this.youtubeDurationContainer.visibility = GONE

            // hide number of likes
            if (post.numberOfLikes > 0)
                this.likesContainer.visibility = VISIBLE
            else
                this.likesContainer.visibility = GONE

            // hide number of comments
            if (post.numberOfComments > 2)
                this.numberOfComments.visibility = VISIBLE
            else
                this.numberOfComments.visibility = GONE

            // hide text border
            if (post.isTextOnly())
                this.textBorder.visibility = VISIBLE
            else
                this.textBorder.visibility = GONE

            // hide featured text and circle
            if (post.type == FeedPostType.FEATURED) {
                this.featuredText.visibility = VISIBLE
                this.featuredDot.visibility = VISIBLE
                this.featuredBorder.visibility = VISIBLE
            } else {
                this.featuredText.visibility = GONE
                this.featuredBorder.visibility = GONE
                this.featuredDot.visibility = GONE
            }

            // hide edited
            if (post.updated == null) {
                this.editedText.visibility = GONE
                this.editedDot.visibility = GONE
            } else {
                this.editedText.visibility = VISIBLE
                this.editedDot.visibility = VISIBLE
            }

        }

        /**
         * Nulls fall back to empty strings, except timestamp and duration. Those two are set to
         * null when created or duration is missing.
         */
        private fun setupTexts(post: FeedPostModel) {
            userName.text = "${post.getUsername() ?: ""}"
            timestamp.text = post.created?.toDate()?.timeAgo(ctx)
            contentTitle.text = post.content.title ?: ""
            linkTitle.text = post.content.link?.title ?: ""
            linkUrl.text = post.content.link?.source ?: ""
            youtubeDurationText.text = post.content.link?.duration?.secondsToElapsedTimeString()
            // Any count of 1 or less uses the singular text, including 0. In that case
            // hideEmptyViews hides the row anyway.
            if (post.numberOfLikes > 1) {
                numberOfLikes.text = HtmlCompat.fromHtml(ctx.getString(R.string.x_people_like_this, "<b>${post.numberOfLikes}</b>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                val liked = ctx.getString(R.string.a_person_likes_this)
                numberOfLikes.text = liked
            }
        }

        /**
         * Web URL auto-linking and LinkMovementMethod make both links and mention spans respond to
         * taps. A tap on the text reports show-more and logs an event only while the description
         * is expandable. The length limit and the post.showMore expand state are applied before
         * setContent hands over the span-marked text.
         */
        private fun setupDescription(post: FeedPostModel) {
            contentDescription.autoLinkMask = Linkify.WEB_URLS
            contentDescription.movementMethod = LinkMovementMethod.getInstance()
            val spannable = SpannableStringBuilder(post.content.description ?: "")
            val str = createMentionsSpans(spannable, post)

            val readMore = mView.context.getString(R.string.read_more)
            val readLess = mView.context.getString(R.string.read_less)
            contentDescription.setSeeMoreText(readMore, readLess)
            contentDescription.setSeeMoreTextColor(R.color.colorPrimary)
            contentDescription.setOnTextClicked(object : SeeMoreTextViewClickListener {
                override fun onTextClicked() {
                    if (contentDescription.isExpandable()) {
                        onItemClickListener.onItemShowMoreClicked(post, listType)
                        EventService.logEvent(Event.postContentClicked, EventParameters(hashMapOf(
                            EventParameterKey.postId to post.id,
                            EventParameterKey.postContentType to EventParameterValue.text)))
                    }
                }
            })
            val textPost = post.isTextOnly()
            contentDescription.setTextMaxLength(calculateTextMaxLength(textPost, post.content.description ?: ""))
            contentDescription.expandText(post.showMore)
            contentDescription.setContent(str)
        }

        private fun createMentionsSpans(spannable: SpannableStringBuilder, post: FeedPostModel): SpannableStringBuilder {
            if (post.content.mentions.isNotEmpty()) {
                val iterator = post.content.mentions.iterator()
                while (iterator.hasNext()) {
                    val mentionDTO: Mentionable = iterator.next()
                    try {
                        val startPosition = mentionDTO.mentionOffset
                        val endPosition = startPosition + mentionDTO.mentionLength
                        // The length check keeps the end index inside the text before subSequence
                        // is called. The comparison uses the text as it is now, so an edited
                        // description can move a mention off its stored range.
                        if (spannable.toString().length >= endPosition && StringUtils.equals(spannable.toString().subSequence(startPosition, endPosition), "@" + mentionDTO.mentionName)) {

                            // add click listener
                            spannable.setSpan(object: ClickableSpan() {
                                // Only Friend mentions that have a userId open a profile. A tap on
                                // any other Mentionable is ignored.
                                override fun onClick(view: View) {
                                    if (mentionDTO is Friend) {
                                        mentionDTO.userId?.let { id -> onItemClickListener.onItemProfileClicked(id) }
                                    }
                                }

                                // Turns off the underline that ClickableSpan draws by default. The
                                // mention colour comes from the separate ForegroundColorSpan added
                                // below.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false
                                }
                            }, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorPrimary)),
                                startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            Timber.tag("Mentions").w("Mention lost. [${mentionDTO.mentionName}]")
                            iterator.remove()
                        }

                    } catch (e: Exception) {
                        Timber.tag("Mentions").e("Mention removed due to exception. + [${mentionDTO.mentionName}] ${e.localizedMessage}")
                        iterator.remove()
                    }
                }
            }
            return spannable
        }

        /**
         * A single-line description gets the fixed limit of 1000 for text-only posts and 200
         * otherwise. With several lines, the limit becomes a sum over indices 0 through maxLines.
         * Each line adds its length capped at 60, an empty line adds 1, and a missing index adds
         * 60. Example for a non-text-only post with "Hello\n\nWorld": 5 + 1 + 5, plus 60 for each
         * of indices 3 to 5, gives 191.
         */
        private fun calculateTextMaxLength(isTextOnly: Boolean, description: String) : Int {
            var charLimit = if (isTextOnly) MAX_CHAR_TEXT_ONLY else MAX_CHAR_LINES
            val maxLines = if (isTextOnly) 18 else 5
            val lines = description.lines()
            if (lines.size > 1) {
                var charsPerLine = 0
                Log.d("max_length_loop", minOf(maxLines, lines.size-1).toString())
                for (i in 0..maxLines) {
                    // try to estimate that each line contains max 60 characters
                    // if length is less than estimation, use length as characters per line
                    // if the length is 0, use 1
                    val singleLine = lines.getOrNull(i)
                    charsPerLine += if (singleLine != null) minOf(if (singleLine.isEmpty()) 1 else singleLine.length, 60) else 60

                    // The assignment happens only on the last index, so the fixed default is
                    // replaced by the full sum.
                    if (i == maxLines) {
                        charLimit = charsPerLine
                    }
                }
                Log.d("max_length_lines", lines.toString())
                Log.d("max_length", charLimit.toString())
            } else {
                Log.d("max_length_normal", "hej")
            }

            return charLimit
        }

        /**
         * Every listener is set again on each bind, so each one captures the post now bound rather
         * than a post from an earlier recycle.
         */
        private fun setupClickListeners(post: FeedPostModel, position: Int) {
            /*
                FalafelMenuViews
             */
            falafelMenu.setSafeOnClickListener {
                // The menu resource depends on whether the post belongs to the current user. The
                // click handler returns true for every item id, so the menu treats every tap as
                // handled.
                PopupMenu(ctx, falafelMenu).apply {
                    if (post.isCurrentUsersPost)
                        inflate(R.menu.social_feed_post_self_options_menu)
                    else
                        inflate(R.menu.social_feed_post_other_options_menu)

                    setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.delete_option -> {
                                onItemClickListener.onItemDeleteClicked(post)
                            }
                            R.id.hide_option -> {
                                onItemClickListener.onItemBlockClicked(post.id, listType)
                            }
                            R.id.edit_option -> {
                                // Opens the create-post screen full screen for this post id. The
                                // header button opens the same fragment with a null id and false
                                // instead.
                                activityCommunicator.navigateFullscreen(
                                    SocialFeedCreatePostFragment.newInstance(post.id, true, listType, CreatePostStartIn.NONE),
                                    R.animator.slide_up,
                                    R.animator.slide_down)
                            }
                            R.id.report_option -> {
                                activityCommunicator.navigateFullscreen(
                                    ReportFragment.newInstance(ReportType.SOCIAL_POST, post.id),
                                    R.animator.slide_up,
                                    R.animator.slide_down)
                            }
                        }
                        true
                    }
                    show()
                }
            }

            /*
                Social shared
             */
            linkContainer.setSafeOnClickListener {
                // A non-YouTube link with a URL is logged and its URL is passed to
                // activityCommunicator. A YouTube link is logged as youtube and opens the post
                // through onItemClicked instead. A blank URL does nothing.
                if (!post.content.link?.url.isNullOrBlank() && !post.isYoutubeLink()) {
                    EventService.logEvent(Event.postContentClicked, EventParameters(hashMapOf(
                        EventParameterKey.postId to post.id,
                        EventParameterKey.postContentType to EventParameterValue.link)))
                    MixpanelService.Event.SocialFeed.postLinkClicked(ctx, post)
                    val clickedUrl = post.content.link?.url ?: ""
                    activityCommunicator.handleLinkPressed(clickedUrl)

                } else if (!post.content.link?.url.isNullOrBlank() && post.isYoutubeLink()) {
                    EventService.logEvent(Event.postContentClicked, EventParameters(hashMapOf(
                            EventParameterKey.postId to post.id,
                            EventParameterKey.postContentType to EventParameterValue.youtube)))
                    MixpanelService.Event.SocialFeed.postYoutubeClicked(ctx, post)
                    onItemClickListener.onItemClicked(post, listType)
                }
            }
            /*
                Listeners
             */

            topBar.setSafeOnClickListener {  }

            userName.setSafeOnClickListener {
                post.userId?.let { it1 -> onItemClickListener.onItemProfileClicked(it1) }
            }
            profileImageContainer.setSafeOnClickListener {
                post.userId?.let { it1 -> onItemClickListener.onItemProfileClicked(it1) }
            }
            thumbIconContainer.setSafeOnClickListener {
                // The like handler reports back through a Boolean callback. The thumb animation
                // runs only when that value is true.
                onItemClickListener.onItemLikeClicked(post) {
                    if (it) {
                        animateToggleLike()
                    }
                }
            }

            // The comments icon and the comment-count text log the same event and open the same
            // post. They differ only in the trigger value.
            commentsIconContainer.setSafeOnClickListener {
                EventService.logEvent(Event.postCommentsClicked, EventParameters(hashMapOf(
                    EventParameterKey.postId to post.id,
                    EventParameterKey.numberOfComments to post.numberOfComments,
                    EventParameterKey.trigger to EventParameterValue.commentIcon)))
                MixpanelService.Event.SocialFeed.postCommentsOpened(ctx, post)
                onItemClickListener.onItemClicked(post, listType)
            }

            numberOfComments.setSafeOnClickListener {
                EventService.logEvent(Event.postCommentsClicked, EventParameters(hashMapOf(
                    EventParameterKey.postId to post.id,
                    EventParameterKey.numberOfComments to post.numberOfComments,
                    EventParameterKey.trigger to EventParameterValue.commentText)))
                MixpanelService.Event.SocialFeed.postCommentsOpened(ctx, post)
                onItemClickListener.onItemClicked(post, listType)
            }

            likesContainer.setSafeOnClickListener {
                MixpanelService.Event.SocialFeed.postLikesOpened(ctx, post)
                onItemClickListener.onItemLikesClicked(post.id, listType)
            }
        }

        /**
         * The avatar content is replaced on every bind. The premium flag falls back to false when
         * publicUser is null.
         */
        private fun setupDrawables(post: FeedPostModel) {
            profileImage.setContent {
                ProfileAvatar(post.userId, 32, post.publicUser?.isPremium ?: false, Modifier.fillMaxSize())
            }

            val likeIcon = if (post.isLikedByMe) R.drawable.thumb_up_filled_orange else R.drawable.thumb_up
            thumbIcon.setImageResource(likeIcon)

            // show shared post image
            if (!post.content.link?.image.isNullOrEmpty()) {
                linkImage.visibility = VISIBLE
                GlideApp.with(mView).load(post.content.link?.image).into(linkImage)
            } else {
                linkImage.visibility = GONE
            }
        }

        internal fun animateToggleLike() {
            val myAnim = AnimationUtils.loadAnimation(ctx, R.anim.thumb_like)
            thumbIcon.startAnimation(myAnim)
        }

        /**
         * Builds one storage reference per media id and asks Glide to preload it. Later pages of
         * the pager can then draw from Glide's cache when the user swipes to them.
         */
        private fun preloadImages(userId: String, postId: String, socialFeedMedia: ArrayList<SocialFeedMediaModel>) {
            for (media in socialFeedMedia) {
                val ref = media.id?.let {
                    StorageManager.getSocialFeedPostImageRef(userId, postId, it)
                }
                Glide.with(mediaRecyclerView.context)
                    .load(ref)
                    .preload()
            }
        }

        /**
         * The pager height is the width divided by the first item's ratio, with the ratio floored
         * at 0.9 so tall media is capped. For example, at width 1080 a ratio of 0.5 becomes 0.9
         * and gives 1200 px, while a ratio of 1.5 gives 720 px.
         */
        private fun setupMediaRecyclerView(post: FeedPostModel, width: Int) {
            val mediaAdapter = FeedPostMediaPagerAdapter(post, this)
            val maxImageWidth: Double
            maxImageWidth = if (!post.content.media.isNullOrEmpty()) {
                /*
                    The pager height is based on the aspect ratio of the first media item.
                 */
                val aspectRatio = post.content.media?.get(0)?.ratio!!
                val limitedAspectRatio = if (aspectRatio < 0.9) 0.9 else aspectRatio
                width/limitedAspectRatio
            } else {
                /*
                    Temporary height when there is no media.
                */
                10.0
            }

            // A new media adapter is created and the list submitted on every bind. The height is
            // written into the existing layoutParams before the adapter is attached.
            mediaRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                overScrollMode = View.OVER_SCROLL_NEVER
                preloadImages(post.userId ?: "", post.id, post.content.media ?: ArrayList())
                mediaAdapter.submitList(post.content.media)
                layoutParams.height = maxImageWidth.toInt()
                adapter = mediaAdapter
            }

            /*
                Horizontal swipes are kept by the recycler view, vertical swipes beyond the
                touch slop are handed back to the parent(s).
             */
            mediaRecyclerView.apply {
                // Clearing the scroll listeners and the fling listener removes the snap setup from
                // the previous bind. SnapHelper won't attach to a RecyclerView that already has an
                // OnFlingListener, so the fresh PagerSnapHelper needs this reset.
                clearOnScrollListeners()
                val touchSlop: Int = ViewConfiguration.get(context).scaledPagingTouchSlop
                // These Ref holders are mutable boxes captured by the anonymous touch listener.
                // They keep the touch-down coordinates between events.
                val xVel = Ref.FloatRef()
                val yVel = Ref.FloatRef()
                val pagerSnapHelper: SnapHelper = PagerSnapHelper()
                onFlingListener = null

                // Restores the page last snapped to for this post id. A post scrolled away and
                // back reopens on the same image.
                if (CacheService.postMediaIndexes[post.id] != null) {
                    CacheService.postMediaIndexes[post.id]?.let {
                        Timber.tag("scroll_pos_index").d("get ${post.id}, $it")
                        (layoutManager as? LinearLayoutManager)?.scrollToPosition(it)
                    }
                }

                // Each snap writes the new page back into the shared cache under the post id. This
                // is the value that the restore step above reads on the next bind.
                attachSnapHelperWithListener(pagerSnapHelper, object : OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(position: Int) {
                        Timber.tag("scroll_pos_index").d("set ${post.id}, $position")
                        CacheService.postMediaIndexes[post.id] = position
                    }
                })

                // Removes the interceptor added on an earlier bind before a new one is created and
                // stored.
                mediaTouchListener?.let { removeOnItemTouchListener(it) }
                mediaTouchListener = object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        val action = e.action
                        when (action) {
                            MotionEvent.ACTION_MOVE -> {
                                // The movement since touch-down decides the direction. A move
                                // that is mostly horizontal stops the parents from stealing the
                                // gesture. A vertical move hands control back only after it
                                // passes the paging touch slop, so small jitters stay with the
                                // pager.
                                if (abs(e.x - xVel.element) > abs(e.y - yVel.element)) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else if (abs(e.y - yVel.element) > touchSlop) {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                        // The position is stored on DOWN only, so every MOVE is compared with the
                        // touch-down point. The listener returns false so the recycler view still
                        // handles scrolling itself.
                        if (action == MotionEvent.ACTION_DOWN) {
                            xVel.element = e.x
                            yVel.element = e.y
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                }
                addOnItemTouchListener(mediaTouchListener!!)

            }
            // The indicator is attached after the adapter is set, so it follows the media list
            // just submitted.
            imagePagerIndicator.attachToRecyclerView(mediaRecyclerView)
        }

        /**
         * Shows the latest-comments block only when there are latest comments. It passes index - 1
         * and this holder as the listener, so taps on a row reach onClick below.
         */
        private fun setupLatestComments(post: FeedPostModel, index: Int) {
            if (post.latestComments.isNotEmpty()) {
                commentsContainer.visibility = VISIBLE
                numberOfComments.text = ctx.getString(R.string.show_all_x_comments, post.numberOfComments)
                latestComments.adapter = LatestCommentsAdapter(index-1, post, this)
            } else {
                commentsContainer.visibility = GONE
            }
        }

        /**
         * Called by the latest-comments rows. It logs the commentText trigger and opens the post
         * the same way the comment-count text does.
         */
        override fun onClick(post: FeedPostModel, listType: SocialFeedListType) {
            EventService.logEvent(Event.postCommentsClicked, EventParameters(hashMapOf(
                EventParameterKey.postId to post.id,
                EventParameterKey.numberOfComments to post.numberOfComments,
                EventParameterKey.trigger to EventParameterValue.commentText)))
            onItemClickListener.onItemClicked(post, listType)
        }

        /**
         * hideEmptyViews runs last, so the final visibility of the optional views depends only on
         * the post, whatever the earlier steps changed.
         */
        fun bind(post: FeedPostModel, index: Int, deviceWidth: Int) {
            setupTexts(post)
            setupDrawables(post)
            setupMediaRecyclerView(post, deviceWidth)
            setupClickListeners(post, index)
            setupDescription(post)
            setupLatestComments(post, index)
            hideEmptyViews(post)
        }

        /**
         * Moves the inline pager to the given page without animation. This keeps it in step with a
         * page chosen elsewhere through OnMediaPagerItemFullscreenScroll.
         */
        override fun onScroll(position: Int) {
            mediaRecyclerView.let {
                val linearLayoutManager = it.layoutManager as? LinearLayoutManager
                linearLayoutManager?.scrollToPosition(position)
            }
        }
    }

    /**
     * Lists post.latestComments, one text row per comment. Every row reports taps to the given
     * listener with the outer adapter's listType.
     */
    inner class LatestCommentsAdapter(val index: Int, val post: FeedPostModel, val listener: OnFeedPostCommentClickListener): RecyclerView.Adapter<LatestCommentsAdapter.CommentsHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentsHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CommentsHolder(CommentTextViewBinding.inflate(inflater, parent, false))
        }

        override fun getItemCount(): Int {
            return post.latestComments.size
        }

        override fun onBindViewHolder(holder: CommentsHolder, position: Int) {
            holder.bind(post.latestComments[position])
        }

        inner class CommentsHolder(binding: CommentTextViewBinding): RecyclerView.ViewHolder(binding.root) {
            private val textView: TextView = binding.text

            /**
             * HTML-escapes the value's string form, so markup in a username or comment shows as
             * text instead of being parsed by fromHtml.
             */
            private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())

            /**
             * A comment with both text and media renders as "name [IMAGE] text". Media alone
             * renders as "name [IMAGE]". Every other case renders as "name text", with the name in
             * bold and the image label uppercased.
             */
            fun bind(comment: CommentModel) {
                if (!comment.comment.isNullOrBlank() && comment.media != null) {
                    textView.text = HtmlCompat.fromHtml("<b>${htmlText(comment.username)}</b> [${textView.context.getString(R.string.image).uppercase()}] ${htmlText(comment.comment)}", HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else if (comment.comment.isNullOrBlank() && comment.media != null) {
                    textView.text = HtmlCompat.fromHtml("<b>${htmlText(comment.username)}</b> [${textView.context.getString(R.string.image).uppercase()}]", HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    textView.text = HtmlCompat.fromHtml("<b>${htmlText(comment.username)}</b> ${htmlText(comment.comment)}", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
                textView.setSafeOnClickListener {
                    listener.onClick(post, listType)
                }
            }
        }
    }

    /**
     * Holder for deal posts. It shows the deal image and opens the deal URL in the default
     * browser.
     */
    inner class DealHolder(binding: DealSocialFeedPostBinding): RecyclerView.ViewHolder(binding.root) {
        private val mView: LinearLayout = binding.root
        private val context: Context = binding.root.context
        private val dealContainer: LinearLayout = binding.dealContainer
        private val dealImageView: ImageView = binding.dealImage

        fun bind(postDeal: FeedPostModel) {
            val deal = postDeal.deal

            // Image and URL are looked up by the adapter's countryCode and fall back to the "en"
            // entry. For example, a map without the current country's key uses "en".
            val imageUrl = deal?.imageUrl?.get(countryCode) ?: deal?.imageUrl?.get("en")
            val url = deal?.url?.get(countryCode) ?: deal?.url?.get("en")
            Glide.with(mView)
                .load(imageUrl)
                .into(dealImageView)

            dealContainer.setOnClickListener {
                // Without a URL, a tap returns early and nothing is tracked or opened.
                url ?: return@setOnClickListener
                deal?.let {
                    // The deal id falls back to an empty string for tracking. The screen reported
                    // depends on whether this adapter has a header.
                    MixpanelService.Event.Deals.DealOpened(deal.id ?: "", deal.name, if (withHeader) Screen.SOCIAL_FEED else Screen.PROFILE).track(context)
                    EventService.logEvent(Event.deals, EventParameters(hashMapOf(EventParameterKey.id to deal.id)))
                }
                activityCommunicator.openDefaultBrowser(url)
            }

        }
    }

    /**
     * Header row with the current user's avatar, built from the adapter's userId and isPremium. It
     * also has a button that opens the create-post screen starting in TEXT mode with no post id.
     */
    inner class HeaderHolder(binding: SocialFeedHeaderItemBinding): RecyclerView.ViewHolder(binding.root) {
        private val mView: LinearLayout = binding.root
        private val profileImage: ComposeView = binding.currentUserProfileImage
        private val primaryBtn: LinearLayout = binding.primaryBtn

        fun bind() {
            setupProfileImage()
            primaryBtn.setOnClickListener {
                activityCommunicator.navigateFullscreen(
                    SocialFeedCreatePostFragment.newInstance(null, false, listType, CreatePostStartIn.TEXT),
                    R.animator.slide_up,
                    R.animator.slide_down)
            }
        }

        private fun setupProfileImage() {
            profileImage.setContent {
                ProfileAvatar(userId, 32, isPremium)
            }
        }
    }

    /**
     * Position 0 is the header only when withHeader is set, so getItem is never called for the
     * header slot. Any post type not listed falls back to UNKNOWN_POST_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == HEADER_POSITION && withHeader) {
            HEADER_TYPE
        } else {
            when (getItem(position).type) {
                FeedPostType.FEATURED -> FEATURED_POST_TYPE
                FeedPostType.USER -> USER_POST_TYPE
                FeedPostType.DEAL -> DEAL_POST_TYPE
                else -> UNKNOWN_POST_TYPE
            }
        }
    }

    /**
     * Every view type other than header and deal, including UNKNOWN_POST_TYPE, gets a PostHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> HeaderHolder(SocialFeedHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            DEAL_POST_TYPE -> DealHolder(DealSocialFeedPostBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> PostHolder(SocialFeedPostBinding.inflate(LayoutInflater.from(parent.context), parent, false),  parent.context)
        }
    }

    /**
     * Featured and user posts are bound the same way, with the adapter position and device width.
     * A holder whose row has UNKNOWN_POST_TYPE matches none of the branches and is left as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == HEADER_POSITION && withHeader)
            (holder as HeaderHolder).bind()
        else if (getItemViewType(position) == FEATURED_POST_TYPE) {
            (holder as PostHolder).bind(getItem(position), position, deviceWidth)
        } else if (getItemViewType(position) == USER_POST_TYPE) {
            (holder as PostHolder).bind(getItem(position), position, deviceWidth)
        } else if (getItemViewType(position) == DEAL_POST_TYPE) {
            (holder as DealHolder).bind(getItem(position))
        }
    }
}
