/*
 * Shows one social-feed post in full (media pager, YouTube player, link preview, expandable
 * description with mention spans, likes and comment thread) and lets the user like it, comment on
 * it and edit, delete or report it. onCreate reads the arguments built by newInstance, and
 * onCreateView inflates the binding and calls setup. setup gets the post either as a standalone
 * post from the activity-scoped feed view model or by id from one of its lists, and every emission
 * re-runs setupPost, which rebuilds all views and listeners. The lateinit post stored by setupPost
 * is shared state: comment deletion, sending, mention candidates and scroll-to-comment all read
 * it, so none of them may run before the first emission. Images picked for a comment come back
 * through the MediaCallback methods into the fragment-scoped comment input view model, which
 * handleSend reads.
 */
package se.talrolor.garraro.ui.socialfeed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.google.firebase.Timestamp
import com.google.firebase.storage.StorageReference
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.showKeyboard
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.attachSnapHelperWithListener
import se.talrolor.garraro.data.extensions.colorTransition
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FileType
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.MentionsManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.ImagesMediaModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostType
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.getSizeFromUri
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.data.utils.getScreenSize
import se.talrolor.garraro.data.utils.StringUtils
import se.talrolor.garraro.data.utils.timeAgo
import se.talrolor.garraro.data.viewModels.CommentInputViewModel
import se.talrolor.garraro.databinding.SocialFeedPostDetailFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.SeeMoreTextViewClickListener
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.report.ReportFragment
import se.talrolor.garraro.ui.report.ReportType
import timber.log.Timber
import java.util.UUID

/**
 * Serves as the listener for the media pager, the expandable description, comment rows, the media
 * picker and post clicks, so the adapters, spans and listeners built below are given this fragment
 * as their callback.
 */
class SocialFeedPostDetailFragment : Fragment(), OnMediaPagerItemFullscreenScroll, SeeMoreTextViewClickListener,
    OnFeedPostCommentClickListener, MediaCallback, OnFeedPostClickListener {

    lateinit var binding: SocialFeedPostDetailFragmentBinding
    /**
     * Replaced in onCreate by the POST_ID argument and used as the key for every view-model load,
     * comment and deletion call.
     */
    private var postId: String = ""
    /**
     * Id of a comment to scroll to and highlight; scrollToComment sets it to null only after a
     * successful scroll, so a later post emission will not scroll again.
     */
    private var commentId: String? = null
    /**
     * NONE means the post is fetched on its own through nonListPost; any other value means the
     * post is looked up by id in the posts of that list.
     */
    private var listType: SocialFeedListType = SocialFeedListType.NONE
    /**
     * The three activity-scoped view models are shared with other screens, while
     * commentInputViewModel is scoped to this fragment, so a draft comment and its media belong to
     * this screen alone.
     */
    private val feedViewModel: SocialFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val commentInputViewModel: CommentInputViewModel by viewModels()
    lateinit var activityCommunicator: ActivityCommunicator
    lateinit var popup: PopupDialog
    /**
     * Set by each setupPost call; as a lateinit it throws if deleteComment, handleSend,
     * getRelevantUsers or the delayed block in scrollToComment runs before the first post arrives.
     */
    private lateinit var post: FeedPostModel

    companion object {
        private const val POST_ID = "POST_ID"
        private const val COMMENT_ID = "COMMENT_ID"
        private const val LIST_TYPE = "LIST_TYPE"

        /**
         * Character limits for the collapsed description when it is a single line: MAX_CHAR_LINES
         * for posts with media or links, MAX_CHAR_TEXT_ONLY for text-only posts; multi-line text
         * gets a computed limit instead.
         */
        private const val MAX_CHAR_LINES = 200
        private const val MAX_CHAR_TEXT_ONLY = 1000

        /**
         * Only way the required arguments get set: onCreate unwraps POST_ID and LIST_TYPE with !!,
         * so a fragment built without them crashes. commentId may be null to open without
         * scrolling.
         */
        fun newInstance(postId: String, listType: SocialFeedListType, commentId: String? = null): SocialFeedPostDetailFragment {
            val args = Bundle()
            args.putString(POST_ID, postId)
            args.putString(COMMENT_ID, commentId)
            args.putParcelable(LIST_TYPE, listType)

            val fragment = SocialFeedPostDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mentionsManager: MentionsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null the defaults stay: an empty postId and listType NONE.
        arguments?.let {
            postId = it.getString(POST_ID)!!
            commentId = it.getString(COMMENT_ID)
            listType = it.getParcelable(LIST_TYPE)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lifecycle owner lets LiveData-backed expressions in the layout, such as the input
        // container bound to commentInputViewModel, update themselves.
        binding = DataBindingUtil.inflate(inflater, R.layout.social_feed_post_detail_fragment, container, false)
        binding.lifecycleOwner = this
        // Throws ClassCastException if the host activity does not implement ActivityCommunicator;
        // every navigation and loading call below goes through it.
        activityCommunicator = activity as ActivityCommunicator
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the comment input stays
        // visible; onDestroy puts the activity back to ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setup()

        // Paired with MediaManager.unregisterLaunchers in onDestroy.
        MediaManager.setupLaunchers(this)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        MediaManager.unregisterLaunchers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        popup = PopupDialog(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.POST_DETAILS)
        EventService.setScreenName(
            EventScreen.socialPostDetailScreen
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the standalone post in the activity-scoped view model, which outlives this
        // fragment, so it is not handed to the next detail screen.
        feedViewModel.resetNonListPost()
    }

    /**
     * Binds the YouTube player view to the fragment lifecycle and attaches a VideoReadyListener
     * for this post. It runs for every post, even one with no YouTube link; hideEmptyViews then
     * hides the player.
     */
    private fun setupVideo(post: FeedPostModel) {
        lifecycle.addObserver(binding.youtubePlayer)
        binding.youtubePlayer.addYouTubePlayerListener(VideoReadyListener(post))
    }

    private fun setup() {
        // Standalone mode: the post container stays hidden and the shared loader stays on until
        // the first non-null post arrives, and a failure flag closes the screen.
        if (listType == SocialFeedListType.NONE) {
            binding.postContainer.visibility = View.GONE
            activityCommunicator.setLoading(true)
            feedViewModel.getPost(postId)
            feedViewModel.nonListPost.observe(viewLifecycleOwner) {
                if (it != null) {
                    setupPost(it)
                    // Comments are requested only when the fetched post carries none.
                    if (it.comments.isNullOrEmpty()) {
                        feedViewModel.loadComments(postId)
                    }
                    binding.postContainer.visibility = View.VISIBLE
                    activityCommunicator.setLoading(false)
                }
            }
            feedViewModel.nonListPostFailed.observe(viewLifecycleOwner) {
                if (it) {
                    activityCommunicator.setLoading(false)
                    close()
                }
            }
        } else {
            // List mode: comments are loaded at once, and each emission of the list is searched
            // for postId. If the post is not in the list, nothing is set up and the screen stays
            // empty.
            feedViewModel.loadComments(postId)
            feedViewModel.getPostsInList(listType).observe(viewLifecycleOwner) {
                if (it != null) {
                    val post = it.find { post -> post.id == postId }
                    if (post != null) {
                        setupPost(post)
                    }
                }
            }
        }
    }

    /**
     * Waits 300 ms on the main looper so commentsList can lay out its children, then uses the
     * comment's index in post.comments as a child index. If the comment is not found, indexOfFirst
     * gives -1, getChildAt returns null and commentTop stays -1, so nothing happens and commentId
     * is kept.
     */
    private fun scrollToComment() {
        if (commentId != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                val commentIndex = post.comments.indexOfFirst { comment ->
                    comment.id == commentId
                }
                val commentTop = binding.commentsList.getChildAt(commentIndex)?.y?.toInt() ?: -1
                if (commentTop > -1) {
                    val highlightView = binding.commentsList.getChildAt(commentIndex)
                    // Child y is measured inside commentsList, which sits below postContent, so
                    // that height is added. Example: a child at y 120 under 800 px of post content
                    // scrolls to 920.
                    val scrollTo = commentTop + binding.postContent.height
                    binding.scrollView.smoothScrollTo(0, scrollTo)
                    // Moves the row to the highlight colour over 250 ms, then back to the
                    // background colour 500 ms later.
                    highlightView?.colorTransition(R.color.systemGray5, 250)
                    Handler(Looper.getMainLooper()).postDelayed({
                        highlightView?.colorTransition(R.color.colorBackgroundDark, 150)
                    }, 500)
                    commentId = null
                }
            }, 300)
        }
    }

    /**
     * The post is stored first because setupComments, through scrollToComment and
     * getRelevantUsers, reads this.post rather than the parameter.
     */
    private fun setupPost(post: FeedPostModel) {
        this.post = post
        setupTexts(post)
        setupVideo(post)
        setupDrawables(post)
        // The screen width sets the pager height; the cast assumes the host activity is
        // MainActivity.
        setupImagePager(post, getScreenSize(activity as MainActivity).widthPixels)
        setupClickListeners(post)
        setupDescription(post)
        setupComments(post)
        hideEmptyViews(post)
    }

    private fun hideEmptyViews(post: FeedPostModel) {
        if (!post.content.media.isNullOrEmpty()) {
            binding.contentImageContainer.visibility = View.VISIBLE
        } else {
            binding.contentImageContainer.visibility = View.GONE
        }
        // INVISIBLE rather than GONE, so the indicator keeps its space even when there are zero or
        // one media items.
        binding.imagePagerIndicator.visibility =
            when (post.content.media?.size) {
                null, 0, 1 -> View.INVISIBLE
                else -> View.VISIBLE
            }

        if (!post.content.title.isNullOrBlank()) {
            binding.contentTitle.visibility = View.VISIBLE
        } else {
            binding.contentTitle.visibility = View.GONE
        }
        if (!post.content.description.isNullOrBlank()) {
            binding.contentDescription.visibility = View.VISIBLE
        } else {
            binding.contentDescription.visibility = View.GONE
        }
        if (post.content.link == null) {
            binding.linkContainer.visibility = View.GONE
        } else {
            binding.linkContainer.visibility = View.VISIBLE
        }
        if (post.isYoutubeLink()) {
            binding.youtubePlayer.visibility = View.VISIBLE
        } else {
            binding.youtubePlayer.visibility = View.GONE
        }
        if (post.numberOfLikes > 0) {
            binding.likes.visibility = View.VISIBLE
        } else {
            binding.likes.visibility = View.GONE
        }
        if (post.isTextOnly()) {
            binding.textBorder.visibility = View.VISIBLE
        } else {
            binding.textBorder.visibility = View.GONE
        }
        if (post.type == FeedPostType.FEATURED) {
            binding.featuredText.visibility = View.VISIBLE
            binding.featuredDot.visibility = View.VISIBLE
            binding.featuredBorder.visibility = View.VISIBLE
        } else {
            binding.featuredText.visibility = View.GONE
            binding.featuredBorder.visibility = View.GONE
            binding.featuredDot.visibility = View.GONE
        }
        // A non-null updated timestamp marks the post as edited.
        if (post.updated == null) {
            binding.editedText.visibility = View.GONE
            binding.editedDot.visibility = View.GONE
        } else {
            binding.editedText.visibility = View.VISIBLE
            binding.editedDot.visibility = View.VISIBLE
        }
    }

    private fun setupTexts(post: FeedPostModel) {
        binding.userName.text = post.getUsername() ?: ""
        binding.timestamp.text = post.created?.toDate()?.timeAgo(requireContext())
        binding.contentTitle.text = post.content.title ?: ""
        binding.linkTitle.text = post.content.link?.title ?: ""
        binding.linkUrl.text = post.content.link?.source ?: ""
        // More than one like uses the plural string with the count made bold through HTML. One or
        // zero likes use the singular string, and with zero likes hideEmptyViews hides the likes
        // row anyway.
        binding.numberOfLikes.text =
            if (post.numberOfLikes > 1) {
                val numberOfLikesText = "<b>${post.numberOfLikes}</b>"
                HtmlCompat.fromHtml(getString(R.string.x_people_like_this, numberOfLikesText),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            } else {
                getString(R.string.a_person_likes_this)
            }
    }

    /**
     * Plain text with web-link autolinking is set first; setContent then replaces it with the
     * mention-spanned text, trimmed to the length from calculateTextMaxLength and expandable
     * through onTextClicked.
     */
    private fun setupDescription(post: FeedPostModel) {
        binding.contentDescription.text = post.content.description ?: ""
        binding.contentDescription.autoLinkMask = Linkify.WEB_URLS
        binding.contentDescription.movementMethod = LinkMovementMethod.getInstance()

        var contentDescription = SpannableStringBuilder(post.content.description ?: "")
        contentDescription = contentDescription.createMentionsSpans(post)
        binding.contentDescription.setSeeMoreText(getString(R.string.read_more), getString(R.string.read_less))
        binding.contentDescription.setSeeMoreTextColor(R.color.colorPrimary)
        binding.contentDescription.setTextMaxLength(
            calculateTextMaxLength(post.isTextOnly(), post.content.description ?: "")
        )
        binding.contentDescription.setOnTextClicked(this)
        binding.contentDescription.setContent(contentDescription)
    }

    private fun SpannableStringBuilder.createMentionsSpans(post: FeedPostModel): SpannableStringBuilder {
        if (post.content.mentions.isNotEmpty()) {
            val mentions = post.content.mentions
            val iterator = mentions.iterator()
            while (iterator.hasNext()) {
                val mention = iterator.next()
                try {
                    val start = mention.mentionOffset
                    val end = mention.mentionOffset + mention.mentionLength
                    // Checking the end against the length first means subSequence is only called
                    // on a range that fits within the text.
                    if (this@createMentionsSpans.toString().length < end ||
                        !StringUtils.equals(this@createMentionsSpans.toString().subSequence(start, end), "@${mention.mentionName}")
                    ) {
                        Timber.tag("Mentions").w("Mention lost. [${mention.mentionName}]")
                        iterator.remove()
                        continue
                    }
                    setSpan(MentionClickableSpan(mention, this@SocialFeedPostDetailFragment), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                    Timber.tag("Mentions").e("Mention removed due to exception. + [${mention.mentionName}] ${e.localizedMessage}")
                    iterator.remove()
                }
            }
        }
        return this
    }

    /**
     * A single line gets the fixed limit. For multi-line text the limit is the sum over line
     * indices 0 to max inclusive, that is 6 lines or 19 for text-only. Each line counts its length
     * capped at 60, an empty line counts 1 and a missing line counts 60. Example: "Hello\n\nWorld"
     * on a non-text-only post gives 5 + 1 + 5 + 3 × 60 = 191.
     */
    private fun calculateTextMaxLength(isTextOnly: Boolean, text: String): Int {
        var maxLength = if (isTextOnly) MAX_CHAR_TEXT_ONLY else MAX_CHAR_LINES
        val max = if (isTextOnly) 18 else 5

        val lines = text.lines()

        if (lines.size > 1) {
            Timber.d(minOf(max, lines.size - 1).toString())
            maxLength = 0
            for (i in 0..max) {
                maxLength += minOf(lines.getOrNull(i)?.length?.let { if (it == 0) 1 else it } ?: 60, 60)
            }
            Timber.d(lines.toString())
            Timber.d(maxLength.toString())
        } else {
            Timber.d("hej")
        }

        return maxLength
    }

    /**
     * Runs again on every post emission, so each handler captures the latest post.
     */
    private fun setupClickListeners(post: FeedPostModel) {
        binding.backBtnContainer.setSafeOnClickListener {
            close()
        }
        binding.commentsIconContainer.setSafeOnClickListener {
            binding.inputContainer.input.editText?.let {
                it.requestFocus()
                showKeyboard(it)
            }
        }
        binding.falafelContainer.setSafeOnClickListener {
            val popupMenu = PopupMenu(context, binding.falafelContainer)
            // Authors get the menu with delete and edit; everyone else gets the menu with report.
            if (post.isCurrentUsersPost) {
                popupMenu.inflate(R.menu.social_feed_post_self_options_menu)
            } else {
                popupMenu.inflate(R.menu.social_feed_post_other_options_menu)
            }
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.delete_option -> {
                        // Deletion needs confirmation; the primary button runs DeletePostAction
                        // for this fragment and post.
                        GarraroAlert.Builder(requireActivity())
                            .setTitle(getString(R.string.delete_post))
                            .setDescription(getString(R.string.are_you_sure_delete))
                            .setPrimaryButton(
                                getString(R.string.Delete),
                                R.color.colorAlarm,
                                DeletePostAction(this, post)
                            )
                            .setSecondaryButton()
                            .build()
                            .show()
                    }
                    R.id.edit_option -> {
                        // Opens the create-post screen in edit mode for the same post and list.
                        activityCommunicator.navigateFullscreen(
                            SocialFeedCreatePostFragment.newInstance(postId, true, listType, CreatePostStartIn.NONE),
                            R.animator.slide_up,
                            R.animator.slide_down
                        )
                    }
                    R.id.report_option -> {
                        activityCommunicator.navigateFullscreen(
                            ReportFragment.newInstance(ReportType.SOCIAL_POST, post.id),
                            R.animator.slide_up,
                            R.animator.slide_down
                        )
                    }
                }
                // Returning true tells the PopupMenu the click was handled, whichever item it was.
                true
            }
            popupMenu.show()
        }

        binding.linkContainer.setSafeOnClickListener(PostContentClickListener(post, this))
        binding.userName.setSafeOnClickListener(PostAuthorProfileClickListener(post, this))
        binding.profileImageContainer.setSafeOnClickListener(PostAuthorProfileClickListener2(post, this))
        binding.thumbIconContainer.setSafeOnClickListener {
            // Liking a post by a user the current user has blocked shows an error and does not
            // toggle.
            if (currentUserViewModel.blockedUsers.contains(post.userId)) {
                GarraroAlert.showErrorAlert(
                    requireActivity(),
                    getString(R.string.you_have_blocked_user),
                    getString(R.string.you_have_blocked_user_description)
                )
            } else {
                toggleLike(post)
            }
        }
        binding.likes.setSafeOnClickListener { openLikes() }
    }

    /**
     * Deletes through the shared feed view model and then leaves the screen.
     */
    fun deletePost(post: FeedPostModel) {
        feedViewModel.deletePost(context, post)
        close()
    }

    /**
     * Resets the standalone post before popping, so an observer still active in the meantime has
     * nothing left to rebuild from. The pop runs 100 ms later on the main looper.
     */
    private fun close() {
        feedViewModel.resetNonListPost()
        hideKeyboard()
        Handler(Looper.getMainLooper()).postDelayed({
            activityCommunicator.popStack()
        }, 100)
    }

    private fun openLikes() {
        // Starts loading likes on the activity-scoped view model before the likes screen opens.
        feedViewModel.loadLikes(postId)
        activityCommunicator.navigateFullscreen(
            SocialFeedLikesFragment.newInstance(postId, listType),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    /**
     * The thumb animation starts right away and does not wait for the view model's result.
     */
    private fun toggleLike(post: FeedPostModel) {
        val userId = firestoreViewModel.currentUserProfile.value?.userId ?: "fail"
        val userName = firestoreViewModel.currentUserProfile.value?.fullName ?: ""
        feedViewModel.toggleLike(context, userId, userName, post)
        animateToggleLike()
    }

    private fun setupDrawables(post: FeedPostModel) {
        // Avatar drawn through Compose content built from the post.
        binding.profileImage.setContent {
            ProfileAvatarContent(post)()
        }
        binding.thumbIcon.setImageResource(
            if (post.isLikedByMe) R.drawable.thumb_up_filled_orange else R.drawable.thumb_up
        )
        // A YouTube link shows the player instead of the preview image, so in that case the image
        // stays hidden even if one exists.
        if (post.content.link?.image.isNullOrEmpty() || post.isYoutubeLink()) {
            binding.linkImage.visibility = View.GONE
        } else {
            binding.linkImage.visibility = View.VISIBLE
            GlideApp.with(this)
                .load(post.content.link?.image)
                .centerCrop()
                .into(binding.linkImage)
        }
    }

    private fun animateToggleLike() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.thumb_like)
        binding.thumbIcon.startAnimation(anim)
    }

    /**
     * Pager height is screen width divided by the first item's ratio, with the ratio held at 0.9
     * or above. Example: width 1080 and ratio 1.5 give 720 px, while ratio 0.5 is raised to 0.9
     * and gives 1200 px. Without media the height is 10 px and hideEmptyViews hides the container.
     */
    private fun setupImagePager(post: FeedPostModel, screenWidth: Int) {
        val adapter = FeedPostMediaPagerAdapter(post, this)
        val imageHeight =
            if (!post.content.media.isNullOrEmpty()) {
                // Throws if the first media item has no ratio.
                val ratio = post.content.media?.get(0)?.ratio!!
                val safeRatio = if (ratio < 0.9) 0.9 else ratio
                screenWidth / safeRatio
            } else {
                10
            }
        binding.imagePager.layoutManager = LinearLayoutManager(
            binding.imagePager.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        preloadImages(
            post.userId ?: "",
            post.id,
            post.content.media ?: arrayListOf()
        )
        adapter.submitList(post.content.media)
        // Goes back to the page last stored for this post id in CacheService.
        CacheService.postMediaIndexes[post.id]?.let {
            Timber.tag("scroll_pos_index").d("get ${post.id}, $it")
            (binding.imagePager.layoutManager as? LinearLayoutManager)?.scrollToPosition(it)
        }
        binding.imagePager.layoutParams.height = imageHeight.toInt()
        binding.imagePager.adapter = adapter
        val snapHelper: SnapHelper = PagerSnapHelper()
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set. setupPost
        // runs again on each emission, so the old listener is cleared first.
        binding.imagePager.onFlingListener = null
        binding.imagePager.attachSnapHelperWithListener(
            snapHelper,
            ImagePagerSnapListener(post)
        )
        binding.imagePagerIndicator.attachToRecyclerView(binding.imagePager)
    }

    /**
     * Warms Glide's cache for each media image; items without an id pass a null reference.
     */
    private fun preloadImages(userId: String, postId: String, socialFeedMedia: ArrayList<SocialFeedMediaModel>) {
        socialFeedMedia.forEach {
            var imageRef: StorageReference? = null
            if (it.id != null) {
                imageRef = StorageManager.getSocialFeedPostImageRef(userId, postId, it.id!!)
            }
            Glide.with(binding.imagePager.context)
                .load(imageRef)
                .preload()
        }
    }

    /**
     * A new adapter is built on every emission. The total comment count is passed separately from
     * the loaded list, which may hold fewer comments.
     */
    private fun setupComments(post: FeedPostModel) {
        binding.commentsList.adapter = SocialFeedCommentsAdapter(
            post.comments,
            post.numberOfComments.toInt(),
            this
        )
        scrollToComment()
        ItemTouchHelper(CommentSwipeHandler(this, requireContext())).attachToRecyclerView(binding.commentsList)
        setupInput()
    }

    /**
     * commentPosition is used directly as an index into post.comments, so it must match the
     * adapter position of the same list.
     */
    fun deleteComment(commentPosition: Int) {
        MixpanelService.Event.SocialFeed.deleteCommentPost(context, post)
        val comment = post.comments[commentPosition]
        feedViewModel.deleteComment(postId, comment)
    }

    private fun setupInput() {
        setupMentions()
        setupMessageInput()
        setupSendButton()
    }

    /**
     * Rebuilt on each post emission, so the mention candidates reflect the post's current comments
     * and mentions; search results feed the suggestion list.
     */
    private fun setupMentions() {
        mentionsManager = MentionsManager(
            context = context,
            editText = binding.inputContainer.input.editText,
            availableUsers = getRelevantUsers()
        )
        val usersAdapter = UsersAdapter(
            object : OnUserMentionClickListener {
                override fun onUserSelected(friend: Friend) {
                    mentionsManager.insertMention(friend)
                }
            }
        )
        binding.inputContainer.userList.adapter = usersAdapter
        mentionsManager.searchedUsersResult.observe(viewLifecycleOwner) {
            usersAdapter.submitList(it)
        }
    }

    /**
     * User selectable for taging
     * - Friends, on all posts
     * - Comment owners
     * - Post owner
     * - Post mentions
     */
    private fun getRelevantUsers(): ArrayList<Friend> {
        // The friends list is filled first, and later sources are added only when their userId is
        // not already present. isOtherUser keeps the current user out of every source.
        val friends = arrayListOf<Friend>()

        friends.addAll(
            currentUserViewModel.friends.value?.values?.mapNotNull {
                if (it.isFriends) {
                    // A friendship record holds two user ids; the one that is not the current user
                    // is taken. Example: users [me, X] gives X, and its name is looked up in names
                    // by that id.
                    val otherUserId = if (AuthManager.isOtherUser(it.users?.get(0))) it.users?.get(0) else it.users?.get(1)
                    val otherUserFullName = it.names?.get(otherUserId)
                    Friend(otherUserId ?: "", otherUserFullName ?: "")
                } else {
                    null
                }
            }?.toList() ?: listOf()
        )

        post.comments.forEach { c ->
            if (AuthManager.isOtherUser(c.userId)) {
                if (!friends.any { it.userId == c.userId }) {
                    friends.add(Friend(c.userId ?: "", c.username))
                }
            }
        }

        post.content.mentions.forEach { mention ->
            if (AuthManager.isOtherUser(mention.userId)) {
                if (!friends.any { it.userId == mention.userId }) {
                    // Post mentions are already Friend objects and are added as they are.
                    friends.add(mention)
                }
            }
        }

        if (AuthManager.isOtherUser(post.userId)) {
            if (!friends.any { it.userId == post.userId }) {
                friends.add(Friend(post.userId ?: "", post.getUsername() ?: ""))
            }
        }

        return friends
    }

    private fun setupMessageInput() {
        binding.inputContainer.viewModel = commentInputViewModel

        // showMedia is only logged.
        commentInputViewModel.showMedia.observe(viewLifecycleOwner) {
            Timber.tag("showMedia").d(it.toString())
        }
        // Only image media gets a preview, showing the first image's uri.
        commentInputViewModel.media.observe(viewLifecycleOwner) {
            if (it is ImagesMediaModel) {
                binding.inputContainer.commentMedia.setImage(it.images.first().uri)
            }
        }

        binding.inputContainer.input.editText?.let {
            it.imeOptions = EditorInfo.IME_ACTION_SEND
            // Send from the keyboard does the same thing as the send button. Returning false
            // leaves the editor's default handling in place.
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    handleSend()
                    resetMessageInputState()
                }
                false
            }
        }
        binding.inputContainer.addImage.setSafeOnClickListener {
            openMediaBottomSheet()
        }
        binding.inputContainer.deleteBtn.setSafeOnClickListener {
            removeAddedMedia()
        }
    }

    private fun removeAddedMedia() {
        commentInputViewModel.removeAllMedia()
    }

    private fun setupSendButton() {
        // resetMessageInputState runs even when handleSend returned early, so the draft and its
        // media are cleared either way.
        binding.inputContainer.sendButton.setOnClickListener {
            handleSend()
            resetMessageInputState()
        }
    }

    /**
     * Commenting on a blocked user's post shows an error and clears the typed text.
     */
    private fun handleSend() {
        if (currentUserViewModel.blockedUsers.contains(post.userId)) {
            GarraroAlert.showErrorAlert(
                requireActivity(),
                getString(R.string.you_have_blocked_user),
                getString(R.string.you_have_blocked_user_description)
            )
            hideKeyboard()
            binding.inputContainer.input.editText?.setText("")
            return
        }

        val text = binding.inputContainer.input.editText?.text.toString()
        // A comment needs either non-blank text or attached media.
        if (text.isBlank() && commentInputViewModel.media.value == null) return

        // currentUserProfile is unwrapped with !!, so sending throws if the profile has not
        // loaded.
        val comment = CommentModel(
            text,
            Timestamp.now(),
            AuthManager.currentUser?.uid,
            currentUserViewModel.currentUserProfile.value!!.fullName,
            currentUserViewModel.currentPublicUser.value
        )
        comment.media = commentInputViewModel.media.value
        // Falls back to an empty list when MentionsManager's result is not an ArrayList.
        comment.mentions = (mentionsManager.getAllMentions() as? ArrayList<Friend>) ?: arrayListOf()
        MixpanelService.Event.SocialFeed.commentPost(context, post)
        MixpanelService.User.SocialFeed.IncrementSocialPostCommentsGiven(context)
        feedViewModel.postComment(postId, comment)
        hideKeyboard()
        binding.inputContainer.input.editText?.setText("")

        // Scrolls to the top of the comments list.
        binding.scrollView.smoothScrollTo(
            0,
            binding.commentsList.top
        )
    }

    private fun resetMessageInputState() {
        commentInputViewModel.reset()
        binding.inputContainer.input.editText?.text?.clear()
    }

    /**
     * Expands or collapses the description and logs a text-content click for this post.
     */
    override fun onTextClicked() {
        binding.contentDescription.toggle()
        EventService.logEvent(Event.postContentClicked, EventParameters(
            hashMapOf(
                EventParameterKey.postId to postId,
                EventParameterKey.postContentType to EventParameterValue.text
            )
        ))
    }

    /**
     * Lets the fullscreen media viewer bring the inline pager to the same position.
     */
    override fun onScroll(position: Int) {
        (binding.imagePager.layoutManager as? LinearLayoutManager)?.scrollToPosition(position)
    }

    override fun onItemProfileClicked(userId: String) {
        // Tapping your own avatar does nothing.
        if (AuthManager.isOtherUser(userId)) {
            activityCommunicator.navigateFullscreen(
                ProfileFragment.newInstance(userId),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    private fun openMediaBottomSheet() {
        // The picker allows one image per comment.
        MediaManager.openMediaPicker(
            requireActivity(),
            this@SocialFeedPostDetailFragment,
            MediaManagerOptions.Builder()
                .withMultiPick(false)
                .setMediaType(FileType.IMAGE)
                .build()
        )
    }

    override fun onSuccess(uriList: ArrayList<Uri>) {
        // Only the first uri is used. The image gets a random UUID id and its two dimensions from
        // getSizeFromUri, and becomes the draft's media in commentInputViewModel.
        uriList.firstOrNull()?.let { uri ->
            val imageSize = getSizeFromUri(requireActivity(), uri)
            val imageId = UUID.randomUUID().toString()
            val media = ImagesMediaModel()
            media.images.add(
                ImagesMediaModel.ImageModel(
                    imageId,
                    imageSize.first.toDouble(),
                    imageSize.second.toDouble(),
                    uri
                )
            )
            commentInputViewModel.addMedia(media)
        }
    }

    override fun onFailure() {
        // A failed pick leaves the draft unchanged and shows a short toast.
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}
