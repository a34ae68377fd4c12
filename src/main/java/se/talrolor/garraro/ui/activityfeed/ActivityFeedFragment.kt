/*
 * Shows the user's activity feed as a swipeable list and sends each tapped item to the screen its
 * activity type calls for. The fragment shares ActivityFeedViewModel, CurrentUserViewModel and
 * SocialFeedViewModel with its host activity, and it navigates through that host cast to
 * ActivityCommunicator and TabActivityCommunicator. onCreateView binds the layout, captures the
 * host and wires the list to viewModel.activities. onStart then marks all activities as seen, and
 * onResume reports the screen for analytics. Item taps, chat opening, friend-request answers and
 * profile taps arrive through the ActivityFeedItemClickListener callbacks, which mostly
 * acknowledge the activity in the view model before navigating.
 */
package se.talrolor.garraro.ui.activityfeed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.ActivityModel
import se.talrolor.garraro.data.model.ActivityType
import se.talrolor.garraro.data.model.AddedRouteToFavOnWebDetails
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.FriendRequestReceivedDetails
import se.talrolor.garraro.data.model.RouteCommentedDetails
import se.talrolor.garraro.data.model.RouteLikedDetails
import se.talrolor.garraro.data.model.RouteSavedDetails
import se.talrolor.garraro.data.model.RouteStartedWithSafetyTrackingDetails
import se.talrolor.garraro.data.model.SocialPostDetails
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.ActivityFeedFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.SwipeToDeleteCallback
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.common.webview.WebViewFragment
import se.talrolor.garraro.ui.friends.ChatFragment
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel

class ActivityFeedFragment : Fragment(), ActivityFeedItemClickListener {

    private lateinit var binding: ActivityFeedFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var tabCommunicator: TabActivityCommunicator

    /**
     * Because this view model is scoped to the host activity, its activity list outlives a
     * recreated fragment view, and any other fragment of the same activity that asks for it gets
     * this same instance.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val socialFeedViewModel: SocialFeedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_feed_fragment, container, false)
        // The host activity must implement both interfaces, or these casts throw. They run before
        // setup() because the back button handler set there uses activityCommunicator.
        activityCommunicator = activity as ActivityCommunicator
        tabCommunicator = activity as TabActivityCommunicator

        setup()
        setupActivityList()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        context.let {
            MixpanelService.Screen.track(it, Screen.ACTIVITY_FEED)
        }
        EventService.setScreenName(EventScreen.activityFeedScreen)
    }


    private fun setup() {
        binding.backBtnContainer.setOnClickListener {
            activityCommunicator.popStack()
        }
    }

    private fun setupActivityList() {
        val adapter = ActivityFeedAdapter(this)
        binding.activityList.adapter = adapter

        // Each emission replaces the adapter's list and clears the adapter's initial-loading flag.
        // An empty list, for example size 0 after the last item is swiped away, shows the
        // empty-state view instead.
        viewModel.activities.observe(viewLifecycleOwner) {
            adapter.isInitialLoading = false
            binding.emptyState.visibility = if (it.size == 0) View.VISIBLE else View.GONE
            adapter.submitList(it)
        }

        // swiping an item removes that activity
        val swipeToDeleteCallback: SwipeToDeleteCallback = object : SwipeToDeleteCallback(requireContext()) {
            // removeActivityAt gets the holder's adapter position, not an id. The view model's
            // list must therefore be in the same order as the list submitted to the adapter, or a
            // different activity is removed.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                viewModel.removeActivityAt(viewHolder.adapterPosition)
            }
        }
        val itemTouchhelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchhelper.attachToRecyclerView(binding.activityList)

        binding.activityList.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the top matter here. If the first fully visible item is position
                // 0, the user is at the top, and the list scrolls to 0 so the new item comes into
                // view. A user scrolled further down keeps their place.
                if (positionStart == 0) {
                    val llm = binding.activityList.layoutManager as LinearLayoutManager
                    if (llm.findFirstCompletelyVisibleItemPosition() == 0) {
                        binding.activityList.smoothScrollToPosition(0)
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so each return to the feed marks all
        // current activities as seen again.
        viewModel.setSeenOnAllActivities()
    }

    override fun onItemClicked(activity: ActivityModel) {
        // The activity is acknowledged before the type switch, so types that fall through to the
        // empty else branch are acknowledged too.
        viewModel.setActivityAcknowledged(activity.id)
        when (activity.type) {
            ActivityType.FRIEND_REQUEST_ANSWERED, ActivityType.FRIEND_REQUEST_RECEIVED -> {
                activityCommunicator.navigateFullscreen(
                    ProfileFragment.newInstance(activity.userId),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
            ActivityType.RIDE_STARTED, ActivityType.UNKNOWN -> {
                // The chat opens only when activity.userId is a key in the current friends map and
                // that entry has an id. That id is passed on as friendsModelId; otherwise the tap
                // does nothing beyond the acknowledgement.
                currentUserViewModel.friends.value?.get(activity.userId)?.id?.let {
                    goToChat(activity.userId, activity.userName, it, activity.id)
                }
            }
            ActivityType.ROUTE_SAVED -> {
                // Each details cast depends on the details object having the class that matches
                // activity.type. Of the four route types, only ROUTE_COMMENTED passes true as the
                // second argument.
                activityCommunicator.navigateToRoute((activity.details as RouteSavedDetails).routeId, false)
            }
            ActivityType.ADDED_ROUTE_TO_FAV_ON_WEB -> {
                activityCommunicator.navigateToRoute((activity.details as AddedRouteToFavOnWebDetails).routeId, false)
            }
            ActivityType.ROUTE_COMMENTED -> {
                activityCommunicator.navigateToRoute((activity.details as RouteCommentedDetails).routeId, true)
            }
            ActivityType.ROUTE_LIKED -> {
                activityCommunicator.navigateToRoute((activity.details as RouteLikedDetails).routeId, false)
            }
            //safety tracking

            ActivityType.RIDE_STARTED_WITH_SAFETY_TRACKING -> {
                // The tracking id is appended to a fixed web address and opened fullscreen in a
                // web view titled with the safety_tracking string. The click event is logged after
                // navigation is requested.
                val trackingId = (activity.details as RouteStartedWithSafetyTrackingDetails).trackingId
                activityCommunicator.navigateFullscreen(
                    WebViewFragment.newInstance("https://safetytracking.app.example/$trackingId", true, getString(R.string.safety_tracking)),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
                EventService.logEvent(Event.viewSafetyTrackingClicked)
            }
            ActivityType.ADDED_AS_SAFETY_TRACKING_VIEWER -> {
                activityCommunicator.navigateToSafetyTrackingInfo(activity.userId,activity.userName)
            }
            //social posts
            ActivityType.SOCIAL_POST_MENTION, ActivityType.SOCIAL_POST_UPLOADED, ActivityType.SOCIAL_POST_LIKED, ActivityType.SOCIAL_POST_COMMENT, ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_POST, ActivityType.SOCIAL_POST_COMMENT_MENTIONED_IN_COMMENT -> {
                // All six social post types share the SocialPostDetails shape, so their post and
                // comment ids go to the same navigation call.
                val postId = (activity.details as SocialPostDetails).postId
                val commentId = (activity.details as SocialPostDetails).commentId
                activityCommunicator.navigateToSocialPost(postId,commentId)
            }
            else -> {}
        }
    }

    override fun goToChat(userId: String, userName: String, friendsModelId: String, activityId: String) {
        // This acknowledges the activity again, because goToChat can also be called directly as a
        // listener callback, not only from onItemClicked.
        viewModel.setActivityAcknowledged(activityId)
        //only open the chat if the user is still a friend
        if (currentUserViewModel.isCurrentUserFriendWithUser(userId)) {
            // The chat fragment gets the id read back from the Firestore document reference that
            // FirestoreManager builds for friendsModelId.
            val friendsModelDocId = FirestoreManager.getFriendDocumentRef(friendsModelId).id
            activityCommunicator.navigateFullscreen(
                ChatFragment.newInstance(friendsModelDocId, userId, userName),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        } else {
            Log.d("friends", "Not friends")
        }
    }

    /**
     * Accepting keeps the item in the feed and stores a copy of its details with answered set to
     * true. Rejecting removes the activity from the feed.
     */
    override fun answerFriendRequestActivity(activityId: String, details: FriendRequestReceivedDetails, accepted: Boolean) {
        if (accepted) {
            viewModel.updateActivityDetail(activityId, details.copy().apply { answered = true })
        } else {
            viewModel.removeActivity(activityId)
        }
    }

    override fun profileClicked(userId: String) {
        activityCommunicator.navigateToProfile(userId)
    }

    companion object {
        /**
         * The arguments bundle is always empty, and onCreate reads nothing from it.
         */
        fun newInstance() =
            ActivityFeedFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
