/*
 * Shows a list of planned routes, either the signed-in user's or another user's, depending on an
 * optional user id argument. onCreateView casts the host activity to its communicator types, sets
 * up the RecyclerView and builds the item listeners. Each emission of the current user profile
 * picks a distance unit and subscribes to the matching Firestore LiveData. The first non-null
 * route list creates the adapter, and later lists update it. Pull-to-refresh asks the shared
 * FirestoreViewModel to reload, and ride and share taps lead to the premium screen, a map preview
 * or a share sheet.
 */
package se.talrolor.garraro.ui.routes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.enums.ShareItem
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.ShareManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.PlannedRouteMediaModel
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.databinding.FragmentRouteListBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.OnAvatarClickedListener
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.deals.MarginItemDecoration
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainViewModel
import se.talrolor.garraro.ui.profile.ProfileFragment
import se.talrolor.garraro.ui.shareroute.ShareBottomSheetClickListener
import se.talrolor.garraro.ui.shareroute.ShareBottomSheetDialogFragment
import se.talrolor.garraro.ui.shareroute.ShareToFriendsFragment

class PlannedRoutesListFragment : Fragment() {
    /**
     * A null value, or the signed-in user's uid, selects the current user's routes in setupAdapter
     * and refreshList.
     */
    private var userId: String? = null
    private var rootFragment: RootFragment? = null
    private lateinit var binding: FragmentRouteListBinding
    /**
     * Created once on the first non-null route list and reused afterwards, so later emissions only
     * swap items and unit.
     */
    private var adapter: PlannedRouteStaticRecyclerAdapter? = null
    /**
     * Set in onAttach and cleared in onDetach. setupAdapter dereferences it with !!, so the
     * adapter can only be built while the fragment is attached.
     */
    private var listener: RoutesRootFragment.OnItemSelectedListener? = null
    private var recyclerViewAdapter: RouteRecyclerViewAdapter? = null
    private var placeholderFragment: PlannedRoutePlaceholderFragment? = null
    private var onFragmentInteractionListener: RoutePlaceholderFragment.OnFragmentInteractionListener? = null
    private lateinit var avatarListener: OnAvatarClickedListener
    private lateinit var rideButtonListener: PlannedRouteStaticRecyclerAdapter.OnRideButtonListener
    lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var mainActivity: MainActivity
    private val mainViewModel: MainViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val routesViewModel: RoutesViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance always stores the key, possibly with a null value, so a null here means
            // the own-routes list.
            userId = requireArguments().getString(USER_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_list, container, false)
        // These casts throw ClassCastException if the hosting activity does not implement each
        // type.
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        mainActivity = activity as MainActivity
        rootFragment = mainActivity.getCurrentRootFragment()

        binding.list.isNestedScrollingEnabled = true
        // With no item animator, the full notifyDataSetChanged refreshes in setupAdapter redraw
        // rows without change animations.
        binding.list.itemAnimator = null
        binding.list.tag = "routeList" + RoutesQuery.MY_PLANNED

        // LiveData only delivers to a view lifecycle owner once it is started, which happens after
        // onCreateView returns. By then the next two calls have set the lateinit listeners that
        // setupAdapter reads.
        setAdapter()
        setAvatarListener()
        setRideButtonListener()
        setupViews()
        setupRefreshListener()

        return binding.root
    }

    private fun setAdapter() {
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner)  { user ->
            val distanceUnit = user?.distanceUnit?.getDistanceUnitFromString() ?: DistanceUnit.KILOMETER
            setupAdapter(distanceUnit)
        }
    }

    private fun setupViews() {
        binding.searchBarContainer.visibility = View.GONE
        binding.searchAmountText.visibility = View.GONE
        binding.list.addItemDecoration(MarginItemDecoration(resources.getDimension(R.dimen.activity_vertical_margin_small).toInt()))
    }

    private fun setupRefreshListener() {
        binding.refreshLayout.setOnRefreshListener {
            refreshList()
        }
    }

    private fun refreshList() {
        // Example: a userId equal to the signed-in uid gives false, so null is passed and the own
        // routes reload.
        val otherUser = userId != null && userId != AuthManager.currentUser?.uid
        firestoreViewModel.getUserPlannedRoutes(if (otherUser) this.userId else null)
        // The spinner is cleared at once rather than when the reload completes.
        binding.refreshLayout.isRefreshing = false
    }

    private fun setAvatarListener() {
        avatarListener = object : OnAvatarClickedListener {
            override fun onAvatarClicked(userId: String) {
                // Navigation happens only on another user's list, and only for an avatar that is
                // neither that user nor the signed-in user. On the own list, where userId is null,
                // taps do nothing.
                if (this@PlannedRoutesListFragment.userId != userId && this@PlannedRoutesListFragment.userId != null && userId != AuthManager.currentUser?.uid) {
                    activityCommunicator.navigateFullscreen(ProfileFragment.newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right)
                }
            }
        }
    }

    private fun setRideButtonListener() {
        rideButtonListener = object : PlannedRouteStaticRecyclerAdapter.OnRideButtonListener {
            override fun onRideButtonTapped(plannedRoute: PlannedRoute) {
                // A curvy route tapped by a non-premium user leads to the premium screen instead
                // of the preview.
                val curvyPremiumLocked = plannedRoute.roadType.isCurvy && !currentUserViewModel.isPremium()
                if (curvyPremiumLocked) {
                    activityCommunicator.navigateToPremium(EntryPoint.PLANNED_CURVY_ROUTE)
                } else {
                    MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTE)
                    // Both calls are skipped when the host does not implement the interaction
                    // interface, but the preview still runs.
                    onFragmentInteractionListener?.popStack()
                    onFragmentInteractionListener?.onFragmentInteraction()
                    mapCommunicator.previewPlannedRoute(plannedRoute, false)
                }
            }
            override fun onShareButtonTapped(plannedRoute: PlannedRoute) {
                val media = PlannedRouteMediaModel(plannedRoute)
                val shareBottomSheet = ShareBottomSheetDialogFragment(media, object : ShareBottomSheetClickListener {
                    override fun onItemSelected(item: ShareItem, media: MediaModel) {
                        // Only the chat option uses onChatShare, which opens the friend picker
                        // fullscreen.
                        ShareManager.handleRouteShare(item, media, activity, onChatShare = {
                            activityCommunicator.navigateFullscreen(ShareToFriendsFragment.newInstance(media),
                                R.animator.slide_up, R.animator.slide_down)
                        })
                    }
                })
                shareBottomSheet.show(requireActivity().supportFragmentManager, shareBottomSheet.tag)
            }
        }
    }

    private fun setupAdapter(distanceUnit: DistanceUnit) {
        val isCurrentUser = userId == null || userId == AuthManager.currentUser?.uid
        // Own and other users' routes live in separate LiveData, so the two lists do not overwrite
        // each other.
        val liveData = if (isCurrentUser) firestoreViewModel.currentUserPlannedRoutes else firestoreViewModel.userPlannedRoutes
        liveData.observe(viewLifecycleOwner) { plannedRoutes ->
            plannedRoutes?.let {
                if (adapter == null) {
                    adapter = PlannedRouteStaticRecyclerAdapter(plannedRoutes, listener!!, avatarListener, rideButtonListener, distanceUnit).apply {
                        // RecyclerView rejects setHasStableIds once the adapter has observers, so
                        // it has to come before the adapter is attached below.
                        setHasStableIds(true)
                    }
                    binding.list.adapter = adapter
                } else {
                    // The unit is reapplied on each emission, so a profile change to the distance
                    // unit reaches existing rows.
                    adapter!!.setItems(plannedRoutes)
                    adapter!!.setDistanceUnit(distanceUnit)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RoutesRootFragment.OnItemSelectedListener) {
            listener = context
        } else {
            // Hosts lacking the item-selected interface fail here, at attach time, rather than
            // later at the !! in setupAdapter.
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
        if (context is RoutePlaceholderFragment.OnFragmentInteractionListener) {
            // This interface is optional, unlike the one above.
            onFragmentInteractionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Only listener is cleared. The communicators and mainActivity keep their references.
        listener = null
    }

    companion object {
        const val USER_ID = "USER_ID"
        
        @JvmStatic
        fun newInstance(userId: String? = null) =
            PlannedRoutesListFragment().apply {
                // Calling newInstance() with no argument stores a null id, which gives the
                // signed-in user's list.
                arguments = Bundle().apply {
                    putString(USER_ID, userId)
                }
            }
    }
}
