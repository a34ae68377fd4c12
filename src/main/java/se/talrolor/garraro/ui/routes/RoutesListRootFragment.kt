/*
 * Decides, from observed shared view-model data, whether a routes tab shows a child list fragment,
 * a placeholder fragment or an inline empty-state message. onCreate reads the arguments that
 * newInstance packs. onCreateView inflates the binding, picks the profile source and fills the
 * own-profile empty texts. onViewCreated then wires observers for the chosen query. Child
 * fragments go into the container view, and showFragment only fills it while it is GONE, so
 * hideList must run before a different child can replace the current one. The list fragment is
 * created once and cached for the view's lifetime.
 */
package se.talrolor.garraro.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.Row
import se.talrolor.garraro.data.model.RowType
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.databinding.FragmentRouteRootBinding
import se.talrolor.garraro.ui.common.ScrollController
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.profile.ViewingProfileViewModel

private const val TAG = "RoutesListRootFragment"

private const val ROUTES_QUERY = "ROUTES_QUERY"

private const val MINIMIZED_PLACEHOLDER = "MINIMIZED_PLACEHOLDER"

const val USER_ID = "USER_ID"

/**
 * This fragment serves to activate either route list or route placeholder.
 */
class RoutesListRootFragment : Fragment(), ScrollController {

    /**
     * Set in onCreateView; showFragment and hideList check isInitialized before touching it.
     */
    internal lateinit var binding: FragmentRouteRootBinding
    /**
     * Stays DISCOVER when the fragment has no arguments bundle.
     */
    private var routesQuery: RoutesQuery = RoutesQuery.DISCOVER
    private var userId: String? = null
    /**
     * Assigned only when a parent fragment exists, so another user's profile can only be shown
     * inside a parent fragment; otherwise reading this in onCreateView throws.
     */
    private lateinit var viewingProfileViewModel: ViewingProfileViewModel
    private var firstName: String? = ""
    /**
     * Scoped to the activity, so its loaded profile and route data are shared with the activity's
     * other fragments.
     */
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    /**
     * Only forwarded to the placeholder fragment in the DISCOVER own-profile empty case.
     */
    private var minimizedPlaceholder = false
    /**
     * The hosting activity must implement TabActivityCommunicator, or the cast in onCreateView
     * throws.
     */
    internal lateinit var tabActivityCommunicator: TabActivityCommunicator
    /**
     * Decided once in onCreate from userId and reused by onCreateView and the USER_ROUTES
     * branches.
     */
    private var isOtherUser: Boolean = false
    /**
     * Cache for createOrGetListFragment, so later data emissions reuse one list fragment instead
     * of building new ones.
     */
    private var correctListFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, all defaults above are kept, including isOtherUser as false.
        arguments?.let {
            // newInstance always stores this key; a bundle lacking it would make this non-null
            // cast fail.
            routesQuery = it.getSerializable(ARG_ROUTES_QUERY) as RoutesQuery
            userId = it.getString(ARG_USER_ID)
            minimizedPlaceholder = it.getBoolean(ARG_MINIMIZED_PLACEHOLDER)
            isOtherUser = AuthManager.isOtherUser(userId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_root, container, false)
        tabActivityCommunicator = (activity as TabActivityCommunicator)

        run {
            // Gets the view model from the parent fragment's store, so it is the same instance the
            // parent holds with the viewed profile.
            parentFragment?.let { parentFragment ->
                viewingProfileViewModel =
                    ViewModelProvider(parentFragment).get(ViewingProfileViewModel::class.java)
            }
        }

        // Picks the viewed profile for another user and the signed-in user's profile otherwise;
        // the reference check further down relies on this choice.
        val userProfileQuery = if (isOtherUser) {
            viewingProfileViewModel.viewedProfile
        } else {
            firestoreViewModel.currentUserProfile
        }

        // Generic label used until a profile with a first name arrives.
        firstName = getString(R.string.this_user)

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // re-added on the next onCreateView.
        userProfileQuery.observe(viewLifecycleOwner) { currentUserProfile ->
            // If current user profile has not been fetched, don't do anything
            if (currentUserProfile == null) {
                return@observe
            }

            firstName = currentUserProfile.firstName

            // if looking at own profile
            if (userProfileQuery == firestoreViewModel.currentUserProfile) {

                val emptyTitle = getString(R.string.tracked_rides)
                binding.currentProfileRoutesEmptyTitle.text = emptyTitle

                binding.currentProfileRoutesEmptyBody.text =
                    getString(R.string.current_profile_routes_empty_body)

                val ctaLabel = getString(R.string.start_ride)
                binding.currentProfileRoutesEmptyTrackRide.title = ctaLabel

                binding.currentProfileRoutesEmptyTrackRide.setOnClick(SafeClickListener {
                    // Switches the host activity to tab index 2.
                    tabActivityCommunicator.setTab(2)
                })
            }
        }

        return binding.root
    }

    /**
     * Passes the scroll state to each current child fragment that implements ScrollController;
     * others are skipped.
     */
    override fun setScrollEnabled(
        enabled: Boolean,
        event: MotionEvent?
    ) {
        childFragmentManager.fragments.forEach {
            if (it is ScrollController) it.setScrollEnabled(enabled, event)
        }
    }

    /**
     * Does nothing unless the container is GONE, so repeated calls while a child is showing are
     * ignored. The transaction goes on the back stack, and commitAllowingStateLoss lets it run
     * from an observer even after state has been saved.
     */
    private fun showFragment(fragment: Fragment) {
        if (!this::binding.isInitialized || !isAdded) return
        if (binding.container.visibility == View.GONE) {
            binding.container.visibility = View.VISIBLE
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Only hides the container; the current child stays until the next showFragment replaces it.
     */
    private fun hideList() {
        if (this::binding.isInitialized) {
            binding.container.visibility = View.GONE
        }
    }

    /**
     * For example, MY_TRACKED builds a RoutesListFragment for USER_ROUTES, and MY_PLANNED builds
     * the planned-routes root. Any other query passes itself through unchanged.
     */
    private fun createOrGetListFragment(): Fragment {
        if (correctListFragment != null) return correctListFragment as Fragment

        val fragment = when (routesQuery) {
            RoutesQuery.MY_PLANNED -> PlannedRoutesListRootFragment.newInstance(userId)
            RoutesQuery.MY_TRACKED -> RoutesListFragment.newInstance(RoutesQuery.USER_ROUTES, userId)
            else -> RoutesListFragment.newInstance(routesQuery, userId)
        }

        correctListFragment = fragment

        return fragment
    }

    private fun showPlaceholderFragment() {
        // A new placeholder instance is built on each call, unlike the cached list fragment.
        showFragment(RoutePlaceholderFragment.newInstance(routesQuery, minimizedPlaceholder))
    }

    private fun showListFragment() {
        showFragment(createOrGetListFragment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps layout-change animations inside rootFrame instead of also animating its ancestors;
        // the safe call covers a frame without a LayoutTransition.
        binding.rootFrame.layoutTransition?.setAnimateParentHierarchy(false)


        setupListOrPlaceholder()
    }

    private fun setupListOrPlaceholder() {
        // Recomputed from userId here, so it matches !isOtherUser whenever arguments were given.
        val isWithinUsersOwnProfile = !AuthManager.isOtherUser(userId)

        when (routesQuery) {
            RoutesQuery.MY_PLANNED -> {
                // Planned routes show the list at once, with no emptiness check.
                showListFragment()
            }
            RoutesQuery.MY_TRACKED -> {
                firestoreViewModel.getUserRoutes(userId).observe(
                    viewLifecycleOwner
                ) {
                    // The receiver is this fragment, so the helper reads its binding and strings.
                    checkUserRoutesArray(this, it)
                }
            }
            RoutesQuery.FAVORITES -> {
                // Starts the fetch before observing, so favoriteRoutes can be filled by the shared
                // view model.
                firestoreViewModel.getFavoriteRoutes()
                firestoreViewModel.favoriteRoutes.observe(viewLifecycleOwner) {

                    binding.missingRouteImage.setImageDrawable(
                        AppCompatResources.getDrawable(requireContext(), R.drawable.favorite_routes_empty_state)
                    )

                    binding.missingRouteMainText.text = getString(R.string.Save_fav)
                    binding.missingRouteBodyText.text = getString(R.string.Save_fav_desc)

                    // The image and texts are reset on every emission, but the list is only shown
                    // once a non-empty result arrives; null and empty both keep the empty message
                    // visible.
                    when {
                        // Not received yet
                        it == null -> {
                            binding.missingRoute.visibility = View.VISIBLE
                        }
                        // Received and empty
                        it.isEmpty() -> {
                            binding.missingRoute.visibility = View.VISIBLE
                        }
                        // Received and non-empty
                        else -> {
                            binding.missingRoute.visibility = View.GONE
                            showListFragment()
                        }
                    }
                }
            }
            RoutesQuery.FRIENDS -> {
                // This observer only chooses the empty-state texts, and hides the list when there
                // is no friend row; the friendsRoutes observer below decides whether the list
                // shows.
                val friendshipsAndInvitationsList =
                    firestoreViewModel.friendList
                friendshipsAndInvitationsList.observe(viewLifecycleOwner) {
                    binding.missingRouteImage.setImageDrawable(
                        AppCompatResources.getDrawable(requireContext(), R.drawable.friends_routes_empty_state)
                    )

                    // Check if user has friend
                    val isFriend = it.any { row: Row -> row.type == RowType.FRIEND }

                    // True if at least one row has type FRIEND; pending invitation rows alone do
                    // not count.
                    if (isFriend) {
                        // If user has friends, use the friends routes empty texts
                        binding.missingRouteMainText.text =
                            getString(R.string.friends_routes_list_empty_title)

                        binding.missingRouteBodyText.text =
                            getString(R.string.friends_routes_list_empty_description)

                    } else {
                        // If user has no friends, show the no-friends empty state
                        binding.container.visibility = View.GONE
                        binding.missingRouteMainText.text =
                            getString(R.string.no_friends_routes_list_empty_title)

                        binding.missingRouteBodyText.text =
                            getString(R.string.no_friends_routes_list_empty_description)
                        binding.missingRoute.visibility = View.VISIBLE
                    }
                }

                // An empty list only counts as empty once friends' routes are no longer loading
                firestoreViewModel.friendsRoutes.observe(viewLifecycleOwner) {
                    val isEmpty = it.isEmpty()
                    // For example, an empty list while still loading falls to the else branch and
                    // shows the list; an empty list after loading ends shows the message instead.
                    if (isEmpty && !firestoreViewModel.getIsFriendsRoutesLoading()) {
                        binding.container.visibility = View.GONE
                        binding.missingRoute.visibility = View.VISIBLE
                    } else {
                        binding.missingRoute.visibility = View.GONE
                        showListFragment()
                    }
                }
            }
            RoutesQuery.DISCOVER -> {
                // Captured by the observer, so it carries over between emissions for this view.
                var placeholderShown = false
                firestoreViewModel.routeDataExists().observe(viewLifecycleOwner) { empty ->
                    if (empty && !isWithinUsersOwnProfile) {
                        // A true flag outside the user's own profile shows the inline message.
                        binding.missingRouteMainText.text =
                            getString(R.string.First_in_area)
                        binding.missingRouteBodyText.text =
                            getString(R.string.Share_routes)
                        binding.missingRoute.visibility = View.VISIBLE
                    } else if (empty && isWithinUsersOwnProfile) {
                        // A true flag inside the user's own profile shows the placeholder fragment
                        // and remembers that it did.
                        binding.missingRoute.visibility = View.GONE
                        showPlaceholderFragment()
                        placeholderShown = true
                    } else {
                        binding.missingRoute.visibility = View.GONE
                        // After a placeholder, hideList sets the container GONE; without this step
                        // showFragment would find it VISIBLE and leave the placeholder in place.
                        if (placeholderShown) {
                            hideList()
                            placeholderShown = false
                        }
                        showListFragment()
                    }
                }
            }
            RoutesQuery.USER_ROUTES -> {
                if (isOtherUser) {
                    // This callback form is not tied to the view lifecycle, so the isAdded check
                    // skips results that arrive after the fragment is detached.
                    firestoreViewModel.getUserRoutes(userId) {
                        if (isAdded) checkUserRoutesArrayAllowingOtherUser(this, it)
                    }
                } else {
                    // The own-profile case queries the signed-in user's uid rather than the userId
                    // argument.
                    firestoreViewModel.getUserRoutes(
                        AuthManager.currentUser?.uid
                    ).observe(
                        viewLifecycleOwner
                    ) {
                        checkUserRoutesArrayAllowingOtherUser(this, it)
                    }
                }
            }
            else -> {
                //no-op
            }
        }
    }

    /**
     * Non-empty routes show the list and hide both empty states. Empty routes hide the list and
     * show the generic missing-route message, not the own-profile block.
     */
    private fun checkUserRoutesArray(
        fragment: RoutesListRootFragment,
        userRoutes: List<Route>
    ) {
        if (userRoutes.isNotEmpty()) {
            fragment.showListFragment()
            fragment.binding.currentProfileRoutesEmpty.visibility = View.GONE
            fragment.binding.missingRoute.visibility = View.GONE
        } else {
            fragment.hideList()
            fragment.binding.currentProfileRoutesEmpty.visibility = View.GONE
            fragment.binding.missingRouteMainText.text =
                fragment.getString(R.string.a_collection_of_your_routes)
            fragment.binding.missingRouteBodyText.text =
                fragment.getString(R.string.current_profile_routes_empty_body)
            fragment.binding.missingRoute.visibility = View.VISIBLE
        }
    }

    /**
     * Like checkUserRoutesArray, but when empty it splits by viewer. Another user gets the
     * missing-route message, and the user's own profile gets the currentProfileRoutesEmpty block
     * whose texts onCreateView filled.
     */
    private fun checkUserRoutesArrayAllowingOtherUser(
        fragment: RoutesListRootFragment,
        userRoutes: List<Route>
    ) {
        if (userRoutes.isNotEmpty()) {
            fragment.showListFragment()
            fragment.binding.currentProfileRoutesEmpty.visibility = View.GONE
            fragment.binding.missingRoute.visibility = View.GONE
        } else {
            fragment.hideList()
            if (fragment.isOtherUser) {
                fragment.binding.currentProfileRoutesEmpty.visibility = View.GONE
                // Two strings joined by one space make the title.
                fragment.binding.missingRouteMainText.text =
                    fragment.getString(R.string.this_user) + " " +
                            fragment.getString(R.string.hasnt_saved_any_routes)
                fragment.binding.missingRouteBodyText.text =
                    fragment.getString(R.string.when_their_routes_have_been_saved_you_can_then_choose_to_navigate_them)
                fragment.binding.missingRoute.visibility = View.VISIBLE
            } else {
                fragment.binding.currentProfileRoutesEmpty.visibility = View.VISIBLE
                fragment.binding.missingRoute.visibility = View.GONE
            }
        }
    }

    companion object {
        internal const val ARG_ROUTES_QUERY = "ROUTES_QUERY"
        internal const val ARG_USER_ID = "USER_ID"
        internal const val ARG_MINIMIZED_PLACEHOLDER = "MINIMIZED_PLACEHOLDER"

        @JvmStatic
        fun newInstance(
            routesQuery: RoutesQuery,
            userId: String? = null,
            minimizedPlaceholder: Boolean = false
        ) =
            RoutesListRootFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ROUTES_QUERY, routesQuery)
                    putString(ARG_USER_ID, userId)
                    putBoolean(ARG_MINIMIZED_PLACEHOLDER, minimizedPlaceholder)
                }
            }
    }
}
