/*
 * Shows one social feed, chosen by a list type passed in the fragment arguments, as a RecyclerView
 * with a skeleton list shown during loads and a placeholder shown for empty or location-less
 * states. Feed state lives in the activity-scoped SocialFeedViewModel: the fragment submits the
 * "fetched" list for its type to the adapter, and whenever the plain posts list or the deals
 * change it merges deals into a copy and writes the result back through updatePosts. More posts
 * are requested as a touch drag nears the end of the list, and pull-to-refresh reloads the feed.
 * For a LOCAL feed with no location, pull-to-refresh resolves the location first. onCreateView
 * must read the arguments before setupSocialFeed runs, because the adapter, the observers and the
 * initial load all depend on listType.
 */
package se.talrolor.garraro.ui.socialfeed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Locale
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.jumpScrollToTop
import se.talrolor.garraro.data.extensions.toGeoPoint
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.model.DealModel
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getScreenSize
import se.talrolor.garraro.databinding.SocialFeedListBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.main.MainActivity

/**
 * Must be built through newInstance so arguments carry the list type; the parent fragment must
 * implement OnFeedPostClickListener, and the host activity must be a MainActivity implementing
 * both ActivityCommunicator and MapCommunicator, or the casts in onCreateView and setupSocialFeed
 * throw ClassCastException.
 */
class SocialFeedListFragment : Fragment() {

    /**
     * Set only when arguments exist; without arguments this lateinit is never assigned and the
     * first read throws.
     */
    private lateinit var listType: SocialFeedListType
    /**
     * Set true when the user starts a touch drag and cleared when a page request fires, so one
     * drag triggers at most one getPosts call.
     */
    private var isScrolling = false
    /**
     * Forwarded to the adapter and used by showEmptyState to choose between "youEmpty" and
     * "profileEmpty".
     */
    private var withHeader = true

    lateinit var binding : SocialFeedListBinding
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    private lateinit var socialFeedAdapter: SocialFeedAdapter
    private lateinit var socialFeedSkeletonAdapter: SocialFeedSkeletonAdapter
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    /**
     * Scoped to the activity, so feed lists and loading flags outlive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    internal val viewModel: SocialFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // A missing parcelable falls back to GLOBAL.
            this.listType = it.getParcelable(LIST_TYPE) ?: SocialFeedListType.GLOBAL
            withHeader = it.getBoolean(WITH_HEADER, true)
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.social_feed_list, container, false)

        // The tag carries the type, e.g. "socialFeedListLOCAL", so several feed lists can be told
        // apart.
        binding.socialFeedList.tag = "socialFeedList$listType"

        activityCommunicator = activity as ActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        setupSocialFeed()

        // USER and NONE fall into the else branch and count as 0, so they always request posts
        // here; for the other types a null LiveData value gives a null count, which is not equal
        // to 0 and skips the load.
        val postCount = when (listType) {
            SocialFeedListType.GLOBAL -> viewModel.fetchedGlobalPosts.value?.size
            SocialFeedListType.LOCAL -> viewModel.fetchedLocalPosts.value?.size
            SocialFeedListType.YOU -> viewModel.fetchedYouPosts.value?.size
            SocialFeedListType.FRIENDS -> viewModel.friendsPosts.value?.size
            else -> 0
        }
        if (postCount == 0) {
            if (listType == SocialFeedListType.LOCAL) {
                // A LOCAL feed waits for a location: each new value either shows the no-location
                // placeholder, when the location is null and no local load is running, or requests
                // local posts.
                viewModel.location.observe(viewLifecycleOwner) {
                    if (it == null && !viewModel.isLocalLoading) {
                        showNoLocationState()
                    } else {
                        viewModel.getPosts(listType)
                    }
                }
            } else {
                viewModel.getPosts(listType)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs for every list type, so friends posts are requested on resume whenever they are
        // empty and no friends load is in progress; isFriendsLoading is LiveData, while the other
        // loading flags are plain booleans.
        if (viewModel.friendsPosts.value.isNullOrEmpty() && viewModel.isFriendsLoading.value != true) {
            viewModel.fetchFriendsPosts()
        }

        // FRIENDS and USER are reported under the global screen name.
        val eventScreen = when (listType) {
            SocialFeedListType.GLOBAL -> EventScreen.socialFeedGlobalScreen
            SocialFeedListType.LOCAL -> EventScreen.socialFeedLocalScreen
            SocialFeedListType.YOU -> EventScreen.socialFeedUserScreen
            else -> EventScreen.socialFeedGlobalScreen
        }

        EventService.setScreenName(eventScreen)
    }

    private fun setRecyclerViewScrollListener() {
        this.scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // SCROLL_STATE_TOUCH_SCROLL has the same value as RecyclerView's dragging state,
                // so only a finger drag arms paging; flings or programmatic scrolls alone do not.
                if(newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The friends feed never pages.
                if (listType == SocialFeedListType.FRIENDS) {
                    return
                }

                // Assumes the list uses a LinearLayoutManager; any other layout manager makes this
                // cast throw.
                val currentItems = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val totalItems = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                val isLastItemReached = when (listType) {
                    SocialFeedListType.GLOBAL -> viewModel.isGlobalLastItemReached
                    SocialFeedListType.LOCAL -> viewModel.isLocalLastItemReached
                    SocialFeedListType.YOU -> viewModel.isYouLastItemReached
                    else -> viewModel.isGlobalLastItemReached
                }
                Log.d("scroll_test", isLastItemReached.toString())
                // Paging triggers once the last visible position comes within ten of the item
                // count.
                if (isScrolling && currentItems+10 >= totalItems && !isLastItemReached) {
                    // With 40 items, the request fires once the last visible position reaches 30
                    // (30 + 10 >= 40); clearing the flag stops later onScrolled calls in the same
                    // drag from repeating the request.
                    isScrolling = false
                    viewModel.getPosts(listType)
                }
            }
        }
        binding.socialFeedList.addOnScrollListener(scrollListener)
    }

    private fun setupSocialFeed() {
        // Throws if the host activity is not a MainActivity.
        val activity = activity as MainActivity
        val size = getScreenSize(activity)
        // A signed-out user is passed to the adapter as an empty uid.
        val uid = AuthManager.currentUser?.uid ?: ""
        val countryCode = Locale.getDefault().country.lowercase()

        // Premium state is read once, when the view is created; later changes to isPremium do not
        // reach this adapter.
        socialFeedAdapter = SocialFeedAdapter(
            listType, activityCommunicator, parentFragment as OnFeedPostClickListener, size.widthPixels,
            uid, currentUserViewModel.isPremium.value == true, countryCode, withHeader
        )
        socialFeedSkeletonAdapter = SocialFeedSkeletonAdapter()
        binding.socialFeedListSkeleton.adapter = socialFeedSkeletonAdapter
        binding.socialFeedList.adapter = socialFeedAdapter
        // With no item animator, list updates from submitList appear without change animations.
        binding.socialFeedList.itemAnimator = null
        binding.socialFeedList.setItemViewCacheSize(20)

        binding.feedSwipeContainer.setOnRefreshListener {
            // A LOCAL feed without a location resolves one first; setupLocation then updates
            // viewModel.location, which onCreateView observes for LOCAL lists.
            if (listType == SocialFeedListType.LOCAL && viewModel.location.value == null) {
                getUserLocation()
            } else {
                viewModel.reloadData(listType)
            }
        }

        when (listType) {
            SocialFeedListType.GLOBAL -> setupPostsObserver(viewModel.fetchedGlobalPosts, viewModel.globalPosts)
            SocialFeedListType.LOCAL -> setupPostsObserver(viewModel.fetchedLocalPosts, viewModel.localPosts)
            SocialFeedListType.YOU -> setupPostsObserver(viewModel.fetchedYouPosts, viewModel.youPosts)
            // FRIENDS uses friendsPosts for both the fetched and the plain list.
            SocialFeedListType.FRIENDS -> setupPostsObserver(viewModel.friendsPosts, viewModel.friendsPosts)
            SocialFeedListType.USER -> setupPostsObserver(viewModel.fetchedUserPosts, viewModel.userPosts)
            // NONE registers no observers, so its list stays empty.
            SocialFeedListType.NONE -> {}
        }
    }

    private fun getUserLocation() {
        // userPosition is null until the map has a position, which leads straight to the
        // no-location outcome below.
        val position = mapCommunicator.userPosition
        if (position != null) {
            // The lookup is asynchronous; a non-null result map is read by the keys "region" and
            // "country".
            CloudFunctionsManager.getRegionAndCountryFromCoordinate(position) {
                if (it != null) {
                    viewModel.setupLocation(
                        SocialFeedLocationModel(
                            position.toGeoPoint(),
                            (activity ?: return@getRegionAndCountryFromCoordinate).getLocale().toLanguageTag(),
                            it["region"],
                            it["country"]
                        )
                    )
                } else {
                    // A failed lookup clears the location and stops the refresh spinner.
                    viewModel.setupLocation(null)
                    binding.feedSwipeContainer.isRefreshing = false
                }
            }
        } else {
            viewModel.setupLocation(null)
            binding.feedSwipeContainer.isRefreshing = false
        }
    }

    private fun setupPostsObserver(fetchedPosts: LiveData<ArrayList<FeedPostModel>>, posts: LiveData<ArrayList<FeedPostModel>>) {
        // Each emission runs the steps in order: copy the list, send YOU analytics, submit the
        // list, reset or show the empty state, switch between skeleton and list, stop the refresh
        // spinner, and attach the scroll listener.
        fetchedPosts.observe(viewLifecycleOwner) { postList ->
            val castedPosts = ArrayList<FeedPostModel>(postList)

            // Only the YOU feed reports totals; for example, posts with 3 and 5 likes report 8
            // likes received.
            if(listType == SocialFeedListType.YOU) {
                MixpanelService.User.SocialFeed.NrOfSocialPosts(context, postList.count())
                MixpanelService.User.SocialFeed.TotalSocialPostLikesReceived(
                    context,
                    postList.sumOf {
                        it.numberOfLikes.toInt()
                    }
                )
                MixpanelService.User.SocialFeed.TotalSocialPostCommentsReceived(
                    context,
                    postList.sumOf {
                        it.numberOfComments.toInt()
                    }
                )
            }

            socialFeedAdapter.submitList(castedPosts)
            // The placeholder is hidden and the dark background restored first; showEmptyState
            // below switches back to the placeholder and a transparent background if the list is
            // still empty.
            binding.empty.emptyContainer.visibility = View.GONE
            binding.socialFeedList.setBackgroundColor(requireActivity().getColor(R.color.colorBackgroundDark))
            // An empty list shows the placeholder only when no load for that type is running, so
            // the placeholder stays hidden until a fetch has finished.
            if (castedPosts.size == 0) {
                when (listType) {
                    SocialFeedListType.GLOBAL -> if (!viewModel.isGlobalLoading) showEmptyState()
                    SocialFeedListType.LOCAL -> if (!viewModel.isLocalLoading) showEmptyState()
                    SocialFeedListType.YOU -> if (!viewModel.isYouLoading) showEmptyState()
                    SocialFeedListType.FRIENDS -> if (viewModel.isFriendsLoading.value != true) showEmptyState()
                    SocialFeedListType.USER -> if (!viewModel.isUserLoading) showEmptyState()
                    else -> {}
                }
            }

            // While loading, the skeleton replaces the list; INVISIBLE keeps the list's layout
            // space. FRIENDS is handled by the isFriendsLoading observer instead.
            when (listType) {
                SocialFeedListType.GLOBAL -> {
                    if (viewModel.isGlobalLoading) {
                        binding.socialFeedList.visibility = View.INVISIBLE
                        binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    } else {
                        binding.socialFeedList.visibility = View.VISIBLE
                        binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    }
                }
                SocialFeedListType.LOCAL -> {
                    if (viewModel.isLocalLoading) {
                        binding.socialFeedList.visibility = View.INVISIBLE
                        binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    } else {
                        binding.socialFeedList.visibility = View.VISIBLE
                        binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    }
                }
                SocialFeedListType.YOU -> {
                    if (viewModel.isYouLoading) {
                        binding.socialFeedList.visibility = View.INVISIBLE
                        binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    } else {
                        binding.socialFeedList.visibility = View.VISIBLE
                        binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    }
                }
                SocialFeedListType.USER -> {
                    if (viewModel.isUserLoading) {
                        binding.socialFeedList.visibility = View.INVISIBLE
                        binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    } else {
                        binding.socialFeedList.visibility = View.VISIBLE
                        binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    }
                }
                else -> {}
            }
            binding.feedSwipeContainer.isRefreshing = false
            setRecyclerViewScrollListener()
        }

        // For every type except FRIENDS, a change in the plain posts list is merged with the
        // current deals, using an empty list when no deals have arrived.
        if (listType != SocialFeedListType.FRIENDS) {
            posts.observe(viewLifecycleOwner) { postList ->
                calculateListMerge(postList, viewModel.deals.value ?: ArrayList())
            }
        } else {
            // Friends visibility follows the loading LiveData directly: the skeleton shows while
            // it is true, and the placeholder shows once it turns false with no friends posts.
            viewModel.isFriendsLoading.observe(viewLifecycleOwner) { loading ->
                if (loading) {
                    binding.socialFeedList.visibility = View.INVISIBLE
                    binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    binding.empty.emptyContainer.visibility = View.GONE
                } else {
                    if (viewModel.friendsPosts.value.isNullOrEmpty()) {
                        showEmptyState()
                    }
                    binding.socialFeedList.visibility = View.VISIBLE
                    binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    binding.feedSwipeContainer.isRefreshing = false
                }
            }
        }
        // Deals changes are merged with the current posts, so the merge reruns whenever either
        // side changes.
        viewModel.deals.observe(viewLifecycleOwner) { dealsList ->
            val activePosts = posts.value ?: ArrayList()

            calculateListMerge(activePosts, dealsList)
        }
    }

    /**
     * The fetched count for the type is passed to jumpScrollToTop; USER and NONE return without
     * scrolling.
     */
    fun scrollToTop() {
        val listCount = when (listType) {
            SocialFeedListType.GLOBAL -> viewModel.fetchedGlobalPosts.value?.size ?: 0
            SocialFeedListType.LOCAL -> viewModel.fetchedLocalPosts.value?.size ?: 0
            SocialFeedListType.YOU -> viewModel.fetchedYouPosts.value?.size ?: 0
            SocialFeedListType.FRIENDS -> viewModel.friendsPosts.value?.size ?: 0
            else -> return
        }
        binding.socialFeedList.jumpScrollToTop(listCount)
    }

    private fun showEmptyState() {
        // GLOBAL and USER have no placeholder type, so for them the method returns and nothing is
        // shown.
        val type = when (listType) {
            SocialFeedListType.LOCAL -> "localEmpty"
            SocialFeedListType.YOU -> if (withHeader) "youEmpty" else "profileEmpty"
            SocialFeedListType.FRIENDS -> {
                // A null or empty friends list selects the "friendsNoFriends" variant instead of
                // "friendsEmpty".
                if (viewModel.friends.isNullOrEmpty())
                    "friendsNoFriends"
                else
                    "friendsEmpty"
            }
            else -> return
        }
        binding.empty.setType(type)
        binding.empty.emptyContainer.visibility = View.VISIBLE
        binding.socialFeedList.setBackgroundColor(requireActivity().getColor(R.color.colorTransparent))
        binding.empty.image.setCropOffset(0f, 1f)
        // Tapping the placeholder opens post creation full screen, in text mode, for this list
        // type.
        binding.empty.setOnCLick {
            activityCommunicator.navigateFullscreen(
                SocialFeedCreatePostFragment.newInstance(null, false, listType, CreatePostStartIn.TEXT),
                R.animator.slide_up, R.animator.slide_down
            )
        }
    }

    private fun showNoLocationState() {
        binding.empty.setType("localNoPos")
        binding.empty.emptyContainer.visibility = View.VISIBLE
        binding.socialFeedList.setBackgroundColor(requireActivity().getColor(R.color.colorTransparent))
        binding.empty.image.setCropOffset(0f, 1f)
        binding.empty.setOnCLick {
            // Opens the system app-details settings page for this package; request code 879 is
            // delivered to the activity's onActivityResult.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.parse("package:${activity?.packageName}")
            intent.data = uri
            activity?.startActivityForResult(intent, 879)
        }
    }

    // Inserts the deals at random positions in a copy of the posts once there are more than 20 posts
    private fun calculateListMerge(posts: ArrayList<FeedPostModel>, deals: ArrayList<DealModel>) {
        // Insertions go into a copy, so the viewModel's list is not changed here; each insertion
        // shifts later positions by one.
        val castedPosts = ArrayList<FeedPostModel>(posts)
        // With 20 or fewer posts, an unchanged copy without deals is written back.
        if (posts.size > 20) {
            deals.forEachIndexed { i, deal ->
                val post = FeedPostModel(deal)
                // A deal with both minIndex and maxIndex uses its own range, and minIndex must not
                // exceed maxIndex because random() on an empty range throws. Otherwise the range
                // grows with the deal's position in the list: the first deal lands in 13..17, the
                // second in 26..34, the third in 39..51.
                val randomIndex = if (deal.minIndex != null && deal.maxIndex != null) {
                    (deal.minIndex..deal.maxIndex).random()
                } else {
                    ((ITEMS_PER_AD_MIN * (i + 1))..(ITEMS_PER_AD_MAX * (i + 1))).random()
                }

                // The check uses the original post count, not the growing copy; with 30 posts, a
                // third deal drawn from 39..51 is dropped.
                if (randomIndex < posts.size) {
                    castedPosts.add(randomIndex, post)
                }
            }
        }

        // The merged list is written back for this fragment's list type.
        viewModel.updatePosts(listType, castedPosts)
    }

    companion object {
        private const val LIST_TYPE = "listType"
        private const val WITH_HEADER = "withHeader"
        /**
         * Spacing window used for deals without their own index range.
         */
        private const val ITEMS_PER_AD_MIN = 13
        private const val ITEMS_PER_AD_MAX = 17

        /**
         * Without arguments, the fragment shows the GLOBAL feed with a header.
         */
        fun newInstance(listType: SocialFeedListType = SocialFeedListType.GLOBAL, withHeader: Boolean = true) =
            SocialFeedListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(LIST_TYPE, listType)
                    putBoolean(WITH_HEADER, withHeader)
                }
            }
    }
}
