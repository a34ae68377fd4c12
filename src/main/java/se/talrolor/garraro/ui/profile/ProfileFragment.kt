/*
 * Shows a user profile screen, either the signed-in user's own profile or another user's. The
 * choice is made in onCreate from the USER_ID argument, and isOtherUser then selects the data
 * sources and the views that are shown. Profile, friends and statistics data come from LiveData in
 * activity-scoped view models and a fragment-scoped ViewingProfileViewModel, and the observers
 * registered in onViewCreated redraw the card, toolbar, friend button, banner and statistics as
 * data arrives. The class also acts as the click listener for the tab pages, progress cards,
 * suggested users, media picker and feed posts, passing each action on to view models, managers or
 * ActivityCommunicator navigation. onAttach must run before any navigation, and onCreate before
 * onViewCreated, because both supply state the later steps read.
 */
package se.talrolor.garraro.ui.profile

import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.ImageUploadCallback
import se.talrolor.garraro.data.managers.MediaCallback
import se.talrolor.garraro.data.managers.MediaManager
import se.talrolor.garraro.data.managers.MediaManagerOptions
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.FriendStatus
import se.talrolor.garraro.data.model.Message
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.UserFriendModel
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.repositories.SubscriptionsRepository.SubscriptionsRepositoryState
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.getCurrentMonthNr
import se.talrolor.garraro.data.utils.getNameString
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.isDateInRange
import se.talrolor.garraro.data.utils.secondsToTimeStringSplitShort
import se.talrolor.garraro.data.utils.setProfileImage
import se.talrolor.garraro.databinding.ProfileFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.editprofile.EditProfileFragment
import se.talrolor.garraro.ui.friends.ViewPager2PageChangeCallback
import se.talrolor.garraro.ui.report.ReportFragment
import se.talrolor.garraro.ui.settings.SettingsActivity
import se.talrolor.garraro.ui.socialfeed.OnFeedPostClickListener
import se.talrolor.garraro.ui.socialfeed.SocialFeedCommentsFragment
import se.talrolor.garraro.ui.socialfeed.SocialFeedLikesFragment
import se.talrolor.garraro.ui.socialfeed.SocialFeedListType
import se.talrolor.garraro.ui.socialfeed.SocialFeedPostDetailFragment
import se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel
import java.util.Locale

/**
 * Acts as the listener for four callback interfaces. Progress-card clicks come back through
 * onItemClicked(SwipeCardType), suggested-user clicks through handleFriendButton and goToProfile,
 * media picks through onSuccess and onFailure, and feed actions through the onItem* methods. Every
 * path ends in a view model call or an ActivityCommunicator navigation.
 */
class ProfileFragment : Fragment(),
    OnProfileProgressCardClickListener,
    FriendClickListener,
    MediaCallback,
    OnFeedPostClickListener {

    /**
     * Activity-scoped view models are shared with the host activity and its other fragments, so
     * their LiveData can already hold data when this fragment opens.
     */
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val socialFeedViewModel: SocialFeedViewModel by activityViewModels()
    /**
     * Own-profile data, friends, blocked users, premium state and statistics are all read from
     * here. Several observers in this class watch the same LiveData instances in it.
     */
    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Set from the arguments in onCreate, and stays null when no arguments were supplied. The rest
     * of the class reads these two fields and does not change them.
     */
    internal var userId: String? = null
    internal var isOtherUser: Boolean = false
    /**
     * Holds the IS_PRIVATE argument; when true it forces the private view whatever the profile
     * itself says.
     */
    private var isPrivate: Boolean = false

    /**
     * Assigned in onAttach, so it is available from then on to every click handler and navigation
     * path.
     */
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * Assigned in onViewCreated by casting the activity.
     */
    private lateinit var tabActivityCommunicator: TabActivityCommunicator
    private var imageView: ImageView? = null

    /**
     * Inflated in onCreateView; accessing it before then throws, because the property is lateinit.
     */
    lateinit var binding: ProfileFragmentBinding

    /**
     * Page adapter for the tab pager. For another user's profile it is created only after that
     * user's posts have been fetched.
     */
    private lateinit var adapter: ProfileAdapter
    /**
     * Holds the missing-profile-step cards. Its infoList size is also the count that
     * setupProgressBar turns into a percentage.
     */
    private lateinit var adapterViewPagerAdapter: ProfileProgressCardsAdapter
    private lateinit var suggestedUsersAdapter: SuggestedUsersAdapter
    /**
     * Replaced with a new instance on every onResume by setupMixpanelEvents, registered straight
     * after, and unregistered in onPause.
     */
    lateinit var viewPager2PageChangeCallback: ViewPager2PageChangeCallback

    /**
     * Applied through the TextView textSize property, which takes scaled-pixel units.
     */
    private val STATISTICS_TOP_SIZE = 24.0f
    private val STATISTICS_BOTTOM_SIZE = 12.0f

    /**
     * Filled asynchronously when the storage download URL for the avatar resolves, so it stays
     * null until then.
     */
    internal var profileImageUri: Uri? = null

    /**
     * Created in onCreateView with this fragment as owner, so each profile screen gets its own
     * instance instead of sharing the activity's.
     */
    internal lateinit var viewingProfileViewModel: ViewingProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, userId stays null, isOtherUser keeps false and isPrivate keeps false.
        arguments?.let {
            userId = it.getString(USER_ID)
            // Decides once, for the fragment's lifetime, which branch every later setup step
            // takes.
            isOtherUser = AuthManager.isOtherUser(userId)
            isPrivate = it.getBoolean(IS_PRIVATE)
        }
        imageView = imageView?.findViewById(R.id.imagechooser_menu_profile)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_fragment, container, false)
        // ViewModelProvider(this) keeps this view model across configuration changes while the
        // fragment instance lives.
        viewingProfileViewModel = ViewModelProvider(this).get(ViewingProfileViewModel::class.java)
        // The media launchers are set up here, once per view creation, and released in onDestroy.
        MediaManager.setupLaunchers(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen is locked to portrait on every resume, so returning from a landscape screen
        // switches back.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (!isOtherUser)
            // Only the own profile is reloaded on each resume; another user's profile is loaded
            // once in onViewCreated.
            currentUserViewModel.getCurrentUserProfile()
        // Must run before the register call below, because it assigns the lateinit callback
        // property that is registered next.
        setupMixpanelEvents()
        binding.viewpager.registerOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    /*
        Returns the current screen state for when a user moves from one tab to another
     */
    private fun getScreenState() : ScreenState? {
        // Maps tab positions 0, 1 and 2 to GARAGE, ROUTES and STATISTICS; any other position, such
        // as 3 on the own profile's four tabs, returns null. Reading the routes tab also sets the
        // route-detail entry point as a side effect, so every call that lands on ROUTES refreshes
        // it.
        var screenState: ScreenState? = null

        when(binding.tabBar.selectedTabPosition) {
            0 -> screenState = ScreenState.GARAGE
            1 -> {
                // Recorded before the state is returned, so a route opened from this tab is
                // attributed to the right owner's routes.
                MixpanelEntryPoints.setViewRouteDetailPageEntryPoint(if (isOtherUser) EntryPoint.OTHER_USER_ROUTES else EntryPoint.CURRENT_USER_ROUTES)
                screenState = ScreenState.ROUTES
            }
            2 -> screenState = ScreenState.STATISTICS
        }

        return screenState
    }

    /*
        Track pageview event for mixpanel.
     */
    private fun setupMixpanelEvents() {
        // Tracks one screen view per resume, using whichever tab is selected at that moment.
        if (isOtherUser) {
            MixpanelService.Screen.track(context, Screen.PROFILE, getScreenState())
            EventService.setScreenName(EventScreen.profileScreen)
        } else {
            MixpanelService.Screen.track(context, Screen.CURRENT_USER_PROFILE, getScreenState())
            EventService.setScreenName(EventScreen.currentProfileScreen)
        }

        // Sends event whenever user switches between tabs
        viewPager2PageChangeCallback = ViewPager2PageChangeCallback(
            listener = {
                if (isOtherUser) {
                    // Every page change tracks the newly selected tab. For example, a switch to
                    // position 1 tracks ROUTES and also sets the start-navigation entry point for
                    // the other user's routes.
                    MixpanelService.Screen.track(context, Screen.PROFILE, getScreenState())
                    if (getScreenState() == ScreenState.ROUTES) {
                        MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.OTHER_USER_ROUTES)
                    }
                } else {
                    MixpanelService.Screen.track(
                        context,
                        Screen.CURRENT_USER_PROFILE,
                        getScreenState()
                    )
                    if (getScreenState() == ScreenState.ROUTES) {
                        MixpanelEntryPoints.setStartNavigationEntryPoint(EntryPoint.CURRENT_USER_ROUTES)
                    }
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Unregisters the same instance registered in onResume. The next resume builds and
        // registers a fresh callback, so only one is active at a time.
        binding.viewpager.unregisterOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what setupLaunchers set up in onCreateView.
        MediaManager.unregisterLaunchers()
        // Only another user's profile leaves data behind. socialFeedViewModel is activity-scoped
        // and outlives this fragment, so the other user's feed state is cleared here.
        if (isOtherUser) {
            viewingProfileViewModel.clearViewingProfile()
            socialFeedViewModel.clearOtherUser()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isOtherUser) {
            // The double-bang assertion means another user's profile needs a non-null USER_ID
            // argument.
            viewingProfileViewModel.getProfile(userId!!)
        } else {
            currentUserViewModel.getFriends()
        }
        // The `as` cast throws a ClassCastException unless the host activity implements
        // TabActivityCommunicator.
        tabActivityCommunicator = activity as TabActivityCommunicator
        if (isOtherUser) {
            // The pager adapter waits for the other user's posts; its last argument records
            // whether that user has at least one post.
            socialFeedViewModel.fetchOtherUserPosts(userId) { posts ->
                if (isAdded) {
                    adapter = ProfileAdapter(this, userId, isOtherUser, posts.size > 0)
                    // The offscreen page limit is set to the page count so that every tab page
                    // stays created, and switching tabs does not rebuild them.
                    binding.viewpager.offscreenPageLimit = adapter.itemCount
                    binding.viewpager.adapter = adapter
                    // Swiping is turned off, so pages change only through the tab bar.
                    binding.viewpager.isUserInputEnabled = false
                    // Must come after the adapter is set, because TabLayoutMediator.attach throws
                    // when the ViewPager2 has no adapter.
                    setupTopTabBar()
                }
            }
        } else {
            adapter = ProfileAdapter(this, userId, isOtherUser)
            binding.viewpager.offscreenPageLimit = adapter.itemCount
            binding.viewpager.adapter = adapter
            binding.viewpager.isUserInputEnabled = false
            setupTopTabBar()
        }

        // The card adapter is created before the setup calls below, because setupPresentedData and
        // setupProgressBar read its infoList.
        adapterViewPagerAdapter = ProfileProgressCardsAdapter(getProgressCards(), this)
        binding.viewpagerCollapsed.adapter = adapterViewPagerAdapter
        binding.imagePagerIndicator.setViewPager2(binding.viewpagerCollapsed)
        // Starts empty; setupPrivateSuggestedUsers fills it once the viewed user's friends arrive.
        suggestedUsersAdapter = SuggestedUsersAdapter(arrayListOf(), this)
        binding.privateSuggestedUsersRecyclerView.adapter = suggestedUsersAdapter
        val horizontalLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.privateSuggestedUsersRecyclerView.layoutManager = horizontalLayoutManager

        // The order of these calls only matters for reads of state built earlier in this method.
        // Each call mostly registers observers that fire later.
        setupPresentedData()
        setupStatistics()
        setupToolbar()
        setupFriendRequestButton()
        setupProfileCollapse()
        setupProgressBar()
        setupPremiumBanner()

        setupTestButton()
    }

    private fun setupTestButton() {}

    private fun goToFriendsList(isFriendsEmpty: Boolean) {
        // Does nothing when there is no userId or the user has no friends; otherwise it opens that
        // user's friend list full screen.
        if (userId == null)
            return

        if (!isFriendsEmpty) {
            val newFragment = ProfileFriendList.newInstance(userId!!)
            activityCommunicator.navigateFullscreen(
                newFragment,
                R.animator.slide_up,
                R.animator.slide_down
            )
        }
    }

    /**
     * Returns the resource id for the correct banner. The logic for what banner to show
     * is located here.
     */
    private fun getBannerDrawableId(subscriptionsData: SubscriptionsRepositoryState.Subscriptions?): Int {
        // Spring sale banner
        if (subscriptionsData?.hasSale() == true &&
            subscriptionsData.twelveMonths?.saleMetadata?.discountPercentage == 30 &&
            getCurrentMonthNr() in 1..4) {
            // The checks run in order, and the first match wins. Every sale banner needs hasSale()
            // and a 30 percent twelve-month discount; the month window is tested first, then the
            // date range, then the plain sale. For example, a 30 percent sale with
            // getCurrentMonthNr() returning 3 gives the spring banner, while a 20 percent sale
            // skips all three and falls to the trial check.
            return R.drawable.profile_banner_spring_sale_30
        }

        // BLACK WEEK BANNER
        if (subscriptionsData?.hasSale() == true &&
            subscriptionsData.twelveMonths?.saleMetadata?.discountPercentage == 30 &&
            isDateInRange(10, 10, 11, 14)) {
            return R.drawable.profile_banner_black_week_30
        }

        // STANDARD SALE BANNER
        if (subscriptionsData?.hasSale() == true &&
            subscriptionsData.twelveMonths?.saleMetadata?.discountPercentage == 30) {
            return R.drawable.profile_banner_sale_30
        }

        // Trial banner
        return if (subscriptionsData?.hasTrial() == true) {
            // A null subscription state makes hasTrial() == true false, so missing data shows the
            // no-trial banner.
            R.drawable.profile_banner_trial
        } else {
            // NO TRIAL AVAILABLE
            R.drawable.profile_banner_no_trial
        }
    }

    /**
     * The banner appears only on the own profile and only after isPremium emits false; a true
     * emission hides it again.
     */
    private fun setupPremiumBanner() {
        // By default we hide the image until we can verify that we want to show it.
        binding.premiumBanner.visibility = View.GONE

        if (isOtherUser) {
            // Do not show banner on another user's profile
            return
        }

        currentUserViewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium) {
                binding.premiumBanner.visibility = View.GONE
                return@observe
            }

            // Set correct banner depending on if we have a trial available
            observeSaleForBannerImage()
            binding.premiumBanner.visibility = View.VISIBLE
            binding.premiumBanner.setOnClickListener {
                // The entry point tells the premium screen that the user came from this banner.
                activityCommunicator.navigateToPremium(EntryPoint.PROFILE_PREMIUM_BANNER)
            }
        }
    }

    private fun observeSaleForBannerImage() {
        currentUserViewModel.subscriptionsRepositoryState.observe(viewLifecycleOwner) { data ->
            val safeContext = context ?: return@observe
            // Any state other than Subscriptions becomes null here, which getBannerDrawableId
            // treats as having no sale and no trial.
            val state = data as? SubscriptionsRepositoryState.Subscriptions

            val bannerDrawableId = getBannerDrawableId(state)
            binding.premiumBanner.setImageDrawable(
                ContextCompat.getDrawable(
                    safeContext,
                    bannerDrawableId
                )
            )
        }
    }

    /**
     * Builds one card for each profile step not yet completed, in the fixed order picture,
     * location, bio, vehicle, so the list holds zero to four entries. Each card map carries an
     * image resource, two strings and its SwipeCardType under "id", which onItemClicked later
     * receives.
     */
    private fun getProgressCards(): ArrayList<Map<String, Any>> {
        val pictureCard: Map<String, Any> = mapOf(
            "image" to R.drawable.profile_icon_inner,
            "buttonText" to getString(R.string.add_profile_picture),
            "text" to getString(R.string.add_profile_picture_customize_profile),
            "id" to SwipeCardType.PICTURE
        )

        val locationCard: Map<String, Any> = mapOf(
            "image" to R.drawable.location_icon_profile,
            "buttonText" to getString(R.string.add_location),
            "text" to getString(R.string.add_location_provide_relevant_information),
            "id" to SwipeCardType.LOCATION
        )

        val bioCard: Map<String, Any> = mapOf(
            "image" to R.drawable.icon_bio_profile,
            "buttonText" to getString(R.string.add_bio),
            "text" to getString(R.string.about_yourself_to_others),
            "id" to SwipeCardType.BIO
        )

        val vehicleCard: Map<String, Any> = mapOf(
            "image" to R.drawable.icon_vehicle_profile,
            "buttonText" to getString(R.string.add_bike),
            "text" to getString(R.string.add_bike_to_show_others),
            "id" to SwipeCardType.VEHICLE
        )

        val list = ArrayList<Map<String, Any>>()
        // When the private props are not loaded yet, the empty map makes every flag count as
        // missing, so all four cards are returned.
        var progress =
            currentUserViewModel.privateProps?.profileCompletionProgress ?: mapOf()

        // Only an exact true marks a step complete; a missing key, false or a non-boolean value
        // all add the card. The "city" flag drives the location card.
        if (progress["image"] != true) {
            list.add(pictureCard)
        }
        if (progress["city"] != true) {
            list.add(locationCard)
        }
        if (progress["bio"] != true) {
            list.add(bioCard)
        }
        if (progress["vehicle"] != true) {
            list.add(vehicleCard)
        }

        return list
    }

    /**
     * Will show a view with either an image or a normal profile view depending on
     * if the profile is private or not.
     */
    private fun setupPrivateProfile(isPrivateProfile: Boolean, fullName: String) {
        // The private layout is used only for another user who is not a friend of the current
        // user; friends and the own profile always get the full view.
        if (isOtherUser && !currentUserViewModel.isCurrentUserFriendWithUser(userId)) {
            binding.setIsPrivate(isPrivateProfile)
            val nameText = getString(R.string.private_profile_body)
            // The placeholder is replaced by plain text substitution, not by string formatting, so
            // "%@" in the resource becomes the full name.
            binding.privateBody.text = nameText.replace("%@", fullName)
        } else {
            binding.setIsPrivate(false)
        }
    }

    private fun observeUserFriends() {
        // Each new friend list for the viewed user refreshes both the mutual-friends row and the
        // suggested users.
        viewingProfileViewModel.viewedProfileFriends.observe(viewLifecycleOwner) {
            setupMutualFriends(it)
            setupPrivateSuggestedUsers(it)
        }
    }

    /**
     * Will show how many mutual friends the current user has with the other user.
     * The friends of this user who are also friends with the current user are the mutual friends.
     */
    private fun setupMutualFriends(userFriends: List<UserFriendModel>) {
        // A friend of the viewed user counts as mutual when the current user is also friends with
        // them.
        val mutualFriends = userFriends.filter { currentUserViewModel.isCurrentUserFriendWithUser(it.userId) }

        if (isOtherUser && mutualFriends.isNotEmpty()) {
            binding.mutualFriendsContainer.visibility = View.VISIBLE
            // For example, two mutual friends give the plural text with "2" and fill avatars one
            // and two, while avatar three is set to GONE; one mutual friend uses the singular
            // text.
            if (mutualFriends.size == 1) {
                binding.mutualFriendsText.text = getString(R.string.you_have_mutual_friend)
            } else {
                binding.mutualFriendsText.text =
                    getString(R.string.you_have_mutual_friends, mutualFriends.size.toString())
            }

            arrayOf(
                binding.mutualFriendsAvatar1,
                binding.mutualFriendsAvatar2,
                binding.mutualFriendsAvatar3
            ).forEachIndexed { index, imageView ->
                mutualFriends.getOrNull(index)
                    ?.let { imageView.setProfileImage(it.userId, it.username) }
                    ?: run { imageView.visibility = View.GONE }
            }
        } else {
            // Also hidden on the own profile, even when friends are passed in.
            binding.mutualFriendsContainer.visibility = View.GONE
        }
    }

    /**
     * The suggested users are the viewed user's friends who are not friends of the current user.
     * The pending list is fixed when the viewed friends arrive, and only their friend statuses are
     * refreshed from then on.
     */
    private fun setupPrivateSuggestedUsers(userFriends: List<UserFriendModel>) {
        // Gets all the users that is not a mutual friend
        val pendingList = userFriends.filter { !currentUserViewModel.isCurrentUserFriendWithUser(it.userId) }

        if (pendingList.isEmpty()) {
            binding.privateSuggestedUsers.visibility = View.GONE
        } else {
            // Observe friends to update friend status on pending list
            currentUserViewModel.friends.observe(viewLifecycleOwner) { friendsMapData ->
                binding.privateSuggestedUsers.visibility = View.VISIBLE
                // Updates friendStatus on visible users
                // and returns a list of available users.
                val usersToDisplay = pendingList.map {
                    // A new Friend is built for each pending user on every emission, so statuses
                    // never carry over from an earlier pass.
                    val userToCheck = Friend(it.userId, it.username)
                    // The first friend model whose users list holds this id wins. No match, or a
                    // null users list, leaves the user as NOT_FRIENDS.
                    val friendModel = friendsMapData.values.firstOrNull { friendModel ->
                        friendModel.users?.contains(userToCheck.userId) ?: false
                    }
                    userToCheck.friendStatus = if (friendModel != null) {
                        // Requires a signed-in user. A null result from parseFriendStatus also
                        // falls back to NOT_FRIENDS.
                        friendModel.parseFriendStatus(AuthManager.currentUser!!.uid) ?: FriendStatus.NOT_FRIENDS
                    } else {
                        FriendStatus.NOT_FRIENDS
                    }
                    // The model id travels with the Friend so that accept and remove actions from
                    // the suggested list can find the friendship record.
                    userToCheck.friendModelId = friendModel?.id
                    return@map userToCheck
                }

                suggestedUsersAdapter.updateList(usersToDisplay)
            }
        }
    }

    /**
     * Chooses the icon from the tab position and selection. The own profile has four known
     * positions (garage, tracked, planned, statistics) and another user's has three (garage,
     * tracked, statistics). Any higher position is the feed tab, which keeps the preset selected
     * icon when selected and switches to the plain feed icon otherwise.
     */
    private fun getTabIcon(fragment: ProfileFragment, progress: Int, didSelect: Boolean): Drawable? {
        var icon  = R.drawable.feed_tab_icon_selected

        if (fragment.isOtherUser) {
            if (progress == 0) {
                icon = if (didSelect) R.drawable.garage_tab_icon_selected
                else R.drawable.garage_tab_icon
            } else if (progress == 1) {
                icon = if (didSelect) R.drawable.tracked_tab_icon_selected
                else R.drawable.tracked_tab_icon
            } else if (progress == 2) {
                icon = if (didSelect) R.drawable.statistics_tab_icon_selected
                else R.drawable.statistics_tab_icon
            } else {
                if (!didSelect) icon = R.drawable.feed_tab_icon
            }
        } else {
            if (progress == 0) {
                icon = if (didSelect) R.drawable.garage_tab_icon_selected
                else R.drawable.garage_tab_icon
            } else if (progress == 1) {
                icon = if (didSelect) R.drawable.tracked_tab_icon_selected
                else R.drawable.tracked_tab_icon
            } else if (progress == 2) {
                icon = if (didSelect) R.drawable.planned_tab_icon_selected
                else R.drawable.planned_tab_icon
            } else if (progress == 3) {
                icon = if (didSelect) R.drawable.statistics_tab_icon_selected
                else R.drawable.statistics_tab_icon
            } else {
                if (!didSelect) icon = R.drawable.feed_tab_icon
            }
        }
        // Loaded through AppCompatResources, which also resolves vector drawables; this needs the
        // fragment to be attached, because of requireContext.
        return AppCompatResources.getDrawable(fragment.requireContext(), icon)
    }

    /**
     * The mediator sets the first icons, with only position 0 drawn as selected, and clears the
     * text. After that the listener swaps each tab's icon as selection moves.
     */
    private fun setupTopTabBar() {
        // Labels for tabs
        TabLayoutMediator(
            binding.tabBar,
            binding.viewpager,
            TabLayoutMediator.TabConfigurationStrategy { tab, progress ->
                tab.icon = getTabIcon(this, progress, progress == 0)
                tab.text = null
            }).attach()

        // Setup Tab Bar
        binding.tabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener  {
            override fun onTabReselected(tab: TabLayout.Tab?){}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // A null tab position falls back to 0, so a null tab would repaint the first icon.
                tab?.icon = getTabIcon(this@ProfileFragment, tab?.position ?: 0, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.icon = getTabIcon(this@ProfileFragment, tab?.position ?: 0, true)
            }

        })

        // Remove dividers
        val tabBarLayout = binding.tabBar.getChildAt(0) as LinearLayout
        // Assumes the first child of the TabLayout is a LinearLayout; setting showDividers to 0
        // turns off every divider in it.
        tabBarLayout.showDividers = 0
    }

    /**
     * Binds the card to one of two profile LiveData objects. The own profile also gets observers
     * that rebuild the completion cards and progress bar, and that count friends from the friends
     * map.
     */
    private fun setupPresentedData() {
        val currentUserProfile = if (!isOtherUser) {
            currentUserViewModel.currentUserProfile
        } else {
            viewingProfileViewModel.viewedProfile
        }

        currentUserProfile.observe(viewLifecycleOwner) { profile ->
            if (!isOtherUser) {
                // Each own-profile emission reloads the private props, which hold the completion
                // flags getProgressCards reads.
                currentUserViewModel.getCurrentUserPrivateProps()
            }

            // A null profile leaves the card exactly as it was.
            if (profile != null) {
                setupPrivateProfile(isProfilePrivate(profile), profile.fullName)
                setProfileImage(profile)
                setProfileName(profile)
                setProfileLocation(profile.city)
                setNumberOfFriends(profile.nrOfFriends)
                setBio(profile.bio)
                // Called on every non-null profile emission, and each call adds another observer
                // on viewedProfileFriends.
                observeUserFriends()
            }
        }

        if (!isOtherUser) {
            currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) {
                // Completion is recalculated first, so that the rebuilt card list and the progress
                // percentage below reflect the newly emitted profile.
                currentUserViewModel.updateProfileCompletion()
                adapterViewPagerAdapter.updateList(getProgressCards())
                setupProgressBar()
            }

            // A vehicle change can complete or reopen the vehicle step, so the cards and progress
            // bar are rebuilt here as well.
            currentUserViewModel.currentUserVehicles.observe(viewLifecycleOwner) {
                if (!isOtherUser)
                    currentUserViewModel.updateProfileCompletion()
                adapterViewPagerAdapter.updateList(getProgressCards())
                setupProgressBar()
            }

            // Displays number of friends.
            currentUserViewModel.friends.observe(viewLifecycleOwner) { friendsData ->
                val nrOfFriends = friendsData.count { it.value.isFriends }
                binding.friendsNumber.text = nrOfFriends.toString()
            }
        }
    }

    /**
     * Either flag being true makes the profile private; the argument can force privacy but cannot
     * lift it.
     */
    private fun isProfilePrivate(profile: UserModel): Boolean =
        if (isPrivate) true else profile.isPrivate

    /*
        Load profile image from storage.
     */
    private fun setProfileImage(profile: UserModel) {
        // With no signed-in user, the own-profile path uses an empty id.
        val profileImageUserId = if (!isOtherUser) {
            AuthManager.currentUser?.uid ?: ""
        } else {
            userId
        }

        // The download URL only fills profileImageUri and does not itself change the avatar view.
        StorageManager.getUserImageRef(profileImageUserId, size = ImageSize.NONE).downloadUrl.addOnSuccessListener { uri ->
            profileImageUri = uri
        }

        binding.avatar.setContent {
            // The avatar view's content is the ProfileImageContent composable, given the user id,
            // the profile and this fragment.
            ProfileImageContent(profileImageUserId, profile, this)
        }
    }

    private fun uploadNewProfileImage(uri: Uri) {
        // The application context is taken before the upload, so the callbacks work even if the
        // fragment has been detached by the time they run.
        val appContext = requireContext().applicationContext
        StorageManager.uploadProfileImage(uri, object : ImageUploadCallback {
            override fun onSuccess(downloadUri: String) {
                // The has-image flag is set only once the server has the image; the profile is
                // posted again so observers rebuild the completion cards after the flag changes.
                val profile = currentUserViewModel.currentUserProfile.value
                currentUserViewModel.setHasProfileImage()
                currentUserViewModel._currentUserProfile.postValue(profile)
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(appContext)
                val editor = sharedPref.edit()
                val value = System.currentTimeMillis()
                // Saving a new timestamp when an upload succeeds gives a new cache signature,
                // which presumably makes cached avatar images reload. On an upload error the
                // locally cached image is dropped again.
                editor.putLong("cachedSignature", value)
                // commit writes the preference synchronously and returns only after the write.
                editor.commit()
            }

            override fun onError(exception: Exception?) {
                CacheService.profileImages.remove(AuthManager.currentUser?.uid ?: "")
                // The unchanged profile is posted again, so observers redraw the avatar without
                // the cached bitmap that was just removed.
                currentUserViewModel._currentUserProfile.postValue(currentUserViewModel.currentUserProfile.value)
                Toast.makeText(appContext, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /*
        Display the profile name on the card.
     */
    private fun setProfileName(profile: UserModel) {
        // The text comes from getNameString(profile), not straight from profile.fullName.
        val fullName = getNameString(profile)
            binding.name.text = fullName
    }

    /*
            Display how many friends current user or presented user has.
     */
    private fun setNumberOfFriends(nrOfFriends: Int) {
        // On the own profile the count comes from the friends observer in setupPresentedData, so
        // this returns at once.
        if (!isOtherUser)
            return

        // Both the label and the number open the friend list. A count of zero passes true, and
        // goToFriendsList then does nothing.
        binding.friends.setSafeOnClickListener {
            goToFriendsList(nrOfFriends == 0)
        }
        binding.friendsNumber.setSafeOnClickListener {
            goToFriendsList(nrOfFriends == 0)
        }
        binding.friendsNumber.text = nrOfFriends.toString()
    }

    /*
        Display the user's city on the card.
     */
    private fun setProfileLocation(city: String?) {
        // A null city shows an empty string, so the location text is cleared instead of keeping an
        // old value.
        binding.location.text = city ?: ""
    }

    /**
     * Set up users bio, if it exists.
     */
    private fun setBio(bio: String?) {
        // A blank bio, such as one made only of spaces, hides the view just as null does.
        if (bio.isNullOrBlank()) {
            binding.bio.visibility = View.GONE
        } else {
            binding.bio.visibility = View.VISIBLE
            binding.bio.text = bio
        }
    }

    /**
     * Two observers write the distance text. The first rewrites it when the current profile's unit
     * changes, using the statistics already loaded, and the second writes all three figures when
     * statistics arrive. The labels and text sizes are set once, straight away.
     */
    private fun setupStatistics() {
        // Set unit for total distance.
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) {
            // A null profile means kilometres. A unit string that cannot be parsed gives null, and
            // then nothing is written.
            val unit = if (it == null) DistanceUnit.KILOMETER else it.distanceUnit.getDistanceUnitFromString()
            if (unit != null) {
                // Statistics may not have loaded yet, and in that case only the unit is known and
                // the text stays as it is.
                val statistics = currentUserViewModel.currentUserStatistics.value ?: return@observe
                binding.statistics2.setTopTextFirst(
                    String.format(
                        Locale.US,
                        "%.0f",
                        unit.convertLengthUnit(statistics.total.distance)
                    ) + " ${getString(unit.getPresentableDistanceUnit())}"
                )
            }
        }

        // Set total statistics depending on observed user (or current user).
        val userStatisticsObserver = if (isOtherUser) { viewingProfileViewModel.viewedProfileStatistics } else { currentUserViewModel.currentUserStatistics }
        // The distance unit always comes from the current user's own profile, even when another
        // user's statistics are shown; without a profile or a parsable unit it is kilometres.
        userStatisticsObserver.observe(viewLifecycleOwner) { statistics ->
            val unit = (currentUserViewModel.currentUserProfile.value?.distanceUnit.getDistanceUnitFromString()) ?: DistanceUnit.KILOMETER
            if (statistics != null) {
                binding.statistics1.setTopTextFirst(statistics.total.sessions.toString())
                // "%.0f" rounds the converted distance to a whole number, so 1234.6 becomes
                // "1235", followed by a space and the unit label; Locale.US keeps the digit
                // formatting the same on every device.
                binding.statistics2.setTopTextFirst(
                    String.format(
                        Locale.US,
                        "%.0f",
                        unit.convertLengthUnit(statistics.total.distance)
                    ) + " ${getString(unit.getPresentableDistanceUnit())}"
                )
                // The duration is stored in seconds and formatted by
                // secondsToTimeStringSplitShort.
                binding.statistics3.setTopTextFirst(statistics.total.duration.secondsToTimeStringSplitShort())
            }
        }

        binding.statistics1.setBottomText(getString(R.string.Number_of_routes))
        binding.statistics1.topTextViewFirst.textSize = STATISTICS_TOP_SIZE
        binding.statistics2.setBottomText(getString(R.string.Total_distance))
        binding.statistics2.topTextViewFirst.textSize = STATISTICS_TOP_SIZE
        binding.statistics3.setBottomText(getString(R.string.Duration))
        binding.statistics3.topTextViewFirst.textSize = STATISTICS_TOP_SIZE
    }

    /*
        Setup the custom toolbar.
        This watches for observed mutual friend state and update the UI accordingly.
     */
    private fun setupToolbar() {
        // Three layouts, chosen once when the view is created. Another user who is a friend gets a
        // chat action; the own profile hides the toolbar and shows the settings button; another
        // user who is not a friend gets an overflow menu with report and block.
        binding.profileToolbar.title = resources.getString(R.string.Profile)
        binding.profileToolbar.setOnClickBack {
            activityCommunicator.onBackPressed()
        }

        if (isOtherUser && currentUserViewModel.isCurrentUserFriendWithUser(userId)) {
            binding.profileToolbar.setActionIcon(ContextCompat.getDrawable(requireContext(), R.drawable.chat_bubble))
            binding.profileToolbar.setOnClickAction {
                // An empty id is passed when userId is null.
                activityCommunicator.navigateToFriendChat(currentUserViewModel.getFriendToOpenChat(userId ?: ""))
            }
            binding.settingsButton.visibility = View.GONE
        } else {
            if (!isOtherUser) {
                binding.profileToolbar.setHideToolbar(true)
                binding.settingsButton.visibility = View.VISIBLE
                binding.settingsButton.setSafeOnClickListener {
                    activityCommunicator.startNewActivity(SettingsActivity::class.java)
                }
                // Returns so that the own profile never gets the report and block menu below.
                return
            }

            binding.profileToolbar.setHideAction(true)
            binding.settingsButton.visibility = View.GONE
            binding.profileToolbar.defaultToolbar.overflowIcon = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.falafel
            )
            // The item ids 0 and 1 added here are the ones the click listener switches on.
            binding.profileToolbar.defaultToolbar.menu.add(0, 0, 0, getString(R.string.report_user))
            // The block or unblock title is chosen once, when the menu is built, and is not
            // updated afterwards.
            binding.profileToolbar.defaultToolbar.menu.add(
                0,
                1,
                0,
                getString(
                    if (currentUserViewModel.blockedUsers.contains(userId)) R.string.unblock_user
                    else R.string.block_user
                )
            )

            binding.profileToolbar.defaultToolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    0 -> {
                        activityCommunicator.navigateFullscreen(
                            ReportFragment.newInstance(
                                viewingProfileViewModel.viewedProfile.value?.fullName ?: "Unknown Name",
                                userId ?: ""
                            ),
                            R.animator.slide_up,
                            R.animator.slide_down
                        )
                    }
                    1 -> {
                        // The blocked state is read again at click time, so the alert matches the
                        // current list even if the menu title is stale.
                        val isBlocked = currentUserViewModel.blockedUsers.contains(userId)
                        val alert = GarraroAlert.Builder(requireActivity())
                        alert
                            .setTitle(
                                getString(
                                    if (isBlocked) R.string.unblock_user
                                    else R.string.block_user
                                )
                            )
                            .setDescription(getString(R.string.block_description))
                            .setPrimaryButton(
                                getString(
                                    if (isBlocked) R.string.unblock
                                    else R.string.block
                                ), R.color.colorAlarm
                            ) {
                                // Blocking sends the viewed profile model with its userId field
                                // set to this fragment's userId; nothing happens when no profile
                                // has loaded.
                                if (isBlocked) currentUserViewModel.unblockUser(userId ?: "")
                                else (viewingProfileViewModel.viewedProfile.value as UserModel?)?.let { currentUserViewModel.blockUser(it.apply { userId = this@ProfileFragment.userId }) }
                            }
                            .setSecondaryButton(getString(R.string.Cancel))
                            .build()
                            .show()
                    }
                }
                // Returning true marks every menu click as handled.
                true
            }
        }
    }

    /**
     * The own profile hides the button. For another user, every friends emission resets the button
     * state and replaces its click handler, so the handler always uses the latest status and
     * friendship id.
     */
    private fun setupFriendRequestButton() {
        if (isOtherUser) {
            // Requires a signed-in user; the double-bang assertion throws otherwise.
            val uid = AuthManager.currentUser!!.uid
            currentUserViewModel.friends.observe(viewLifecycleOwner) { friendsMap ->
                val friend = friendsMap[userId]
                // A missing entry for this user means NOT_FRIENDS; otherwise the status is worked
                // out from the current user's point of view.
                val friendStatus = if (friend == null) FriendStatus.NOT_FRIENDS else friend.parseFriendStatus(uid)

                binding.friendButton.setFriendStatus(friendStatus)
                binding.friendButton.setOnClick(SafeClickListener(onSafeCLick = {
                    val viewedFriend = Friend(userId ?: "", viewingProfileViewModel.viewedProfile.value?.fullName ?: "")
                    viewedFriend.friendStatus = friendStatus
                    viewedFriend.friendModelId = friend?.id
                    handleFriendButtonCLicked(viewedFriend)
                }))
            }
        } else {
            binding.friendButton.root.visibility = View.GONE
        }
    }

    /*
     This should trigger different methods depending on the currently observed friendStatus
     */
    fun handleFriendButtonCLicked(friend: Friend) {
        // Each status maps to one action: NOT_FRIENDS sends a request, REQUEST_SENT withdraws it
        // at once, REQUEST_RECEIVED accepts it, and FRIENDS asks before removing. Withdraw, accept
        // and remove need friendModelId and silently do nothing without it; any other status is
        // ignored.
        when (friend.friendStatus) {
            FriendStatus.NOT_FRIENDS -> {
                // The daily quota is checked before the blocked list, so a user over the quota
                // sees the quota alert even for a blocked user.
                if (firestoreViewModel.isFriendRequestDailyQuotaReached()) {
                    GarraroAlert.showErrorAlert(
                        activity = requireActivity(),
                        title = getString(R.string.friend_request_block_title),
                        description = getString(R.string.friend_request_block_description)
                    )
                    MixpanelService.Event.Friends.friendRequestBlocked(context)
                    return
                }
                if (currentUserViewModel.blockedUsers.contains(friend.userId)) {
                    showYouHaveBlockedAlert()
                    return
                }
                // Sending a request requires a signed-in user.
                val currentUserId = AuthManager.currentUser?.uid!!
                val currentUserName = currentUserViewModel.currentUserProfile.value?.fullName ?: ""
                // The request carries both user ids, and a map from each id to a display name; the
                // current user's name is empty if their profile has not loaded.
                val users = listOf(currentUserId, friend.userId)
                val usernames = hashMapOf(
                    currentUserId to currentUserName,
                    friend.userId to friend.username
                )
                // Analytics are recorded only inside the callback passed to sendFriendRequest.
                FriendsManager.sendFriendRequest(users, usernames) {
                    MixpanelService.Event.Friends.FriendRequestSent(EntryPoint.PROFILE).track(context)
                    MixpanelService.User.Friends.IncrementFriendRequestsSent(context)
                }
            }
            FriendStatus.REQUEST_SENT -> {
                friend.friendModelId?.let { handleRemove(it, true) }
            }
            FriendStatus.REQUEST_RECEIVED -> {
                if (currentUserViewModel.blockedUsers.contains(friend.userId)) {
                    showYouHaveBlockedAlert()
                    return
                }
                // The Message is handed to acceptFriendRequest along with the friendship id.
                val instructions = Message(
                    false,
                    getString(R.string.garraro),
                    getString(R.string.Start_chatting),
                    null,
                    null
                )
                friend.friendModelId?.let { FriendsManager.acceptFriendRequest(it, instructions) }

            }
            FriendStatus.FRIENDS -> {
                friend.friendModelId?.let { handleRemove(it) }
            }
            else -> {}
        }
    }

    private fun showYouHaveBlockedAlert() {
        GarraroAlert.showErrorAlert(
            activity = requireActivity(),
            title = getString(R.string.you_have_blocked_user),
            description = getString(R.string.you_have_blocked_user_description)
        )
    }

    /*
        Display or hide the profile progress card and the progress bar
        and flip the { V } according to the state of the accordion.
     */
    private fun setupProfileCollapse() {
        // Only the own profile has the collapsible card section; another user's profile hides the
        // whole container.
        if (isOtherUser) {
            binding.containerCollapse.visibility = View.GONE
        } else {
            binding.containerCollapse.setOnClickListener {
                if (binding.viewpagerCollapsedContainer.visibility == View.GONE) {
                    // The page indicator is shown only when there are at least two cards, since a
                    // single card has nothing to page through.
                    if (adapterViewPagerAdapter.infoList.size <= 1)
                        binding.imagePagerIndicator.visibility = View.GONE
                    else
                        binding.imagePagerIndicator.visibility = View.VISIBLE
                    binding.viewpagerCollapsedContainer.visibility = View.VISIBLE
                    // The arrow is turned 180 degrees while open and back to 0 when closed.
                    binding.iconArrowProfile.rotation = 180.0F
                } else {
                    binding.viewpagerCollapsedContainer.visibility = View.GONE
                    binding.iconArrowProfile.rotation = 0.0F
                }
            }
        }
    }

    /**
     * Both progress values animate from the bar's current primary progress to the target over 300
     * ms with acceleration. The primary one starts 50 ms later, so the secondary bar leads it; for
     * example, going from 70 to 90 moves the secondary bar first, with the primary following just
     * behind.
     */
    private fun progressBarAnimate(progress: Int) {
        val secondaryAnimation = ObjectAnimator.ofInt(
            binding.locationProgressBar,
            "secondaryProgress",
            binding.locationProgressBar.progress,
            progress
        )
        val primaryAnimation = ObjectAnimator.ofInt(
            binding.locationProgressBar,
            "progress",
            binding.locationProgressBar.progress,
            progress
        )
        secondaryAnimation.duration = 300
        secondaryAnimation.interpolator = AccelerateInterpolator()

        primaryAnimation.duration = 300
        primaryAnimation.interpolator = AccelerateInterpolator()
        primaryAnimation.startDelay = 50

        secondaryAnimation.start()
        primaryAnimation.start()
    }


    /**
     * Maps the number of cards still shown to a percentage: each missing step takes off 10 points
     * from 100, so 0 cards is 100% and 4 cards is 60%. The section is closed again on every call,
     * and it is hidden entirely once nothing is left.
     */
    private fun setupProgressBar() {
        if (isOtherUser) {
            binding.containerCollapse.visibility = View.GONE
        } else {
            binding.viewpagerCollapsedContainer.visibility = View.GONE
            binding.iconArrowProfile.rotation = 0.0F
            val progressMessage = getString(R.string.profile_complete)

            // getProgressCards never returns more than four cards, so the when covers every count
            // it can produce.
            val progress = adapterViewPagerAdapter.infoList.size
            when (progress) {
                0 -> {
                    progressBarAnimate(100)
                    // "%d" in the resource is replaced as plain text with the finished percentage,
                    // percent sign included.
                    binding.progressBarText.text = progressMessage.replace("%d", "100%")
                    binding.containerCollapse.visibility = View.GONE
                }
                1 -> {
                    progressBarAnimate(90)
                    binding.progressBarText.text = progressMessage.replace("%d", "90%")
                    binding.containerCollapse.visibility = View.VISIBLE
                }
                2 -> {
                    progressBarAnimate(80)
                    binding.progressBarText.text = progressMessage.replace("%d", "80%")
                    binding.containerCollapse.visibility = View.VISIBLE
                }
                3 -> {
                    progressBarAnimate(70)
                    binding.progressBarText.text = progressMessage.replace("%d", "70%")
                    binding.containerCollapse.visibility = View.VISIBLE
                }
                4 -> {
                    progressBarAnimate(60)
                    binding.progressBarText.text = progressMessage.replace("%d", "60%")
                    binding.containerCollapse.visibility = View.VISIBLE
                }
            }
        }
    }

    /*
        Abort a pending friend request directly,
        otherwise ask before removing the friend.
     */
    private fun handleRemove(id: String, shouldAbort: Boolean = false) {
        // Withdrawing a request uses an empty callback, so it sets no loading state and leaves the
        // back stack unchanged.
        if (shouldAbort) {
            FriendsManager.removeFriend(id) {}
            return
        } else {
            showRemoveFriendAlert(id)
        }
    }

    /**
     * The loading indicator is shown from the call until the callback; only a successful removal
     * clears the back stack.
     */
    private fun removeFriend(id: String) {
        activityCommunicator.setLoading(true)
        FriendsManager.removeFriend(friendModelId = id) { success ->
            activityCommunicator.setLoading(false)
            if (success) {
                activityCommunicator.clearBackStack()
            }
        }
    }

    /*
        Ask the user to confirm removing the friend.
     */
    private fun showRemoveFriendAlert(id: String) {
        // The friendship is removed only when the primary button is pressed; the secondary button
        // just closes the alert.
        GarraroAlert.Builder(requireActivity())
            .setTitle(getString(R.string.Are_you_sure))
            .setDescription(getString(R.string.are_you_sure_remove_friend))
            .setPrimaryButton(getString(R.string.Yes)) {
                removeFriend(id)
            }
            .setSecondaryButton()
            .build()
            .show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ActivityCommunicator) {
            // Every navigation and loading call in this class goes through the host activity, so
            // it must implement ActivityCommunicator.
            throw RuntimeException("${requireContext()} must implement ActivityCommunicator")
        }
        activityCommunicator = context
    }

    /**
     * BIO and LOCATION both open the profile editor. PICTURE opens the media picker only once the
     * current profile has loaded, and is ignored before then.
     */
    override fun onItemClicked(itemType: SwipeCardType) {
        when (itemType) {
            SwipeCardType.PICTURE -> {
                if (currentUserViewModel.currentUserProfile.value != null)
                    openMediaBottomSheet()
            }

            SwipeCardType.BIO -> {
                activityCommunicator.navigateFullscreen(
                    EditProfileFragment.newInstance(),
                    R.animator.slide_up,
                    R.animator.slide_down
                )
            }

            SwipeCardType.VEHICLE -> {
                activityCommunicator.navigateFullscreen(
                    ProfileAddVehicleFragment(),
                    R.animator.slide_up,
                    R.animator.slide_down
                )
            }

            SwipeCardType.LOCATION -> {
                activityCommunicator.navigateFullscreen(
                    EditProfileFragment.newInstance(),
                    R.animator.slide_up,
                    R.animator.slide_down
                )
            }
        }
    }

    companion object {
        const val USER_ID = "USER_ID"
        const val IS_PRIVATE = "IS_PRIVATE"

        const val TAG = "ProfileFragment"

        /**
         * A null isPrivate is stored as false. A null userId is stored as null, which onCreate
         * reads back into userId.
         */
        @JvmStatic
        fun newInstance(userId: String? = null, isPrivate: Boolean? = null) =
            ProfileFragment().apply {
                arguments = Bundle().apply {
                    putString(USER_ID, userId)
                    putBoolean(IS_PRIVATE, isPrivate ?: false)
                }
            }
    }

    override fun handleFriendButton(friend: Friend) {
        handleFriendButtonCLicked(friend)
    }

    override fun goToProfile(userId: String) {
        activityCommunicator.navigateToProfile(userId)
    }

    internal fun openMediaBottomSheet() {
        // The picker is set to an oval crop, and its result comes back to this fragment's
        // onSuccess or onFailure.
        MediaManager.openMediaPicker(requireActivity(), this, MediaManagerOptions.Builder().withOvalCrop(true).build())
    }

    override fun onSuccess(uriList: ArrayList<Uri>) {
        // Only the first picked URI is used; an empty list does nothing.
        uriList.firstOrNull()?.let { uri ->
            val userId = AuthManager.currentUser?.uid ?: ""
            // The decoded bitmap is cached under the current user's id before the upload starts,
            // so the avatar can show the new picture straight away; on an upload error that entry
            // is removed again.
            CacheService.profileImages.put(userId, BitmapFactory.decodeFile(uri.path))
            uploadNewProfileImage(uri)
            val profile = currentUserViewModel.currentUserProfile.value
            // The same profile is posted again so that observers run and show the cached avatar.
            currentUserViewModel._currentUserProfile.postValue(profile)
        }
    }

    override fun onFailure() {
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    override fun onItemShowMoreClicked(post: FeedPostModel, listType: SocialFeedListType) {
        // The event is chosen from the state before the toggle: a collapsed post records read
        // more, and an expanded one records read less.
        if (!post.showMore) MixpanelService.Event.SocialFeed.postReadMoreClicked(context, post)
        else MixpanelService.Event.SocialFeed.postReadLessClicked(context, post)

        socialFeedViewModel.toggleShowMore(post, listType)
    }

    override fun onItemDeleteClicked(post: FeedPostModel) {
        socialFeedViewModel.deletePost(context, post)
    }

    override fun onItemLikeClicked(post: FeedPostModel, didLikeCallback: (Boolean) -> Unit) {
        // A post by a blocked user is not liked; the callback gets false, so the caller can keep
        // its like state unchanged.
        if (currentUserViewModel.blockedUsers.contains(post.userId)) {
            showYouHaveBlockedAlert()
            didLikeCallback(false)
        } else {
            // The liker's id and name come from firestoreViewModel's profile, with empty strings
            // if it has not loaded.
            val userId = firestoreViewModel.currentUserProfile.value?.userId ?: ""
            val username = firestoreViewModel.currentUserProfile.value?.fullName ?: ""

            MixpanelService.User.SocialFeed.IncrementSocialPostLikesGiven(context)
            socialFeedViewModel.toggleLike(context, userId, username, post)

            // True is reported straight after toggleLike is called, without waiting for any result
            // from it.
            didLikeCallback(true)
        }
    }

    override fun onItemClicked(post: FeedPostModel?, listType: SocialFeedListType) {
        // A null post is ignored.
        if (post == null) return

        activityCommunicator.navigateFullscreen(
            SocialFeedPostDetailFragment.newInstance(post.id, listType),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onItemLikesClicked(postId: String, listType: SocialFeedListType) {
        // Loading starts before navigation, so the likes screen opens with the request already
        // under way.
        socialFeedViewModel.loadLikes(postId)

        activityCommunicator.navigateFullscreen(
            SocialFeedLikesFragment.newInstance(postId, listType),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onItemProfileClicked(userId: String) {
        val currentUserId = AuthManager.currentUser?.uid ?: ""

        // We can't visit our own profile again from profile
        if (userId == currentUserId || this.userId == userId) {
            return
        }

        activityCommunicator.navigateFullscreen(
            newInstance(userId),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onItemCommentsClicked(postId: String, listType: SocialFeedListType) {
        // Comments start loading before the comments screen is shown, in the same way as likes.
        socialFeedViewModel.loadComments(postId)

        activityCommunicator.navigateFullscreen(
            SocialFeedCommentsFragment.newInstance(postId, listType),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onItemBlockClicked(postId: String, listType: SocialFeedListType) {
        // Blocking needs an activity, so the click is ignored when the fragment is not attached to
        // one.
        activity?.let { safeActivity ->
            socialFeedViewModel.blockPost(safeActivity, postId, listType)
        }
    }
}
