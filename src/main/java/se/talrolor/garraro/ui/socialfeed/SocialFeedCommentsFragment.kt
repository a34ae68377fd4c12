/*
 * Shows the comments of one feed post and lets the user write a new comment with mentions and at
 * most one picked image. The post id and list type come from the arguments set by newInstance.
 * setup then observes either that list's posts or the single nonListPost. Each emission rebuilds
 * the comments adapter, stores the post and reruns setupRest, which wires mentions, the back
 * button, the input and send. Media launchers are registered in onCreateView and released in
 * onDestroy, and the keyboard resize mode set there is reverted to pan in onDestroyView.
 */
package se.talrolor.garraro.ui.socialfeed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.firebase.Timestamp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FileType
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.MentionsManager
import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.ImagesMediaModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.getSizeFromUri
import se.talrolor.garraro.data.utils.setImage
import se.talrolor.garraro.data.viewModels.CommentInputViewModel
import se.talrolor.garraro.databinding.SocialFeedCommentsFragmentBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.profile.ProfileFragment
import java.util.UUID

/**
 * Acts as the adapter's click listener for opening profiles and deleting comments, and as the
 * MediaCallback that receives picker results.
 */
class SocialFeedCommentsFragment : Fragment(), OnFeedPostClickListener, MediaCallback {
    private val socialFeedViewModel: SocialFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the two activity-scoped view models, so the pending media
     * and input state belong to this screen only.
     */
    private val commentInputViewModel: CommentInputViewModel by viewModels()

    private lateinit var mentionsManager: MentionsManager

    private lateinit var binding: SocialFeedCommentsFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator

    private lateinit var postId: String
    private lateinit var listType: SocialFeedListType

    /**
     * Assigned only when an observed emission contains the post; getRelevantUsers, handleSend and
     * onItemDeleteCommentClicked read it and need that emission to have happened first.
     */
    private lateinit var post: FeedPostModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.social_feed_comments_fragment,
                container,
                false,
            )

        // Arguments are expected, as newInstance supplies them; without them listType is never
        // assigned and setup fails when it reads it.
        arguments?.let {
            postId = arguments?.getString(POST_ID) ?: ""
            listType =
                arguments?.getParcelable(LIST_TYPE) ?: SocialFeedListType.NONE
        }

        // The host activity must implement ActivityCommunicator, otherwise this cast throws.
        activityCommunicator = activity as ActivityCommunicator

        binding.lifecycleOwner = this
        // Resize lets the input bar sit above the keyboard while this view exists.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setup()

        MediaManager.setupLaunchers(this)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaManager.unregisterLaunchers()
    }

    companion object {
        private const val POST_ID = "POST_ID"
        private const val LIST_TYPE = "LIST_TYPE"

        fun newInstance(
            postId: String,
            listType: SocialFeedListType
        ): SocialFeedCommentsFragment {
            return SocialFeedCommentsFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(POST_ID, postId)
                        putParcelable(LIST_TYPE, listType)
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.POST_COMMENTS)
        EventService.setScreenName(EventScreen.socialPostCommentsScreen)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun setup() {
        // NONE means the post is not part of a list, so it is read from nonListPost instead of
        // being looked up by id.
        if (listType != SocialFeedListType.NONE) {
            socialFeedViewModel.getPostsInList(listType).observe(viewLifecycleOwner) { posts ->
                if (posts == null) return@observe
                // If the post is absent from this emission, the emission is ignored and the
                // previous adapter and state stay as they were.
                val post = posts.find { it.id == postId } ?: return@observe

                val adapter = SocialFeedCommentsAdapter(post.comments, post.numberOfComments.toInt(), this)
                binding.commentsList.adapter = adapter
                this.post = post
                // Runs on every emission, so the mentions manager, listeners and input wiring are
                // recreated each time the observed data changes.
                setupRest()
            }
        } else {
            socialFeedViewModel.nonListPost.observe(viewLifecycleOwner) {
                if (it == null) return@observe

                val adapter = SocialFeedCommentsAdapter(it.comments, it.numberOfComments.toInt(), this)
                binding.commentsList.adapter = adapter
                this.post = it
                setupRest()
            }
        }
    }

    private fun setupRest() {
        setupMentions()
        setupOnClickListeners()
        setupMessageInput()
        setupSendButton()
    }

    /**
     * Each call replaces mentionsManager, so handleSend always reads mentions from the manager
     * built on the latest post data.
     */
    private fun setupMentions() {
        val editText = binding.inputContainer.input.editText
        val relevantUsers = getRelevantUsers()
        mentionsManager = MentionsManager(context, editText, relevantUsers)

        val onClickListener = object : OnUserMentionClickListener {
            override fun onUserSelected(friend: Friend) {
                mentionsManager.insertMention(friend)
            }
        }

        val mentionsAdapter = UsersAdapter(onClickListener)
        binding.inputContainer.userList.adapter = mentionsAdapter
        mentionsManager.searchedUsersResult.observe(viewLifecycleOwner) {
            mentionsAdapter.submitList(it)
        }
    }

    /**
     * Builds the mention candidates in order: accepted friends, then the post author if not the
     * current user, then commenters who are not the current user and not already in the list.
     */
    private fun getRelevantUsers(): ArrayList<Friend> {
        val friends = arrayListOf<Friend>()
        val mutualFriends = currentUserViewModel.friends.value.orEmpty()
            .values
            .mapNotNull { friend ->
                if (friend.isFriends) {
                    val list = friend.users
                    // A friendship holds two user ids; the one that isOtherUser accepts is chosen.
                    // With users ["me", "anna"], index 0 is the current user, so "anna" at index 1
                    // is taken. A null list gives a null id, stored as an empty string.
                    val userId =
                        if (AuthManager.isOtherUser(list?.get(0))) list?.get(0) else list?.get(1)
                    val name = friend.names?.get(userId)

                    Friend(userId.orEmpty(), name.orEmpty())
                } else {
                    null
                }
            }
            .toList()

        friends.addAll(mutualFriends)

        if (AuthManager.isOtherUser(post.userId)) {
            friends.add(Friend(post.userId.orEmpty(), post.getUsername().orEmpty()))
        }

        post.comments.forEach { comment ->
            if (AuthManager.isOtherUser(comment.userId)) {
                if (friends.none { it.userId == comment.userId }) {
                    friends.add(Friend(comment.userId.orEmpty(), comment.username))
                }
            }
        }

        return friends
    }

    /**
     * Only ImagesMediaModel values update the preview, and only their first image is shown; null
     * or other media leaves the preview as it was.
     */
    private fun setupMessageInput() {
        binding.inputContainer.setViewModel(commentInputViewModel)
        commentInputViewModel.media.observe(viewLifecycleOwner){
            if (it is ImagesMediaModel) {
                val media = binding.inputContainer.commentMedia
                media.setImage(imageRef = it.images.first().uri)
            }
        }

        binding.inputContainer.input.editText?.apply {
            imeOptions = EditorInfo.IME_ACTION_SEND
            // Returning false lets the editor still run its default handling of the action.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    handleSend()
                    // Reset must follow handleSend, since handleSend reads the pending media
                    // before it is cleared.
                    resetMessageInputState()
                }
                false
            }
        }

        binding.inputContainer.addImage.setSafeOnClickListener { openMediaBottomSheet() }

        binding.inputContainer.deleteBtn.setSafeOnClickListener { removeAddedMedia() }
    }

    private fun removeAddedMedia(){
        commentInputViewModel.removeAllMedia()
    }

    private fun setupSendButton() {
        binding.inputContainer.sendButton.setOnClickListener {
            handleSend()
            resetMessageInputState()
        }
    }

    /**
     * Reads the text, builds a CommentModel from it and the pending media, and posts it through
     * socialFeedViewModel.
     */
    private fun handleSend() {
        val input = binding.inputContainer.input.editText?.text.toString()

        // Blank text is allowed when an image is attached, so image-only comments can be sent.
        if (input.isBlank() && commentInputViewModel.media.value == null) return

        val comment =
            CommentModel(
                input,
                Timestamp.now(),
                AuthManager.currentUser?.uid,
                currentUserViewModel.currentUserProfile.value!!.fullName,
                currentUserViewModel.currentPublicUser.value
            ).apply {
                this.media = commentInputViewModel.media.value
                // If getAllMentions returns something that is not an ArrayList, the mentions are
                // replaced by an empty list.
                this.mentions = mentionsManager.getAllMentions() as? ArrayList<Friend> ?: arrayListOf()
            }

        MixpanelService.Event.SocialFeed.commentPost(context, post)
        MixpanelService.User.SocialFeed.IncrementSocialPostCommentsGiven(context)
        socialFeedViewModel.postComment(postId, comment)
        hideKeyboard(this)
        binding.inputContainer.input.editText?.setText("")
    }

    private fun resetMessageInputState() {
        commentInputViewModel.reset()
        binding.inputContainer.input.editText?.text?.clear()
    }

    private fun setupOnClickListeners() {
        binding.backBtnContainer.setOnClickListener {
            hideKeyboard(this)
            activityCommunicator.popStack()
        }
    }

    override fun onItemProfileClicked(userId: String) {
        activityCommunicator.navigateFullscreen(
            ProfileFragment.newInstance(userId),
            R.anim.slide_in_right,
            R.anim.slide_out_right,
        )
    }

    override fun onItemDeleteCommentClicked(comment: CommentModel) {
        MixpanelService.Event.SocialFeed.deleteCommentPost(context, post)
        socialFeedViewModel.deleteComment(postId, comment)
    }

    /**
     * Limited to a single image, matching the preview and onSuccess, which use only the first one.
     */
    private fun openMediaBottomSheet() {
        val mediaOptions =
            MediaManagerOptions.Builder().withMultiPick(false).setMediaType(FileType.IMAGE).build()
        MediaManager.openMediaPicker(requireActivity(), this, mediaOptions)
    }

    /**
     * Only the first returned uri is used; its measured size pair is stored with a random UUID as
     * the image's external id. addMedia then triggers the media observer, which shows the preview.
     */
    override fun onSuccess(uriList: ArrayList<Uri>) {
        uriList.firstOrNull()?. let { uri ->
            val size = getSizeFromUri(requireActivity(), uri)
            val media = ImagesMediaModel().apply {
                val externalId = UUID.randomUUID().toString()
                images.add(ImagesMediaModel.ImageModel(externalId, size.first, size.second, uri))
            }

            commentInputViewModel.addMedia(media)
        }
    }

    /**
     * Any picker failure shows a generic error toast and leaves the pending media unchanged.
     */
    override fun onFailure() {
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}
