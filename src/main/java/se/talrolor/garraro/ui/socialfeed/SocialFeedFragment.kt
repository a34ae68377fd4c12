/*
 * Hosts the social feed screen: a pager of post lists switched by a row of pill buttons, plus
 * toolbar shortcuts to post creation, the activity feed and deals. The selected list lives in the
 * data binding's listType, which drives the pager page, the analytics screen state, the pill-menu
 * scroll and scroll-to-top. Post data sits in activity-scoped view models, and this fragment also
 * handles the feed rows' clicks, mostly forwarding them to SocialFeedViewModel or opening a
 * fullscreen fragment through the host activity. On each resume it registers a page-change tracker
 * and, if no feed location is known yet, resolves one from the map's user position.
 */
package se.talrolor.garraro.ui.socialfeed

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.jumpScrollToTop
import se.talrolor.garraro.data.extensions.toGeoPoint
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.databinding.ButtonWithIconBinding
import se.talrolor.garraro.databinding.SocialFeedFragmentBinding
import se.talrolor.garraro.ui.activityfeed.ActivityFeedFragment
import se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.deals.DealsFragment
import se.talrolor.garraro.ui.profile.ProfileFragment

/**
 * The host activity must implement both ActivityCommunicator and MapCommunicator; onCreateView
 * casts it to each with `as`, which throws ClassCastException otherwise.
 */
class SocialFeedFragment : RootFragment(R.id.container), OnFeedPostClickListener {

    /**
     * Activity-scoped, so the fetched lists, location and upload flag outlive this fragment's view
     * and are shared with any fragment of the same activity that asks for this view model.
     */
    private val viewModel: SocialFeedViewModel by activityViewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val activityFeedViewModel: ActivityFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var binding: SocialFeedFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator

    /**
     * A new callback is made in each onResume and unregistered in onPause; onPause checks
     * isInitialized because a pause can only unregister one that was created.
     */
    lateinit var pageChangeCallback: OnPageChangeCallback

    companion object {

        const val TAB_INDEX = 0
        fun newInstance() = SocialFeedFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.social_feed_fragment, container, false)
        activityCommunicator = activity as ActivityCommunicator
        mapCommunicator = activity as MapCommunicator

        // The adapter is attached before setupTopTabBar sets listType to GLOBAL, which matches the
        // pager's starting page 0.
        setupViewPager()
        setupTopTabBar()
        setupClickListener()
        setupActivitiesIcon()

        // LiveData hands its latest value to a new observer, so if the flag is still true when the
        // view is recreated, the feed switches to YOU again.
        viewModel.newPostUploaded.observe(viewLifecycleOwner) { isNewPostUploaded ->
            if (isNewPostUploaded) {
                changeListType(SocialFeedListType.YOU)
            }
        }

        return binding.root
    }

    /**
     * Maps the shown list to an analytics state; any other value, such as NONE, tracks with a null
     * state.
     */
    private val screenState: ScreenState?
        get() = when(binding.listType){
            SocialFeedListType.GLOBAL -> ScreenState.GLOBAL
            SocialFeedListType.LOCAL -> ScreenState.LOCAL
            SocialFeedListType.FRIENDS -> ScreenState.FRIENDS
            SocialFeedListType.YOU -> ScreenState.YOU
            else -> null
        }

    override fun onResume() {
        super.onResume()

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Records the current list's screen on every resume, not only on page changes.
        MixpanelService.Screen.track(context, Screen.SOCIAL_FEED, screenState)

        // onPageSelected reads screenState at that moment, which works because changeListType sets
        // binding.listType before moving the pager.
        pageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                MixpanelService.Screen.track(context, Screen.SOCIAL_FEED, screenState)
            }
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        EventService.setScreenName(EventScreen.socialFeedScreen)
        // The lookup runs only while the view model holds no location, so a resolved location is
        // not fetched again on later resumes.
        if (viewModel.location.value == null) {
            getUserLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::pageChangeCallback.isInitialized)
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * With no map position, the location is cleared at once; otherwise the local list is put in a
     * loading state and the region lookup fills in the location asynchronously.
     */
    private fun getUserLocation() {
        // get user location and setup location if needed
        val currentCoordinate = mapCommunicator.userPosition

        if (currentCoordinate != null) {
            viewModel.setLocalStartLoading()

            // The callback may run after the fragment is detached; the result is then dropped and
            // looked up again on the next resume.
            CloudFunctionsManager.getRegionAndCountryFromCoordinate(currentCoordinate) { regionAndCountry ->
                val hostActivity = activity ?: return@getRegionAndCountryFromCoordinate
                // A null lookup result also ends in setupLocation(null); missing "region" or
                // "country" keys just leave those fields null.
                if (regionAndCountry != null) {
                    val location = SocialFeedLocationModel(
                        coordinate = currentCoordinate.toGeoPoint(),
                        language = hostActivity.getLocale().toLanguageTag(),
                        region = regionAndCountry["region"],
                        country = regionAndCountry["country"]
                    )
                    viewModel.setupLocation(location)
                } else {
                    viewModel.setupLocation(null)

                }
            }
        } else {
            viewModel.setupLocation(null)
        }
    }

    private fun setupActivitiesIcon() {
        // A positive count shows the active bell and the number; zero or less hides the badge but
        // leaves its old text in place.
        activityFeedViewModel.badgeCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                binding.socialFeedToolbar.toolbarNotiBtn.setImageResource(R.drawable.noti_bell_active)
                binding.socialFeedToolbar.toolbarNotiBadge.visibility = View.VISIBLE
                binding.socialFeedToolbar.toolbarNotiBadgeText.text = count.toString()
            } else {
                binding.socialFeedToolbar.toolbarNotiBtn.setImageResource(R.drawable.noti_bell)
                binding.socialFeedToolbar.toolbarNotiBadge.visibility = View.GONE
            }
        }
    }

    /**
     * Finds the visible page's list by a tag built from "socialFeedList" and listType's string
     * form, then sizes the jump from the matching fetched list.
     */
    fun scrollToTop() {
        val recyclerView: RecyclerView? =
            binding.pager.findViewWithTag("socialFeedList${binding.listType}")


        val itemCount: Int? = when (binding.listType) {
            SocialFeedListType.GLOBAL -> viewModel.fetchedGlobalPosts.value?.size
            SocialFeedListType.LOCAL -> viewModel.fetchedLocalPosts.value?.size
            SocialFeedListType.FRIENDS -> viewModel.friendsPosts.value?.size
            SocialFeedListType.YOU -> viewModel.fetchedYouPosts.value?.size
            else -> null
        }

        // Nothing scrolls when listType has no list or its posts haven't been fetched, since
        // itemCount is then null.
        itemCount?.let {
            recyclerView!!.jumpScrollToTop(
                size = it
            )
        }
    }

    private fun setupViewPager() {
        // ViewPager2 keeps up to four pages on each side of the current one alive, so pages
        // already built keep their scroll position and data when switching tabs.
        binding.pager.offscreenPageLimit = 4
        binding.pager.adapter = SocialFeedViewPagerAdapter(this@SocialFeedFragment)
        binding.pager.currentItem = 0
        // Swiping is off, so pages change only through changeListType and binding.listType never
        // falls out of step with the pager.
        binding.pager.isUserInputEnabled = false
    }

    private fun setupTopTabBar() {
        binding.listType = SocialFeedListType.GLOBAL
        setupPillButton(
            binding.globalButton,
            SocialFeedListType.GLOBAL
        )
        setupPillButton(
            binding.localButton,
            SocialFeedListType.LOCAL
        )
        setupPillButton(
            binding.friendsButton,
            SocialFeedListType.FRIENDS
        )
        setupPillButton(
            binding.myPostsButton,
            SocialFeedListType.YOU
        )
    }

    /**
     * The binding parameter shadows the fragment's binding field; only the pill's own binding is
     * set here.
     */
    private fun setupPillButton(binding: ButtonWithIconBinding, listType: SocialFeedListType) {
        binding.setOnClick(SafeClickListener(defaultInterval = 500, onSafeCLick = {
            changeListType(listType)
        }))
    }

    /**
     * Tapping the pill that is already selected scrolls that list to the top; the reassignment and
     * setCurrentItem that follow then leave the page where it is.
     */
    private fun changeListType(listType: SocialFeedListType) {
        if (binding.listType == listType) {
            scrollToTop()
        }

        binding.listType = listType
        // The page comes from listType.index, so the adapter's page order has to match those
        // indices.
        binding.pager.setCurrentItem(listType.index, true)

        scrollPillMenu(listType)
    }

    private fun scrollPillMenu(listType: SocialFeedListType) {
        val selectedButton = when (listType) {
            SocialFeedListType.GLOBAL -> binding.globalButton
            SocialFeedListType.LOCAL -> binding.localButton
            SocialFeedListType.FRIENDS -> binding.friendsButton
            SocialFeedListType.YOU -> binding.myPostsButton
            else -> return
        }

        // The target scrollX centres the chosen pill: a pill at x 300 with width 100 in a 400-wide
        // menu gives 300 + 50 - 200 = 150.
        val scrollView = binding.pillMenu
        ObjectAnimator.ofInt(
            scrollView,
            "scrollX",
            scrollView.scrollX,
            selectedButton.root.x.toInt() + selectedButton.root.width / 2 - scrollView.width / 2
        ).apply {
            duration = 200
            start()
        }
    }

    private fun setupClickListener() {
        // Opens the editor for a new text post, with no post id and no source list.
        binding.socialFeedToolbar.toolbarCreatePostBtnContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(
                SocialFeedCreatePostFragment.newInstance(
                    postId = null,
                    isEditing = false,
                    sourceListType = SocialFeedListType.NONE,
                    startIn = CreatePostStartIn.TEXT
                ),
                R.animator.slide_up,
                R.animator.slide_down
            )
        }

        binding.socialFeedToolbar.toolbarNotiBtnContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(
                ActivityFeedFragment.newInstance(),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }

        binding.socialFeedToolbar.toolbarDealBtnContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(
                DealsFragment.newInstance(),
                R.animator.slide_up,
                R.animator.slide_down
            )
        }
    }

    override fun onItemClicked(post: FeedPostModel?, listType: SocialFeedListType) {
        // A null post is ignored, so the click opens nothing.
        post?.let {
            activityCommunicator.navigateFullscreen(
                SocialFeedPostDetailFragment.newInstance(it.id, listType),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    override fun onItemShowMoreClicked(post: FeedPostModel, listType: SocialFeedListType) {
        // showMore still holds the state before the toggle, so false logs "read more" and true
        // logs "read less"; toggleShowMore runs only after the event is recorded.
        if (!post.showMore) {
            MixpanelService.Event.SocialFeed.postReadMoreClicked(context, post)
        } else {
            MixpanelService.Event.SocialFeed.postReadLessClicked(context, post)
        }
        viewModel.toggleShowMore(post, listType)
    }

    override fun onItemDeleteClicked(post: FeedPostModel) {
        viewModel.deletePost(context = context, post = post)
    }

    override fun onItemLikeClicked(post: FeedPostModel, didLikeCallback: (Boolean) -> Unit) {
        // Liking a post by a blocked author is refused with an alert, and the callback gets false.
        if (currentUserViewModel.blockedUsers.contains(post.userId)) {
            GarraroAlert.showErrorAlert(
                requireActivity(),
                getString(R.string.you_have_blocked_user),
                getString(R.string.you_have_blocked_user_description)
            )
            didLikeCallback(false)
        } else {

            val userId = firestoreViewModel.currentUserProfile.value?.userId ?: "fail"
            val userFullName = firestoreViewModel.currentUserProfile.value?.fullName ?: ""

            // The callback gets true straight after toggleLike is called, without waiting for
            // toggleLike to report a result.
            MixpanelService.User.SocialFeed.IncrementSocialPostLikesGiven(context)
            viewModel.toggleLike(
                context = context,
                userId = userId,
                userName = userFullName,
                post = post
            )
            didLikeCallback(true)
        }
    }

    override fun onItemLikesClicked(postId: String, listType: SocialFeedListType) {
        // Likes start loading before the likes screen opens.
        viewModel.loadLikes(postId)
        activityCommunicator.navigateFullscreen(
            SocialFeedLikesFragment.newInstance(postId, listType),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onItemProfileClicked(userId: String) {
        val userIdFromAuth = AuthManager.getCurrentUser()?.uid ?: ""
        // Tapping one's own avatar opens nothing; only other users' profiles are opened.
        if (userId != userIdFromAuth) {
            activityCommunicator.navigateFullscreen(
                ProfileFragment.newInstance(userId),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    override fun onItemCommentsClicked(postId: String, listType: SocialFeedListType) {
        // Comments start loading before the comments screen opens, like onItemLikesClicked does
        // for likes.
        viewModel.loadComments(postId)
        activityCommunicator.navigateFullscreen(
            SocialFeedCommentsFragment.newInstance(postId, listType),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onItemBlockClicked(postId: String, listType: SocialFeedListType) {
        // blockPost needs the activity, so the click is dropped when the fragment is detached.
        activity?.let {
            viewModel.blockPost(
                it, postId, listType
            )
        }
    }

}
