/*
 * Shows and edits a planned route's waypoints and routing options, with a portrait layout and a
 * landscape layout held in one binding and switched by visibility. Settings flow one way from
 * viewModel.routeSettings, observed as LiveData, into both sets of views, and user input flows
 * back through the view model's update methods. The list adapter works on copies of the waypoints:
 * add, delete and update calls hand the adapter's list to the view model, and onDestroyView pushes
 * that list back. onCreateView must run first to create the binding, then onActivityCreated
 * resolves the host interfaces and wires the controls, and onResume applies the current
 * orientation.
 */
package se.talrolor.garraro.ui.planroute

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.animateRotation
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.databinding.PlanRouteFragmentBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.OnStartDragListener
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.routes.RoutesViewModel

@AndroidEntryPoint
class PlanRouteFragment : Hilt_PlanRouteFragment(), OnStartDragListener,
    SearchPlaceFragment.OnWaypointSelectedListener {
    internal val viewModel by viewModels<PlanRouteViewModel>()

    private val routesViewModel by activityViewModels<RoutesViewModel>()
    /**
     * Only used after a save, to reload the user's planned routes.
     */
    private val firestoreViewModel by activityViewModels<se.talrolor.garraro.data.utils.FirestoreViewModel>()

    internal lateinit var binding: PlanRouteFragmentBinding

    internal lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    internal lateinit var adapter: PlanRouteAdapter
    private lateinit var touchHelper: ItemTouchHelper
    /**
     * Placeholder title for waypoints added with the add button; read from resources in
     * onCreateView because onAddWaypoint needs it later.
     */
    private lateinit var newWaypointTitle: String
    internal lateinit var mapRootFragment: RootFragment
    private lateinit var dialogBehavior: BottomSheetBehavior<FrameLayout>

    companion object {
        fun newInstance() = PlanRouteFragment()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.plan_route_fragment, container, false
        )
        newWaypointTitle = requireActivity().getString(R.string.choose_stop)

        // Sets the starting visibility before anything is observed; setupOrientation repeats this
        // whenever the fragment resumes or the configuration changes.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.planRouteFragmentLandscape.visibility = View.VISIBLE
                binding.planRouteFragment.visibility = View.GONE
            }
            else -> {
                binding.planRouteFragment.visibility = View.VISIBLE
                binding.planRouteFragmentLandscape.visibility = View.GONE
            }
        }

        // Deferred with post so the sheet and its top content have been laid out; before layout,
        // topContentContainer.height would read as zero. dialogBehavior is only assigned here, so
        // code that may run earlier checks isInitialized.
        binding.bottomSheet.root.post {
            dialogBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
            // Leave room below the list so the last waypoint is not hidden behind the sheet
            binding.waypointList.setPadding(
                binding.waypointList.paddingLeft,
                binding.waypointList.paddingTop,
                binding.waypointList.paddingRight,
                getSizeInDp(requireContext(), 8) + binding.bottomSheet.topContentContainer.height
            )
            // Keeps the button in step when the user drags the sheet instead of tapping it.
            // Expanded gives 0 degrees and "show less", collapsed gives 180 degrees and "more
            // options", and dragging or settling leaves the button as it is.
            dialogBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            binding.bottomSheet.moreOptionsButton.icon.animateRotation(0f, 150)
                            binding.bottomSheet.moreOptionsButton.setButtonText(
                                getString(R.string.show_less)
                            )
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            binding.bottomSheet.moreOptionsButton.icon.animateRotation(180f, 150)
                            binding.bottomSheet.moreOptionsButton.setButtonText(
                                getString(R.string.more_options)
                            )
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Hides the tab bar while this screen is shown; onDestroyView shows it again.
        activityCommunicator.animateTabBarVisibility(false)
        // Lets the screen rotate freely here, which is why both layouts and setupOrientation
        // exist.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        MixpanelService.Screen.track(context, Screen.TRIP_PLANNER_WAYPOINTS)
        EventService.setScreenName(EventScreen.planRouteScreen)
        // Re-applies the layout in case the orientation changed while the fragment was not
        // resumed; setupOrientation uses touchHelper, which the settings observer creates on its
        // first emission.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both casts throw ClassCastException if the host activity does not implement these
        // interfaces.
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        // All navigation away from this screen goes through this root fragment's replace.
        mapRootFragment = activityCommunicator.getCurrentRootFragment()

        setupPreviewButton()
        setupToolbar()
        setupAvoidToggles()
        setupBottomSheet()
        setupRoadTypeSelector()
        observeRouteSettings()
    }

    override fun onDestroyView() {
        // These lateinit fields may not have been set if the view is destroyed early, so each is
        // checked before use.
        if (::activityCommunicator.isInitialized) {
            activityCommunicator.animateTabBarVisibility(true)
        }
        if (::adapter.isInitialized) {
            // Hands back the adapter's copies, including any reordering done by dragging, so the
            // view model keeps the list the user last saw.
            viewModel.updateWaypoints(adapter.waypointModels)
        }
        super.onDestroyView()
    }

    private fun observeRouteSettings() {
        // Every emission rebuilds the adapter from fresh copies and rewrites both the portrait and
        // the landscape controls, so the two layouts always show the same settings.
        viewModel.routeSettings.asLiveData().observe(viewLifecycleOwner) { settings ->
            setupWaypointsList(settings.waypoints)

            // A null route name becomes an empty string, which hides the title rows.
            setupRouteSettingsFor(settings.routeName.orEmpty())

            binding.bottomSheet.setRoadType(settings.roadType)
            binding.roadTypeSettingsContainerLandscape.setRoadType(settings.roadType)

            binding.avoidFerriesSwitch.setChecked(settings.avoidFerries)
            binding.bottomSheet.avoidFerriesSwitch.setChecked(settings.avoidFerries)
            binding.avoidTollsSwitch.setChecked(settings.avoidTolls)
            binding.bottomSheet.avoidTollsSwitch.setChecked(settings.avoidTolls)
            binding.avoidUnpavedSwitch.setChecked(settings.avoidUnpaved)
            binding.bottomSheet.avoidUnpavedSwitch.setChecked(settings.avoidUnpaved)
        }
    }

    /**
     * Copying each WaypointModel means that edits made through the adapter do not touch the view
     * model's instances until they are passed back explicitly.
     */
    private fun setupWaypointsList(waypoints: List<WaypointModel>) {
        adapter = PlanRouteAdapter(
            waypointModels = waypoints.map { it.copy() }.toMutableList(),
            startDragListener = this@PlanRouteFragment,
            onSearch = { onClickWaypoint(it) },
            onAdd = { onAddWaypoint(it) },
            onDelete = { onDeleteWaypoint(it) }
        )
        // A new ItemTouchHelper is made for each new adapter, and it is attached only to the list
        // that is visible in the current orientation.
        touchHelper = ItemTouchHelper(ItemMoveCallback(adapter))
        val recyclerView = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.waypointListLandscape
        } else {
            binding.waypointList
        }
        touchHelper.attachToRecyclerView(recyclerView)

        // Both lists share one adapter, so a rotation shows the same data without rebinding.
        binding.waypointList.adapter = adapter
        binding.waypointListLandscape.adapter = adapter

        // Preview stays disabled until the view model reports that the waypoints can be searched.
        setPreviewButtonEnabled(viewModel.areWaypointsSearchable())
    }

    /**
     * Back from this screen: with no preview started (Idle) it returns to the map. With a preview
     * that is not in Error and searchable waypoints it returns to the preview. Any other non-Idle
     * case asks whether to discard the route.
     */
    fun goBack() {
        val isRoutePreviewInProgress =
            viewModel.routePreviewState.value != TripPlannerManager.RoutePreviewState.Idle
        if (isRoutePreviewInProgress) {
            if (viewModel.areWaypointsSearchable() && viewModel.routePreviewState.value != TripPlannerManager.RoutePreviewState.Error) {
                mapRootFragment.replace(
                    PreviewRouteFragment(),
                    R.animator.fade_in,
                    R.anim.slide_out_right
                )
            } else {
                showNonDrivableRouteAlert()
            }
        } else {
            mapRootFragment.replace(MapFragment(), R.animator.fade_in, R.anim.slide_out_right)
        }
    }

    /**
     * "Yes" clears the preview and settings, removes the route from the map and returns to the
     * map, while "No" has no action attached and only dismisses.
     */
    internal fun showNonDrivableRouteAlert() {
        GarraroAlert.Builder(requireActivity())
            .setTitle(getString(R.string.non_drivable_route))
            .setDescription(getString(R.string.non_drivable_route_description))
            .setIcon(R.drawable.error_triangle)
            .setPrimaryButton(getString(R.string.Yes)) {
                viewModel.clearPreviewAndSettings()
                mapCommunicator.clearRoute()
                mapRootFragment.replace(MapFragment(), R.animator.fade_in, R.anim.slide_out_right)
            }
            .setSecondaryButton(getString(R.string.No))
            .build().show()
    }

    /**
     * Called by the adapter through the startDragListener it was given; touchHelper must already
     * exist, which holds once the list has been built.
     */
    override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    /**
     * Only landscape and portrait are handled; any other value leaves the views unchanged.
     * attachToRecyclerView moves drag handling to the visible list, so dragging works in one list
     * at a time.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                touchHelper.attachToRecyclerView(binding.waypointListLandscape)
                binding.planRouteFragmentLandscape.visibility = View.VISIBLE
                binding.planRouteFragment.visibility = View.GONE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                touchHelper.attachToRecyclerView(binding.waypointList)
                binding.planRouteFragment.visibility = View.VISIBLE
                binding.planRouteFragmentLandscape.visibility = View.GONE
                // The peek height is set to the top content's measured height, so the collapsed
                // sheet shows exactly that content; it is posted to wait for layout and skipped if
                // the sheet behavior is not set up yet.
                binding.bottomSheet.topContentContainerLandscape.post {
                    if (::dialogBehavior.isInitialized) {
                        dialogBehavior.peekHeight = binding.bottomSheet.topContentContainer.height
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        OrientationUtils.setOnBoth(
            binding.planRouteToolbar,
            binding.planRouteToolbarLandscape
        ) { toolbar ->
            toolbar.setTitle(getString(R.string.itinerary))
            toolbar.setOnClickBack { goBack() }

            toolbar.setActionIcon(activity?.getDrawable(R.drawable.floppy_disk))
            // Saving is refused with an error popup unless every waypoint is searchable.
            toolbar.setOnClickAction {
                if (!viewModel.areWaypointsSearchable()) {
                    activityCommunicator.showErrorPopup(getString(R.string.cant_save_planned_route_alert))
                    return@setOnClickAction
                }
                // The scope is created here rather than tied to the fragment, so the save and the
                // reload continue even if the user leaves the screen; the reload is started only
                // after saveRoute returns.
                CoroutineScope(Dispatchers.Default).launch {
                    viewModel.saveRoute()
                    // reloads the current user's planned routes, which the routes lists observe
                    firestoreViewModel.getUserPlannedRoutes(null)
                }
            }
        }
    }

    /**
     * Applies the same enabled state to the landscape button and the bottom sheet button.
     */
    private fun setPreviewButtonEnabled(isEnabled: Boolean) {
        OrientationUtils.setOnBoth(
            binding.previewButtonLandscape,
            binding.bottomSheet.viewRouteButton
        ) {
            it.root.isEnabled = isEnabled
        }
    }

    private fun setupPreviewButton() {
        OrientationUtils.setOnBoth(
            binding.previewButtonLandscape,
            binding.bottomSheet.viewRouteButton
        ) {
            it.setButtonText(getString(R.string.view_on_map))
            // Moves the map camera to the route, then replaces this screen with the preview.
            it.setOnClick(SafeClickListener {
                viewModel.animateToRoute()
                mapRootFragment.replace(
                    PreviewRouteFragment(),
                    R.animator.fade_in,
                    R.anim.slide_out_right
                )
            })
        }
    }

    private fun setupAvoidHighwaySwitch() {
        viewModel.updateRoadType(if (viewModel.routeSettings.value.roadType == RoadType.FAST) RoadType.FAST else RoadType.AVOID_HIGHWAY)
        binding.roadTypeSettingsContainerLandscape.root.visibility = View.INVISIBLE
        binding.bottomSheet.roadTypeSelector.root.visibility = View.GONE
        binding.bottomSheet.roadTypeSelectorLandscape.root.visibility = View.GONE
        binding.bottomSheet.avoidHighwaySwitch.root.visibility = View.VISIBLE
        binding.avoidHighwaySwitchLandscape.root.visibility = View.VISIBLE

        viewModel.routeSettings.asLiveData().observe(viewLifecycleOwner, Observer { settings ->
            binding.bottomSheet.avoidHighwaySwitch.settingsSwitch.isChecked =
                settings.roadType == RoadType.AVOID_HIGHWAY
            binding.avoidHighwaySwitchLandscape.settingsSwitch.isChecked =
                settings.roadType == RoadType.AVOID_HIGHWAY

            binding.roadTypeSettingsContainerLandscape.setRoadType(settings.roadType)
            binding.bottomSheet.setRoadType(settings.roadType)
        })

        OrientationUtils.setOnBoth(
            binding.bottomSheet.avoidHighwaySwitch.settingsSwitch,
            binding.avoidHighwaySwitchLandscape.settingsSwitch
        ) { switch ->
            switch.setOnClickListener {
                viewModel.updateRoadType(if (switch.isChecked) RoadType.AVOID_HIGHWAY else RoadType.FAST)
            }
        }
    }

    /**
     * Shows the three-way road type selector in both layouts and hides the avoid-highway switch
     * rows.
     */
    private fun setupRoadTypeSelector() {
        OrientationUtils.setOnBoth(
            binding.bottomSheet.avoidHighwaySwitch.root,
            binding.avoidHighwaySwitchLandscape.root
        ) {
            it.visibility = View.GONE
        }

        OrientationUtils.setOnBoth(
            binding.bottomSheet.roadTypeSelector.root,
            binding.roadTypeSettingsContainerLandscape.root
        ) {
            it.visibility = View.VISIBLE
        }

        val avoidTolls = binding.bottomSheet.roadTypeSelector
        avoidTolls.fastToggle.setSafeOnClickListener {
            viewModel.updateRoadType(RoadType.FAST)
        }
        avoidTolls.avoidToggle.setSafeOnClickListener {
            viewModel.updateRoadType(RoadType.AVOID_HIGHWAY)
        }
        // The curvy road type requires premium: non-premium users are sent to the premium screen
        // with this entry point, and the road type stays as it was.
        avoidTolls.curvyToggle.setSafeOnClickListener {
            if (!viewModel.isPremium()) {
                activityCommunicator.navigateToPremium(EntryPoint.CURVY_ROAD_TYPE)
            } else {
                viewModel.updateRoadType(RoadType.CURVY)
            }
        }
        val avoidTollsSettingsLandscape = binding.roadTypeSettingsContainerLandscape
        avoidTollsSettingsLandscape.fastToggle.setSafeOnClickListener {
            viewModel.updateRoadType(RoadType.FAST)
        }
        avoidTollsSettingsLandscape.avoidToggle.setSafeOnClickListener {
            viewModel.updateRoadType(RoadType.AVOID_HIGHWAY)
        }
        avoidTollsSettingsLandscape.curvyToggle.setSafeOnClickListener {
            if (!viewModel.isPremium()) {
                activityCommunicator.navigateToPremium(EntryPoint.CURVY_ROAD_TYPE)
            } else {
                viewModel.updateRoadType(RoadType.CURVY)
            }
        }
    }

    /**
     * The sheet's close button is not used on this screen. The icon starts at 180 degrees to match
     * a collapsed sheet.
     */
    private fun setupBottomSheet() {
        with(binding.bottomSheet) {
            closeButtonContainer.visibility = View.GONE
            moreOptionsButton.icon.rotation = 180f
            moreOptionsButton.setOnClick(SafeClickListener(100) {
                val newState: Int
                // Only an expanded sheet collapses; a collapsed sheet, or one in any other state,
                // is expanded. The button changes at once, and the state callback sets it again
                // when the sheet settles.
                if (dialogBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    moreOptionsButton.icon.animateRotation(180f, 150)
                    binding.bottomSheet.moreOptionsButton.setButtonText(
                        getString(R.string.more_options)
                    )
                    newState = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    moreOptionsButton.icon.animateRotation(0f, 150)
                    binding.bottomSheet.moreOptionsButton.setButtonText(
                        getString(R.string.show_less)
                    )
                    newState = BottomSheetBehavior.STATE_EXPANDED
                }
                dialogBehavior.state = newState
            })
        }
    }

    /**
     * Hides both title rows when there is no route name and shows them when there is one.
     */
    private fun setupRouteSettingsFor(routeName: String) {
        OrientationUtils.setOnBoth(
            binding.bottomSheet.routeTitleContainer,
            binding.routeTitleContainer,
        ) {
            it.visibility = if (routeName.isEmpty()) View.GONE else View.VISIBLE
        }

        OrientationUtils.setOnBoth(
            binding.bottomSheet.routeTitle,
            binding.routeTitle
        ) {
            it.text = routeName
        }
    }

    /**
     * The portrait switches and the bottom sheet switches call the same view model updates, so
     * either layout changes the one shared setting.
     */
    private fun setupAvoidToggles() {
        binding.bottomSheet.avoidFerriesSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.updateAvoidFerries(checked)
        }
        binding.bottomSheet.avoidTollsSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.updateAvoidTolls(checked)
        }
        binding.bottomSheet.avoidUnpavedSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.updateAvoidUnpaved(checked)
        }

        binding.avoidFerriesSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.updateAvoidFerries(checked)
        }
        binding.avoidTollsSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.updateAvoidTolls(checked)
        }
        binding.avoidUnpavedSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.updateAvoidUnpaved(checked)
        }
    }

    /**
     * An out-of-range position, or a list not built yet, gives a null title instead of an
     * exception.
     */
    internal fun onClickWaypoint(position: Int) {
        val waypointTitle = if (::adapter.isInitialized) {
            adapter.waypointModels.getOrNull(position)?.address
        } else {
            null
        }

        // The search screen is added over this one inside fragmentContainer and put on the back
        // stack, so back removes it and leaves this screen as it was.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.slide_up,
                R.animator.slide_down,
                R.animator.slide_up,
                R.animator.slide_down
            )
            .add(
                binding.fragmentContainer.id,
                SearchPlaceFragment.newInstance(
                    position,
                    waypointTitle
                )
            )
            .addToBackStack(null)
            .commit()
    }

    internal fun onAddWaypoint(position: Int) {
        // A new stop has no location until one is chosen, which keeps the route unsearchable and
        // the preview button disabled.
        val newWaypoint = WaypointModel(
            title = newWaypointTitle,
            location = null
        )
        // The view model inserts into the adapter's own list, and notifyItemInserted assumes the
        // item now sits at this position; if the two ever differ, the list shows stale rows.
        viewModel.addWaypoint(position, newWaypoint, adapter.waypointModels)
        adapter.notifyItemInserted(position)
    }

    internal fun onDeleteWaypoint(position: Int) {
        // Same rule as adding: the removal must happen in the adapter's list at this position for
        // notifyItemRemoved to match.
        viewModel.deleteWaypoint(position, adapter.waypointModels)
        adapter.notifyItemRemoved(position)
    }

    override fun waypointSelected(waypointModel: WaypointModel, atIndex: Int, waypointSource: WaypointSource) {
        // Branches are checked in order: index 0 is always START, the last index of the view
        // model's waypoints is DESTINATION, and anything else is STOP. With 3 waypoints, index 2
        // gives DESTINATION and index 1 gives STOP, while with 1 waypoint index 0 gives START.
        val type = when (atIndex) {
            0 -> WaypointType.START
            (viewModel.routeSettings.value.waypoints.size - 1) -> WaypointType.DESTINATION
            else -> WaypointType.STOP
        }
        MixpanelService.Event.TripPlanner.waypointAdded(context, waypointSource, type)
        // Passes the adapter's list so the chosen place replaces the entry at this index in the
        // list the user is editing.
        viewModel.updateWaypoint(atIndex, waypointModel, adapter.waypointModels)
    }
}
