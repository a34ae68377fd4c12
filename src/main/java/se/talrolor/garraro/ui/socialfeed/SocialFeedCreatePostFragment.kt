/*
 * Screen for writing a new social feed post or editing an existing one. Its arguments pick the
 * post, the mode, the source list and the first action. A CreateSocialFeedPostViewModel built from
 * a copy of the edited post holds the draft. Text listeners, the media picker, the link preview
 * lookup and the mention manager feed that draft. An observer on newPost redraws the media row and
 * the link card. Publishing edits or uploads the draft through SocialFeedManager, updates the
 * activity-scoped SocialFeedViewModel, and leaves the screen. Back press asks for confirmation
 * once hasStartedPost is true.
 */
package se.talrolor.garraro.ui.socialfeed

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import java.util.UUID
import se.talrolor.garraro.GlideApp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FileType
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SocialFeedManager
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.MentionsManager
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostType
import se.talrolor.garraro.data.model.SocialFeedModels.MediaType
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.garraro.databinding.SocialFeedCreatePostFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.ItemMoveCallback

/**
 * Writes a new social feed post, or edits one of the user's posts: title, description, images or
 * videos in a reorderable row, and a preview of the first link in the description.
 */
class SocialFeedCreatePostFragment : Fragment(), BackPressHandler {

    /**
     * Set in onCreateView; binding, viewModel and mentionsManager are all assigned during setup,
     * before any listener can run.
     */
    private lateinit var binding: SocialFeedCreatePostFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var viewModel: CreateSocialFeedPostViewModel
    private lateinit var mentionsManager: MentionsManager
    /**
     * Activity-scoped, so these share state with the rest of the feed screens.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val socialFeedViewModel: SocialFeedViewModel by activityViewModels()

    /**
     * Read from the arguments in onCreate; defaults are used when there are no arguments.
     */
    private var postId: String? = null
    private var isEditing = false
    private var sourceListType = SocialFeedListType.NONE
    private var startIn = CreatePostStartIn.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            postId = it.getString(POST_ID)
            isEditing = it.getBoolean(IS_EDITING)
            // A missing list type falls back to NONE.
            sourceListType = it.getParcelable(SOURCE_LIST_TYPE) ?: SocialFeedListType.NONE
            // A missing value maps to NONE; a name that matches no constant makes valueOf throw.
            startIn = CreatePostStartIn.valueOf(it.getString(START_IN) ?: CreatePostStartIn.NONE.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.social_feed_create_post_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        activityCommunicator = activity as ActivityCommunicator
        // Launchers are registered against this fragment while it is creating its view and removed
        // again in onDestroy.
        MediaManager.setupLaunchers(this)

        // An edited post is a copy of the one in the list it was opened from, so the list keeps
        // showing the old post until the edit is published.
        val editingPost = postId?.takeIf { isEditing }?.let { socialFeedViewModel.getPostToEdit(it, sourceListType) }
        // The copy is handed to setup, and a new post passes null.
        setup(editingPost?.deepCopy())
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaManager.unregisterLaunchers()
    }

    private fun setup(post: FeedPostModel?) {
        // The factory runs only when this fragment has no stored view model yet; a view model kept
        // from earlier is reused, and the post passed in is ignored.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CreateSocialFeedPostViewModel(post) as T
        })[CreateSocialFeedPostViewModel::class.java]

        // The text is filled in before the listeners are attached, so loading an edited post does
        // not trigger setTitle, setDescription or a link lookup.
        post?.content?.let {
            binding.postTitleInput.setText(it.title)
            binding.postDescInput.setText(it.description)
        }
        binding.postTitleInput.doAfterTextChanged { viewModel.setTitle(it?.toString().orEmpty()) }
        binding.postDescInput.doAfterTextChanged {
            viewModel.setDescription(it?.toString().orEmpty())
            // Each description change may start a preview lookup; fetchLinkPreview returns early
            // unless the first web address differs from the current link.
            fetchLinkPreview(it?.toString().orEmpty())
        }
        setupMentions(post)

        val mediaAdapter = CreateSocialFeedPostMediaAdapter(viewModel)
        binding.mediaList.adapter = mediaAdapter
        // Dragging in the media row reorders items through the adapter's move callback.
        ItemTouchHelper(ItemMoveCallback(mediaAdapter)).attachToRecyclerView(binding.mediaList)
        viewModel.newPost.observe(viewLifecycleOwner) { newPost ->
            val media = newPost.content.media ?: arrayListOf()
            // A copy is submitted, so the adapter diffs against the list it showed before.
            mediaAdapter.submitList(ArrayList(media))
            // The counter shows the list size, so three media items display as 3.
            binding.setShowMedia(media.isNotEmpty())
            binding.nrOfMedia.text = media.size.toString()
            // With no link, the card's fields keep their earlier text; whether the card is visible
            // depends on showLink.
            newPost.content.link?.let { link ->
                binding.linkTitle.text = link.title
                binding.linkUrl.text = link.url
                // The image slot is hidden when the link has no image, and Glide loads only a
                // non-null image.
                binding.setShowLinkImage(link.image != null)
                link.image?.let { GlideApp.with(binding.linkImage).load(it).centerCrop().into(binding.linkImage) }
            }
        }
        viewModel.showLink.observe(viewLifecycleOwner) { binding.setShowLink(it) }
        viewModel.showLinkSkeleton.observe(viewLifecycleOwner) { binding.setShowLinkSkeleton(it) }

        // setSafeOnClickListener is used for each button, including publish.
        binding.deleteLinkBtn.setSafeOnClickListener { viewModel.removeLink() }
        binding.addImage.setSafeOnClickListener { openMediaPicker(FileType.IMAGE) }
        binding.addVideo.setSafeOnClickListener { openMediaPicker(FileType.VIDEO) }
        binding.closeBtnContainer.setSafeOnClickListener { onBackPress() }
        binding.postBtnContainer.setSafeOnClickListener { publish() }

        // Runs once per setup, so the picker or keyboard focus comes up right after the view is
        // created.
        when (startIn) {
            CreatePostStartIn.TEXT -> binding.postDescInput.requestFocus()
            CreatePostStartIn.IMAGE -> openMediaPicker(FileType.IMAGE)
            CreatePostStartIn.VIDEO -> openMediaPicker(FileType.VIDEO)
            CreatePostStartIn.NONE -> {}
        }
    }

    /**
     * Friends can be mentioned in the description, as in comments; an edited post keeps its mentions.
     */
    private fun setupMentions(post: FeedPostModel?) {
        // Only entries with isFriends set are offered as mentions; each entry keeps two user ids,
        // and the one AuthManager reports as the other user is used.
        val friends = currentUserViewModel.friends.value.orEmpty().values.filter { it.isFriends }.map {
            val userId = if (AuthManager.isOtherUser(it.users?.get(0))) it.users?.get(0) else it.users?.get(1)
            // A missing id or name becomes an empty string rather than being dropped.
            Friend(userId.orEmpty(), it.names?.get(userId).orEmpty())
        }
        // Existing mentions of an edited post are passed in so they survive editing.
        mentionsManager = MentionsManager(context, binding.postDescInput, friends, post?.content?.mentions.orEmpty())
        val usersAdapter = UsersAdapter(object : OnUserMentionClickListener {
            override fun onUserSelected(friend: Friend) = mentionsManager.insertMention(friend)
        })
        binding.userList.adapter = usersAdapter
        // Search results from the mention manager replace the user list on each change.
        mentionsManager.searchedUsersResult.observe(viewLifecycleOwner) { usersAdapter.submitList(it) }
    }

    /**
     * The first web address in the description gets a preview card; the skeleton shows while the
     * page is read. Removing the address from the text does not remove a preview already added.
     */
    private fun fetchLinkPreview(description: String) {
        val matcher = Patterns.WEB_URL.matcher(description)
        // Only the first match counts; it returns when the description has no web address, or when
        // that address equals the current link's url, so typing elsewhere starts no new lookup.
        if (!matcher.find() || viewModel.getLink()?.url == matcher.group()) return
        val url = matcher.group()
        viewModel.showLinkSkeleton(true)
        // The result may arrive off the main thread, so it is posted to the UI thread; if the
        // fragment has no activity by then, the result is dropped.
        CloudFunctionsManager.getMetadataFromUrl(url) { link ->
            activity?.runOnUiThread {
                viewModel.showLinkSkeleton(false)
                // A null result hides the skeleton, adds no link, and leaves any earlier link in
                // place.
                if (link != null) {
                    viewModel.addLink(link)
                    viewModel.showLink(true)
                }
            }
        }
    }

    private fun openMediaPicker(fileType: FileType) {
        MediaManager.openMediaPicker(
            requireActivity(),
            object : MediaCallback {
                override fun onSuccess(uriList: ArrayList<Uri>) {
                    // Empty URIs from the picker are skipped; each remaining item gets a fresh
                    // random id and a type matching the picker that was opened.
                    val media = uriList.filter { it != Uri.EMPTY }.map {
                        SocialFeedMediaModel(id = UUID.randomUUID().toString(), type = if (fileType == FileType.VIDEO) MediaType.VIDEO else MediaType.IMAGE, uri = it)
                    }
                    viewModel.addMedia(ArrayList(media))
                }

                // A failed pick leaves the draft unchanged.
                override fun onFailure() {}
            },
            MediaManagerOptions.Builder().withMultiPick(true).setMediaType(fileType).build()
        )
    }

    private fun publish() {
        // Nothing is published without a draft, or while hasStartedPost is false.
        val post = viewModel.newPost.value ?: return
        if (!viewModel.hasStartedPost()) return
        // Mentions are read at publish time so they match the final description.
        post.content.mentions = mentionsManager.getAllMentions() as? ArrayList<Friend> ?: arrayListOf()
        if (isEditing) {
            // An edit sends the ids of removed media along with the post, then updates the
            // activity's copy right away without waiting for the server.
            SocialFeedManager.editPost(post, viewModel.deletedMediaIds.value ?: arrayListOf(), context)
            socialFeedViewModel.updatePost(post)
        } else {
            // A new post is stamped with the current user, the user's name and, if known, the feed
            // location before upload.
            post.type = FeedPostType.USER
            post.userId = AuthManager.currentUser?.uid
            post.isCurrentUsersPost = true
            post.userName = currentUserViewModel.currentUserProfile.value?.getFullName()
            socialFeedViewModel.location.value?.let { post.location = it }
            // The post joins the feed list only after the upload callback; a null id leaves
            // post.id as it was.
            SocialFeedManager.uploadPost(post, context) { id ->
                id?.let { post.id = it }
                socialFeedViewModel.addPost(post)
            }
        }
        // The screen closes right after the request starts, without waiting for the upload or edit
        // to finish.
        activityCommunicator.popStack()
    }

    /**
     * Leaving with something written asks first, so a started post is not lost by accident.
     */
    override fun onBackPress() {
        // A back press that comes before setup has created the view model closes the screen
        // without asking.
        if (this::viewModel.isInitialized && viewModel.hasStartedPost()) {
            GarraroAlert.Builder(requireActivity())
                .setTitle(getString(R.string.changes_not_saved))
                .setDescription(getString(R.string.Are_you_sure_you_want_to_continue))
                .setPrimaryButton(getString(R.string.Yes)) { activityCommunicator.popStack() }
                .setSecondaryButton(getString(R.string.Cancel))
                .build().show()
        } else {
            activityCommunicator.popStack()
        }
    }

    companion object {
        /**
         * Argument keys; newInstance writes them and onCreate reads them.
         */
        private const val POST_ID = "POST_ID"
        private const val IS_EDITING = "IS_EDITING"
        private const val SOURCE_LIST_TYPE = "SOURCE_LIST_TYPE"
        private const val START_IN = "START_IN"

        /**
         * postId names the post to edit and is null for a new post; sourceListType is the feed
         * list the screen was opened from.
         */
        fun newInstance(
            postId: String?,
            isEditing: Boolean,
            sourceListType: SocialFeedListType,
            startIn: CreatePostStartIn
        ) = SocialFeedCreatePostFragment().apply {
            arguments = Bundle().apply {
                putString(POST_ID, postId)
                putBoolean(IS_EDITING, isEditing)
                putParcelable(SOURCE_LIST_TYPE, sourceListType)
                // The enum is stored by name, and onCreate turns it back with valueOf.
                putString(START_IN, startIn.name)
            }
        }
    }
}
