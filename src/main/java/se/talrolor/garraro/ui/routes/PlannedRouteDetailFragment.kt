/*
 * Shows one planned route in a mode read from its arguments: viewing another user's route, viewing
 * one's own, saving a new route, or editing one. onCreateView takes the route from a shared view
 * model, inflates the binding and calls setupViews. The view modes read the route from
 * RoutesViewModel and start a route request at once; new and edit read it from
 * PlannedRouteDetailViewModel, which an edit instance shares with the detail fragment that hosts
 * it. setupViews fills the toolbar, the map (a stored image or a live Mapbox preview), the info or
 * edit fields and the bottom buttons for the current mode. Saves, updates and deletes go through
 * RouteManager callbacks, which then pop or clear the back stack; a nested edit instance calls
 * back into its parent's closeEdit.
 */
package se.talrolor.garraro.ui.routes

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ListenerRegistration
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.navigation.ui.utils.internal.extensions.getBitmap

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelEvent
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.interfaces.CustomRoutingApi
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.PlannedRouteAvoid
import se.talrolor.garraro.data.model.PlannedRouteMediaModel
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.services.CacheService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.services.MapboxRouteRequesterService
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.data.utils.checkIfNewAndGlideLoad
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.dateToFormat
import se.talrolor.garraro.data.utils.getAddressFromPoint
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.onGetAddress
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.databinding.PlannedRouteDetailFragmentBinding
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.ui.CustomMapFragment
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.GarraroTextInputAlert
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.components.ProfileAvatar
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.shareroute.ShareBottomSheetClickListener
import se.talrolor.garraro.ui.shareroute.ShareBottomSheetDialogFragment

/**
 * Hilt entry point holding the injected routing clients below; as a BackPressHandler, its
 * onBackPress decides whether a back press pops a nested child, asks about unsaved changes, or
 * pops the activity stack.
 */
@AndroidEntryPoint
class PlannedRouteDetailFragment : Hilt_PlannedRouteDetailFragment(),
    BackPressHandler {
    /**
     * Taken from the host context in onAttach; it is notified just before a route is handed to the
     * map communicator in openEditWaypointsMap and shouldRideRoute.
     */
    private var listener: RoutePlaceholderFragment.OnFragmentInteractionListener? = null
    /**
     * Set when the ride button is tapped while the route is still loading, so a route callback can
     * replay shouldRideRoute once the geometry has arrived.
     */
    private var hasTappedDriveRoute = false
    /**
     * Cast from the host activity in both onAttach and onCreateView; internal so showChangesPopup
     * can reach the instance on another fragment passed to it.
     */
    internal lateinit var activityCommunicator: TabActivityCommunicator

    /* Map variables */
    private lateinit var mapBoxMap: MapboxMap
    /**
     * Assigned only inside the getMapAsync callback in setMapStyle, so it must not be read before
     * the live map has loaded.
     */
    private lateinit var mapView: MapView
    /**
     * Null until the map style has loaded in setMapStyle; setMarkers dereferences it with !!, so
     * it must only run after that point.
     */
    private var pointAnnotationManager: PointAnnotationManager? = null
    /**
     * Null until the style has loaded; drawRoute does nothing while it is still null.
     */
    private var polylineManager: PolylineAnnotationManager? = null
    /**
     * Cast in onAttach; the cast throws if the fragment is hosted by any other activity.
     */
    private var parentActivity: MainActivity? = null
    /**
     * Falls back to VIEW_ROUTE when the arguments carry no mode, so a fragment built without
     * newInstance opens read-only.
     */
    private var routeMode: RouteDetailMode = RouteDetailMode.VIEW_ROUTE
    /**
     * When true, setupToolbar shows a cross instead of the default back icon.
     */
    private var isModalOpened = false
    /**
     * Inflated in onCreateView; every setup method reads it, so they must all run after inflation.
     */
    private lateinit var binding: PlannedRouteDetailFragmentBinding
    /**
     * Initialized only for an EDIT_ROUTE instance nested inside another detail fragment; callers
     * check isInitialized before using it.
     */
    private lateinit var parentPlannedRouteDetail: PlannedRouteDetailFragment

    /**
     * Scoped to the parent detail fragment in edit mode, so the nested editor and its parent read
     * and write the same edit state.
     */
    internal lateinit var viewModel: PlannedRouteDetailViewModel

    /**
     * Local snapshot of the route shown. It is replaced in closeEdit after a successful update.
     * Most setup methods use !! on it because setupViews only continues when it is non-null.
     */
    private var plannedRoute: PlannedRoute? = null

    /**
     * Activity-scoped user state, used for premium checks, the map style for the current night
     * mode and the distance unit.
     */
    private val mainViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Activity-scoped holder through which the route arrives in the view modes and into which the
     * routed line string is written.
     */
    internal val routesViewModel: RoutesViewModel by activityViewModels()

    /**
     * Activity-scoped store of the current user's profile and planned routes, which save, update
     * and delete keep in step.
     */
    internal val firestoreViewModel: FirestoreViewModel by activityViewModels()


    /**
     * Firestore registration that watches for the route's map image; it is removed after its first
     * success or error, and again in onDetach.
     */
    private var imageUpdatedListener: ListenerRegistration? = null

    /**
     * Host activity cast in onCreateView; it receives the route when the user rides it or edits
     * its waypoints.
     */
    private lateinit var mapCommunicator: MapCommunicator

    /**
     * True from the moment getRoute sends a request until a route callback returns; while it is
     * true, taps on the map or on ride are recorded instead of acted on.
     */
    var isLoadingRoute = false

    /**
     * Top line of the drawn route, sharing its geometry with casing; both are created on the first
     * drawRoute call and only updated after that.
     */
    private var line: PolylineAnnotation? = null
    /**
     * Wider, semi-transparent line laid along the same geometry as line, giving the route an
     * outline.
     */
    private var casing: PolylineAnnotation? = null
    /**
     * Created lazily, and only once, in setupMapBoxMap; while it is null the static map image is
     * shown instead.
     */
    private var mapFragment: CustomMapFragment? = null

    /**
     * Records a map tap made while the route was loading, so a route callback can open the bigger
     * map afterwards.
     */
    internal var hasOpenedMap = false

    /**
     * Uses the device's default locale for month names; chosen whenever a route is marked full
     * day.
     */
    internal var fullDayFormat = SimpleDateFormat("dd MMMM yyyy")
    /**
     * The embedded newline puts the date and the time on separate lines in the timestamp fields.
     */
    internal var dateAndTimeFormat = SimpleDateFormat("dd MMMM yyyy\nHH:mm")

    /**
     * Routing client used for curvy road types when the route has no stored routing points.
     */
    @Inject
    lateinit var customRoutingApi: CustomRoutingApi

    /**
     * Directions client used for every road type that is not curvy, and for curvy routes that do
     * have stored routing points.
     */
    @Inject
    lateinit var mapboxRouteRequesterService: MapboxRouteRequesterService

    /**
     * Wires the fragment to its host. Attachment fails at once if the context does not implement
     * the interaction listener, rather than failing later when listener is used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = activity as MainActivity
        if (context is RoutePlaceholderFragment.OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnListFragmentInteractionListener"
            )
        }
        activityCommunicator = activity as TabActivityCommunicator
    }

    /**
     * Stops the image listener so a late Firestore update cannot reach the binding of a detached
     * fragment.
     */
    override fun onDetach() {
        super.onDetach()
        imageUpdatedListener?.remove()
    }

    /**
     * The order matters: mode, view model and plannedRoute are all resolved before inflation,
     * because setupViews reads plannedRoute and treats null as an error.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Non-null only when this instance was added as a child of another detail fragment, which
        // is what openEdit does.
        val parentDetail = if (parentFragment is PlannedRouteDetailFragment) {
            parentFragment as PlannedRouteDetailFragment
        } else null
        arguments?.let {
            routeMode = it.getParcelable(ROUTE_MODE) ?: RouteDetailMode.VIEW_ROUTE
            isModalOpened = it.getBoolean(IS_MODAL_OPENED)
        }
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        if (routeMode == RouteDetailMode.EDIT_ROUTE && parentDetail != null) {
            parentPlannedRouteDetail = parentDetail
        }
        // Despite its name, this value is the ViewModelStoreOwner. For example, the EDIT_ROUTE
        // child added by openEdit resolves to its parent, so ViewModelProvider hands back the
        // parent's existing view model and its route.
        val activity = when (routeMode) {
            RouteDetailMode.EDIT_ROUTE -> parentDetail ?: this
            else -> this
        }
        viewModel = ViewModelProvider(activity)[PlannedRouteDetailViewModel::class.java]
        when (routeMode) {
            RouteDetailMode.EDIT_ROUTE, RouteDetailMode.NEW_ROUTE -> {
                // In edit and new modes the route must already be in the shared view model; if it
                // is not, plannedRoute stays null and setupViews backs out with an error popup.
                if (viewModel.plannedRoute.value != null) {
                    val route = viewModel.plannedRoute.value!!
                    plannedRoute = route
                    viewModel.setPlannedRoute(route)
                }
            }
            RouteDetailMode.VIEW_ROUTE, RouteDetailMode.VIEW_OWN_ROUTE -> {
                // The view modes take the route chosen elsewhere from RoutesViewModel and start
                // routing right away, so the request runs while the layout is being built.
                if (routesViewModel.plannedRoute != null) {
                    val route = routesViewModel.plannedRoute!!
                    plannedRoute = route
                    viewModel.setPlannedRoute(route)
                    getRoute(
                        route.waypoints,
                        route.roadType,
                        route.avoid,
                        route.routingPoints,
                        route.waypointIndices
                    )
                }
            }
        }

        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.planned_route_detail_fragment,
            container,
            false
        )
        setupViews()
        return binding.root
    }

    /**
     * Reports a different screen name, both to analytics and to EventService, for each mode each
     * time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        when (routeMode) {
            RouteDetailMode.VIEW_ROUTE, RouteDetailMode.VIEW_OWN_ROUTE -> {
                MixpanelService.Screen.track(context, Screen.PLANNED_ROUTE_DETAILS)
                EventService.setScreenName(EventScreen.plannedRouteDetailsScreen)
            }
            RouteDetailMode.NEW_ROUTE -> {
                MixpanelService.Screen.track(context, Screen.SAVE_PLANNED_ROUTE)
                EventService.setScreenName(EventScreen.savePlannedRouteScreen)
            }
            RouteDetailMode.EDIT_ROUTE -> {
                MixpanelService.Screen.track(context, Screen.EDIT_PLANNED_ROUTE)
                EventService.setScreenName(EventScreen.editPlannedRouteScreen)
            }
        }
    }

    /**
     * Runs from onCreateView and again from closeEdit after an edit, so each step here must
     * tolerate being repeated on the same binding.
     */
    private fun setupViews() {
        setupToolbar()

        // Ensuring plannedRoute was set correctly
        if (plannedRoute != null) {
            setupMapImage(false)
            // A route without a generated image gets a listener that reloads the picture once the
            // image becomes available.
            if (!plannedRoute!!.hasImage) {
                setupHasImageListener()
            }
            setupMutualInfo()
            when (routeMode) {
                RouteDetailMode.EDIT_ROUTE, RouteDetailMode.NEW_ROUTE -> {
                    // The region lookup is skipped while the view model is editing info, so a
                    // region the user already has is not overwritten by the looked-up one.
                    if (!viewModel.isEditingInfo) {
                        getRegion()
                    }
                    setupEditInputs()
                }
                else -> {
                    setupStaticInfo()
                }
            }
            setupBottomView()
            // The live from and to addresses are wired for every mode except viewing another
            // user's route.
            if (routeMode != RouteDetailMode.VIEW_ROUTE) {
                updateMyPositionWaypoints()
            }
        } else {
            onBackPress()
            activityCommunicator.showErrorPopup(getString(R.string.Something_went_wrong))
        }
    }

    /**
     * Handles back inside the editor in several cases. If the top child is the bigger map, it pops
     * that child. If the top child has no children of its own, handleBackOnChangesMade decides.
     * Otherwise the top child's own stack is popped. Outside editing, the activity stack is
     * popped.
     */
    override fun onBackPress() {
        hideKeyboard()
        if (viewModel.isEditingInfo) {
            // With no child at all, lastOrNull gives null, which is not a RouteMapDetailFragment,
            // so control falls to the nested checks.
            if (!childFragmentManager.fragments.lastOrNull()
                    .let {
                        it is RouteMapDetailFragment
                    }
            ) {
                // isNullOrEmpty also covers the case of no child at all, which leads to
                // handleBackOnChangesMade.
                if (childFragmentManager.fragments.lastOrNull()?.childFragmentManager?.fragments.isNullOrEmpty()) {
                    handleBackOnChangesMade()
                } else {
                    childFragmentManager.fragments.last().childFragmentManager.popBackStack()
                }
            } else {
                childFragmentManager.popBackStack()
            }
        } else {
            activityCommunicator.popStack()
        }
    }

    /**
     * Works on the fragment passed in rather than on this, so any instance can raise the prompt
     * for another. Save persists the route, updating it or saving it as new depending on updated.
     * Continue pops that fragment's child stack and leaves the changes unsaved.
     */
    private fun showChangesPopup(
        fragment: PlannedRouteDetailFragment,
        updated: Boolean = true
    ) {
        fragment.activityCommunicator.getPopup().showTwoChoiceDialog(
            fragment.getString(R.string.Are_you_sure),
            fragment.getString(R.string.route_has_changed_description),
            fragment.getString(R.string.Save),
            fragment.getString(R.string.Continue),
            {
                if (updated) fragment.updatePlannedRoute() else fragment.savePlannedRoute()
            },
            {
                fragment.childFragmentManager.popBackStack()
            },
            null,
            false,
            -2
        )
    }


    /**
     * Prompts only when the top child is a nested detail editor and the route info has changed; an
     * unchanged editor is simply popped, and any other top child leads to an activity-level pop.
     */
    private fun handleBackOnChangesMade() {
        if (childFragmentManager.fragments.lastOrNull() is PlannedRouteDetailFragment) {
            if (viewModel.hasRouteInfoChanged()) {
                showChangesPopup(this)
            } else {
                childFragmentManager.popBackStack()
            }
        } else {
            activityCommunicator.popStack()
        }
    }


    /**
     * The title shows the route name in read-only modes and a fixed prompt in the editable ones; a
     * null route name shows as empty.
     */
    private fun setupToolbar() = with(binding) {
        if (isModalOpened) {
            backButton.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.cross
                )
            )

        }
        topBarTitle.text = if (routeMode.readOnly) {
            plannedRoute?.name ?: ""
        } else {
            resources.getString(R.string.Check_and_save_route)
        }
        // A nested editor sends the back button to its parent, so the parent's changes prompt runs
        // instead of this instance popping itself.
        backButtonContainer.setSafeOnClickListener {
            if (::parentPlannedRouteDetail.isInitialized) {
                parentPlannedRouteDetail.onBackPress()
            } else {
                onBackPress()
            }
        }

        if (routeMode == RouteDetailMode.VIEW_OWN_ROUTE) {
            // The menu is built only once, because setupViews runs again after closeEdit and the
            // items would otherwise be added a second time.
            if (binding.toolbar2.menu.size() == 0) {
                val menuItemList = listOf(
                    getString(R.string.edit_info),
                    getString(R.string.edit_route),
                    getString(R.string.Delete)
                )

                // Each item id is its list index (0 edit info, 1 edit route, 2 delete), and the
                // click handler below switches on those same numbers.
                menuItemList.forEachIndexed { index, s ->
                    binding.toolbar2.menu.add(0, index, 0, s)
                }

                binding.toolbar2.overflowIcon =
                    activity?.getDrawable(R.drawable.falafel)

                binding.toolbar2.setOnMenuItemClickListener {
                    when (it.itemId) {
                        0 -> {
                            openEdit()
                        }
                        1 -> {
                            // Editing the waypoints of a curvy route requires premium; without it
                            // the user is sent to the premium screen and the menu item is still
                            // reported as handled.
                            if (plannedRoute!!.roadType.isCurvy && !mainViewModel.isPremium()) {
                                activityCommunicator.navigateToPremium(EntryPoint.PLANNED_CURVY_ROUTE)
                                return@setOnMenuItemClickListener true
                            }
                            openEditWaypointsMap()
                        }
                        2 -> {
                            val alert = GarraroAlert.Builder(requireActivity())
                                .setTitle(getString(R.string.Delete_route))
                                .setDescription(getString(R.string.Are_you_sure_you_want_to_delete_the_route_This_can_not_be_undone))
                                .setPrimaryButton(
                                    getString(R.string.Delete),
                                    R.color.colorAlarm
                                ) {
                                    deletePlannedRoute()
                                }
                                .setSecondaryButton()
                                .build()

                            alert.show()
                        }
                    }

                    // Returns true for every item, marking every menu click as consumed.
                    true
                }
            }
        }
    }

    /**
     * Swaps the static image for a live map centred on the first waypoint. first() throws when the
     * route has no waypoints, and the map fragment is created only once.
     */
    private fun setupMapBoxMap() {
        val startLocation = plannedRoute!!.waypoints
            .first()
            .location

        if (mapFragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            mapFragment = CustomMapFragment(startLocation)
            transaction.replace(R.id.mapImageContainer, mapFragment!!).commit()
            setMapStyle()
            binding.mapImage.visibility = View.GONE

        }
    }

    /**
     * The style URI is picked for the current night mode. Once the map is ready, every gesture is
     * disabled so the map acts as a fixed preview.
     */
    private fun setMapStyle() {
        val currentStyle = mainViewModel.getMapStyleForCurrentNightMode(requireActivity())
        mapFragment?.getMapAsync { mapBoxMapLoaded ->
            mapView = mapFragment!!.mapView
            mapBoxMap = mapBoxMapLoaded

            val gestures = mapView.gestures
            gestures.pitchEnabled = false
            gestures.rotateEnabled = false
            gestures.pinchToZoomEnabled = false
            gestures.doubleTapToZoomInEnabled = false
            gestures.scrollEnabled = false

            mapBoxMapLoaded.loadStyleUri(currentStyle) {
                // Add markers
                val markerStart = activity?.getDrawable(R.drawable.start_location_icon_padded)!!
                // The three marker bitmaps are registered under the keys that setMarkers later
                // refers to, so they must be added before any marker is created.
                it.addImage(START_MARKER, markerStart.getBitmap())

                val markerStop = activity?.getDrawable(R.drawable.stop_location_icon_padded)!!
                it.addImage(EMPTY_MARKER, markerStop.getBitmap())

                val markerEnd = activity?.getDrawable(R.drawable.end_location_icon_padded)!!
                it.addImage(END_MARKER, markerEnd.getBitmap())

                // Both annotation managers are created inside the style callback, so drawRoute and
                // setMarkers work only after the style has loaded.
                this.polylineManager = mapView.annotations.createPolylineAnnotationManager()
                this.pointAnnotationManager = mapView.annotations.createPointAnnotationManager()

                this.polylineManager!!.lineCap = LineCap.ROUND

                // A route line is drawn and framed only if the view model already has a line
                // string; otherwise the map loads with no route on it.
                viewModel.lineStringForMapDetails.value?.let {
                    val waypoints = plannedRoute!!.waypoints
                    drawRoute(it)
                    setMarkers(
                        waypoints
                    )
                    fitCameraToRoute(it)
                }
            }

            mapView.logo.enabled = false
            mapView.scalebar.enabled = false
            mapView.compass.enabled = false
        }


    }

    /**
     * Waypoints without a location are dropped first, so numbering follows the located points. For
     * example, four located points give start (no label), "1", "2", end (no label); with a single
     * point, index 0 matches first and gets the start icon.
     */
    private fun setMarkers(waypoints: ArrayList<WaypointModel>) {
        val points = waypoints.map {
            it.location
        }.filterNotNull()


        // Old markers are cleared first, so redrawing with a new waypoint list does not stack
        // duplicates.
        pointAnnotationManager?.deleteAll()

        pointAnnotationManager!!.iconAllowOverlap = true
        pointAnnotationManager!!.textAllowOverlap = true
        points.forEachIndexed { index, point ->
            val icon = when (index) {
                0 -> START_MARKER
                points.lastIndex -> END_MARKER
                else -> EMPTY_MARKER
            }

            val title = when (index) {
                0 -> ""
                points.lastIndex -> ""
                else -> "$index"
            }

            // Icons are scaled to 0.6 and shifted slightly down, the number label is lifted above
            // the icon in white, and the sort key keeps later waypoints ordered by index.
            val pointDisplay = PointAnnotationOptions()
                .withPoint(point)
                .withIconImage(icon)
                .withIconSize(0.6)
                .withIconOffset(
                    listOf(
                        0.0,
                        0.5
                    )
                )
                .withSymbolSortKey(index.toDouble())
                .withTextField(title)
                .withTextSize(12.0)
                .withTextOffset(
                    listOf(
                        0.0,
                        -1.3
                    )
                )
                .withTextColor("#ffffff")
            pointAnnotationManager!!.create(pointDisplay)
        }
    }

    /**
     * Decodes the encoded polyline at precision 6. The first call creates casing and line from the
     * same geometry; later calls move both to the new geometry and update them in one call. If
     * only one of the two exists, nothing is changed.
     */
    private fun drawRoute(polyLineString: String) {
        if (this.polylineManager != null) {
            val lineString = LineString.fromPolyline(polyLineString, 6)
            if (this.casing == null && this.line == null) {
                casing = this.polylineManager!!.create(
                    PolylineAnnotationOptions()
                        .withGeometry(lineString)
                        .withLineColor(
                            requireActivity().getColor(R.color.colorCasing)
                        )
                        .withLineWidth(CASING_LINE_WIDTH)
                        .withLineJoin(LineJoin.ROUND)
                        .withLineOpacity(0.6)
                )
                line = polylineManager!!.create(
                    PolylineAnnotationOptions()
                        .withGeometry(lineString)
                        .withLineColor(
                            requireActivity().getColor(R.color.colorPrimary)
                        )
                        .withLineWidth(LINE_WIDTH)
                        .withLineJoin(LineJoin.ROUND)
                )
            } else if (this.casing != null && this.line != null) {
                this.casing!!.geometry = lineString
                this.line!!.geometry = lineString
                this.polylineManager!!.update(
                    listOf(
                        this.casing!!,
                        this.line!!
                    )
                )
            }
        }
    }

    /**
     * Frames the route only when the map has loaded and the line has at least two coordinates. The
     * padding leaves more room above and below than at the sides, and the camera eases in with
     * zero bearing and pitch.
     */
    private fun fitCameraToRoute(polyLineString: String) {
        val lineString = LineString.fromPolyline(polyLineString, 6)
        val points = lineString.coordinates()

        if (::mapBoxMap.isInitialized && points.size > 1) {
            val mapBoxMap = this.mapBoxMap

            val cameraOptions = mapBoxMap.cameraForCoordinates(
                points,
                EdgeInsets(
                    MAP_PADDING_TOP,
                    MAP_PADDING_HORIZONTAL,
                    MAP_PADDING_BOTTOM,
                    MAP_PADDING_HORIZONTAL
                ),
                0.0,
                0.0
            )

            mapBoxMap.easeTo(
                cameraOptions,
                MapAnimationOptions.Builder()
                    .duration(MAP_EASE_DURATION)
                    .build()
            )

        }
    }

    /**
     * Clears the current picture and listens for the route to be edited. On success it reloads the
     * image with a refreshed cache signature and stops listening, so the listener fires at most
     * once. On error it also stops listening. While loading, the spinner is shown.
     */
    private fun setupHasImageListener() {
        plannedRoute?.id?.let { plannedRouteId ->
            binding.mapImage.setImageDrawable(null)
            this.imageUpdatedListener =
                RouteManager.setupEditedPlannedRouteListener(
                    plannedRouteId,
                    object : UpdateCallback {
                        override fun onSuccess(id: String?) {
                            setupMapImage(true)
                            this@PlannedRouteDetailFragment.imageUpdatedListener?.remove()
                        }

                        override fun onLoading(loading: Boolean) {
                            binding.mapImageSpinner.visibility =
                                if (loading) View.VISIBLE else View.GONE
                        }

                        override fun onError(exception: Exception?) {
                            this@PlannedRouteDetailFragment.imageUpdatedListener?.remove()
                        }
                    })
        }
    }

    /**
     * Fills the from and to labels at once from the current waypoints, falling back to a
     * coordinate string when an address is empty. It then observes waypoints to keep the labels
     * current and to fetch any missing addresses.
     */
    private fun updateMyPositionWaypoints() {
        viewModel.waypoints.value?.firstOrNull()?.let {
            binding.fromAddress.text = it.address.ifEmpty {
                it.location?.toCoordinateString()
            }
        }

        viewModel.waypoints.value?.lastOrNull()?.let {
            binding.toAddress.text = it.address.ifEmpty {
                it.location?.toCoordinateString()
            }
        }

        plannedRoute?.let {
            viewModel.waypoints.observe(viewLifecycleOwner) { waypoints ->
                waypoints.firstOrNull()?.let {
                    binding.fromAddress.text = it.address.ifEmpty {
                        it.location?.toCoordinateString()
                    }
                }

                waypoints.lastOrNull()?.let {
                    binding.toAddress.text = it.address.ifEmpty {
                        it.location?.toCoordinateString()
                    }
                }

                // Every waypoint emission starts reverse geocoding for each waypoint that has a
                // location but still no address.
                fetchAndUpdateMyPositionWaypoints()
            }
        }


    }

    /**
     * Waypoints with no location, or with an address already set, are skipped. Each remaining one
     * gets its own lookup, and WaypointAddressCallback receives a copy of the waypoint, this
     * fragment, its index and the original waypoint.
     */
    private fun fetchAndUpdateMyPositionWaypoints() {
        viewModel.waypoints.value?.forEachIndexed { index, waypoint ->
            if (waypoint.location != null && waypoint.address.isEmpty()) {
                val updatedWaypoint = WaypointModel(
                    title = waypoint.title,
                    location = waypoint.location,
                    address = waypoint.address
                )
                getAddressFromPoint(
                    getString(R.string.mapbox_access_token),
                    waypoint.location!!,
                    getLocale(requireContext()),
                    WaypointAddressCallback(updatedWaypoint, this@PlannedRouteDetailFragment, index, waypoint)
                )
            }
        }
    }

    /**
     * Looks up the region from the first waypoint's location. A non-null result is written both to
     * the view model and to the input field, so the saved value and the displayed value match.
     */
    private fun getRegion() {
        plannedRoute!!.waypoints.first().location?.let { location ->
            CloudFunctionsManager.getRegionFromCoordinate(location) { region ->
                region?.let {
                    viewModel.updateRegion(it)
                    binding.regionInput.setValue(it)
                }
            }
        }
    }

    /**
     * The enlarge-map icon is hidden in new and edit modes. The stored image is loaded for every
     * saved route outside new mode, in the variant for the current light or dark mode.
     */
    private fun setupMapImage(refreshCache: Boolean = false) {
        val nightMode =
            if (requireContext().isUsingNightMode()) LightMode.DARK else LightMode.LIGHT

        when (routeMode) {
            RouteDetailMode.EDIT_ROUTE, RouteDetailMode.NEW_ROUTE -> binding.biggerMapIcon.visibility =
                View.GONE
            else -> binding.biggerMapIcon.visibility = View.VISIBLE
        }

        // getting from map image
        if (routeMode != RouteDetailMode.NEW_ROUTE && plannedRoute!!.id != null) {
            val ref = StorageManager.getMapImageRef(
                plannedRoute!!.userId,
                plannedRoute!!.id!!,
                nightMode
            )
            // When a refresh is asked for, the current time is stored as this path's signature in
            // CacheService.imageRefSignatures before the image is loaded.
            if (refreshCache) {
                CacheService.imageRefSignatures[ref.path] = System.currentTimeMillis()
            }

            checkIfNewAndGlideLoad(
                ref,
                Glide.with(requireContext())
                    .load(ref)
                    .centerCrop(),
                binding.mapImage
            )
        }

        // The live map replaces the image for a new route, which has no stored picture yet, and
        // for an edit whose waypoints changed, where the stored picture would show the old path.
        if (
            routeMode == RouteDetailMode.NEW_ROUTE
            || (routeMode == RouteDetailMode.EDIT_ROUTE
                    && viewModel.hasRouteWaypointsChanged())
        ) {
            setupMapBoxMap()
        }

    }

    /**
     * Formats distance with Locale.US to one decimal in the user's unit, defaulting to kilometres.
     * For example, a converted value of 12.34 shows as "12.3" followed by the unit string.
     * Duration and the from and to addresses come straight from the stored route.
     */
    private fun setupMutualInfo() = with(binding) {
        if (plannedRoute != null) {
            val currentUserProfile = mainViewModel.currentUserProfile.value
            val distanceUnit =
                currentUserProfile?.distanceUnit.getDistanceUnitFromString()
                    ?: DistanceUnit.KILOMETER
            val localeDistance = String.format(
                Locale.US,
                "%.1f",
                convertLengthUnit(distanceUnit, plannedRoute!!.distance)
            )
            val distanceUnitString =
                context?.resources?.getString(distanceUnit.getPresentableDistanceUnit())

            distance.text = "${localeDistance} ${distanceUnitString}"

            duration.text = plannedRoute!!.duration.secondsToElapsedTimeString()
            // These addresses come from the stored waypoints; updateMyPositionWaypoints may later
            // overwrite them with live view model values.
            fromAddress.text = plannedRoute!!.waypoints.first().address
            toAddress.text = plannedRoute!!.waypoints.last().address
        }
    }

    /**
     * Prefills the edit fields from the route and binds the date fields and the full-day switch to
     * view model LiveData. Each keystroke is pushed into the view model, and the edit containers
     * are shown while the owner info is hidden.
     */
    private fun setupEditInputs() = with(binding) {
        nameInput.setPlaceholder(getString(R.string.Name))
        descriptionInput.setPlaceholder(getString(R.string.Description))
        regionInput.setPlaceholder(getString(R.string.Region))

        nameInput.setValue(plannedRoute!!.name)
        descriptionInput.setValue(plannedRoute!!.description)
        regionInput.setValue(plannedRoute!!.region)

        viewModel.isFullDay.observe(viewLifecycleOwner) {
            fullDaySwitch.isChecked = it
        }

        // The date format is chosen when a timestamp emits, from isFullDay's value at that moment.
        viewModel.startTimestamp.observe(viewLifecycleOwner) {
            startTimestamp.text = it?.timestampToDateString(
                if (viewModel.isFullDay.value == true) fullDayFormat else dateAndTimeFormat
            )
        }

        viewModel.endTimestamp.observe(viewLifecycleOwner) {
            endTimestamp.text = it?.timestampToDateString(
                if (viewModel.isFullDay.value == true) fullDayFormat else dateAndTimeFormat
            )
        }

        // The text watchers are attached after the initial setValue calls above, and
        // afterTextChanged sends the full current text to the view model.
        nameInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateName(p0.toString())
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        descriptionInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateDescription(p0.toString())
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        regionInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateRegion(p0.toString())
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        // Both date fields open the same selector; the flag tells setupDateSelector whether the
        // start or the end is being edited.
        startTimestampContainer.setSafeOnClickListener {
            timestampContainerOnClick(this@PlannedRouteDetailFragment, this, true)
        }
        endTimestampContainer.setSafeOnClickListener {
            timestampContainerOnClick(this@PlannedRouteDetailFragment, this, false)
        }

        fullDaySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateIsFullDay(isChecked)
        }

        fullDayContainer.visibility = View.VISIBLE
        inputsContainer.visibility = View.VISIBLE
        datesContainer.visibility = View.VISIBLE
        userInfoContainer.visibility = View.GONE
    }

    /**
     * Shows the date selector over a dimmed backdrop. Tapping the backdrop hides the selector and
     * makes it transparent and not clickable again. Then the pickers are set up for the chosen
     * field.
     */
    internal fun timestampContainerOnClick(
        fragment: PlannedRouteDetailFragment,
        binding: PlannedRouteDetailFragmentBinding,
        isStart: Boolean
    ) {
        binding.dateSelector.visibility = View.VISIBLE
        binding.biggerMapFragment.background =
            fragment.activity?.getDrawable(R.color.colorTransparentBackground)
        binding.biggerMapFragment.isClickable = true
        binding.biggerMapFragment.setSafeOnClickListener {
            binding.dateSelector.visibility = View.GONE
            binding.biggerMapFragment.background = null
            binding.biggerMapFragment.isClickable = false
        }

        setupDateSelector(isStart)
    }

    /**
     * The start field uses the view model's start, falling back to the stored route, and the end
     * field does the same for the end. With neither value, the calendar holds the current time.
     */
    private fun setupDateSelector(isStart: Boolean) {
        var dateSelectedTimestamp =
            if (viewModel.startTimestamp.value != null) viewModel.startTimestamp.value else plannedRoute!!.startTimestamp
        val timestamp =
            if (viewModel.endTimestamp.value != null) viewModel.endTimestamp.value else plannedRoute!!.endTimestamp
        if (!isStart) {
            dateSelectedTimestamp = timestamp
        }

        val calendar = Calendar.getInstance()
        if (dateSelectedTimestamp != null) {
            calendar.time = dateSelectedTimestamp.toDate()
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        // With no end value, only the displayed calendar moves forward by the route duration. For
        // example, now at 10:00 with 5400 s shows 11:30, while the picker dialogs still open at
        // the values read before this shift.
        if (dateSelectedTimestamp == null && !isStart) {
            calendar.add(Calendar.SECOND, plannedRoute!!.duration.toInt())
        }


        // Picking a date keeps the calendar's hour and minute and updates only the text; nothing
        // reaches the view model until Done is pressed.
        fun onDatePicked(datePickedYear: Int, datePickedMonth: Int, datePickedDay: Int) {
            calendar.set(datePickedYear, datePickedMonth, datePickedDay)
            binding.dateText.text = fullDayFormat.format(calendar.time)
        }

        fun onTimePicked(timePickedHour: Int, timePickedMinute: Int) {
            calendar.set(Calendar.HOUR_OF_DAY, timePickedHour)
            calendar.set(Calendar.MINUTE, timePickedMinute)

            binding.timeText.text = "HH:mm".dateToFormat(calendar.time)
        }

        binding.dateText.text = fullDayFormat.format(calendar.time)
        // Full-day routes hide the time field, so only a date is chosen.
        if (viewModel.isFullDay.value == true) {
            binding.timeText.visibility = View.GONE
        } else {
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.text = "HH:mm".dateToFormat(calendar.time)
        }

        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, pickedYear, pickedMonth, pickedDay ->
                onDatePicked(
                    pickedYear,
                    pickedMonth,
                    pickedDay
                )
            },
            year,
            month,
            day
        )

        // The start date cannot be earlier than now, and the end date cannot be earlier than the
        // current start, when one is set.
        if (isStart) {
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        } else if (viewModel.startTimestamp.value != null) {
            datePickerDialog.datePicker.minDate =
                viewModel.startTimestamp.value!!.toDate().time
        }

        binding.dateText.setSafeOnClickListener {
            datePickerDialog.show()
        }

        val timePickerDialog = TimePickerDialog(
            requireActivity(),
            { _, pickedHour, pickedMinute ->
                onTimePicked(pickedHour, pickedMinute)
            },
            hour,
            minute,
            true
        )

        binding.timeText.setSafeOnClickListener {
            timePickerDialog.show()
        }

        // On Done the selector closes. A new start is saved, and the end is set to start plus
        // duration when there is no end or the end is earlier than that. For example, start 10:00
        // with 7200 s replaces an 11:00 end with 12:00 but keeps a 13:00 end.
        binding.datesSelectorDoneButton.setSafeOnClickListener {
            binding.dateSelector.visibility = View.GONE
            binding.biggerMapFragment.background = null
            binding.biggerMapFragment.isClickable = false

            if (isStart) {
                viewModel.updateStartTimestamp(
                    Timestamp(calendar.time)
                )
                calendar.add(Calendar.SECOND, plannedRoute!!.duration.toInt())
                if (viewModel.endTimestamp.value == null
                    || (calendar.time.after(viewModel.endTimestamp.value?.toDate() ?: Date()))
                ) {
                    viewModel.updateEndTimestamp(Timestamp(calendar.time))
                }

            } else {
                // A new end is saved; if there is no start yet, the start is set to end minus
                // duration.
                viewModel.updateEndTimestamp(
                    Timestamp(calendar.time)
                )
                if (viewModel.startTimestamp.value == null) {
                    calendar.add(Calendar.SECOND, -plannedRoute!!.duration.toInt())
                    viewModel.updateStartTimestamp(Timestamp(calendar.time))
                }
            }
        }

    }

    /**
     * Shows the owner's avatar, name and creation date, and hides the edit-only containers. An
     * observer on the view model's route refreshes region, description, dates and the map tap
     * handler, reading the values from the local plannedRoute.
     */
    private fun setupStaticInfo() = with(binding) {
        setUserImage()
        userName.text = plannedRoute!!.username
        plannedRoute!!.created?.let {
            creationDate.text = it.timestampToDateString(fullDayFormat)
        }

        fullDayContainer.visibility = View.GONE
        inputsContainer.visibility = View.GONE

        viewModel.plannedRoute.observe(viewLifecycleOwner) {
            it?.let {
                region.text = plannedRoute!!.region
                // Region and description collapse when empty, so no blank rows appear.
                region.visibility =
                    if (region.text.isNullOrEmpty()) View.GONE else View.VISIBLE

                description.text = plannedRoute!!.description
                description.visibility =
                    if (description.text.isNullOrEmpty()) View.GONE else View.VISIBLE

                // The date range is shown only when both start and end are set, using the
                // date-only or date-and-time format according to the route's full-day flag.
                if (plannedRoute!!.startTimestamp != null) {
                    if (plannedRoute!!.endTimestamp != null) {
                        datesContainer.visibility = View.VISIBLE
                        if (plannedRoute!!.isFullDay) {
                            startTimestamp.text = plannedRoute!!.startTimestamp!!.timestampToDateString(fullDayFormat)
                            endTimestamp.text = plannedRoute!!.endTimestamp!!.timestampToDateString(fullDayFormat)
                        } else {
                            startTimestamp.text = plannedRoute!!.startTimestamp!!.timestampToDateString(dateAndTimeFormat)
                            endTimestamp.text = plannedRoute!!.endTimestamp!!.timestampToDateString(dateAndTimeFormat)
                        }
                    } else {
                        datesContainer.visibility = View.GONE
                    }
                } else {
                    datesContainer.visibility = View.GONE
                }

                mapImageContainer.setSafeOnClickListener {
                    // The route is still loading; the map opens once it is ready
                    if (isLoadingRoute) {
                        hasOpenedMap = true
                    } else {
                        openBiggerMap()
                    }
                }
            }
        }
    }

    /**
     * Composes a 64-size avatar for the route owner, marked premium only when the public user says
     * so; a missing public user counts as not premium.
     */
    private fun setUserImage() = with(binding) {
        userImage.setContent {
           ProfileAvatar(
               plannedRoute!!.userId,
               64,
               plannedRoute!!.publicUser?.isPremium ?: false
           )
        }
    }

    /**
     * Builds the route from the view model's pending changes and stops if there are none. It
     * stamps the current user as owner, clears hasImage and sets both created and updated to now.
     * On success the stack is popped; on error a snackbar shows the exception message or a generic
     * one.
     */
    internal fun savePlannedRoute(isCopy: Boolean = false, copyName: String? = null) {
        val route = viewModel.savePlannedRouteChanges() ?: return
        // With no loaded profile, the owner id becomes an empty string.
        route.userId = firestoreViewModel.currentUserProfile.value?.userId ?: ""
        route.userName = firestoreViewModel.currentUserProfile.value?.fullName
        route.publicUser = mainViewModel.currentPublicUser.value
        route.hasImage = false
        route.created = Timestamp.now()
        route.updated = Timestamp.now()
        // An empty name is replaced with a dated default, e.g. "Garraro route 2024-05-01" style
        // from the creation time.
        if (route.name.isEmpty()) {
            route.name =
                "Garraro route ${route.created!!.timestampToDateString(SimpleDateFormat("yyyy-MM-dd"))}"
        } else if (isCopy) {
            route.id?.let {
                MixpanelService.Event.PlannedRoute.sharedSaved(
                    requireContext(),
                    it,
                    (route.name+" copy").equals(copyName).not()
                )
            }

            // With no name given, the copy falls back to the original name followed by " copy".
            route.name = copyName ?: "${route.name} copy"
        }

        // The analytics timer for saving is started just before the save request is sent.
        MixpanelService.Event.startTimer(context, MixpanelEvent.SAVE_PLANNED_ROUTE)


        RouteManager.savedPlannedRoute(
            route,
            object : UpdateCallback {
                override fun onSuccess(id: String?) {
                    activityCommunicator.popStack()
                }

                override fun onLoading(loading: Boolean) {
                    activityCommunicator.setLoading(loading)
                }

                override fun onError(exception: Exception?) {
                    this@PlannedRouteDetailFragment.showSnackbarMessage(
                        exception?.localizedMessage ?: getString(R.string.Something_went_wrong)
                    )
                }
            }
        )
    }

    /**
     * With neither info nor waypoints changed, it just closes the editor. Otherwise it persists
     * the changes, giving an unnamed route the same dated default name used for new routes.
     */
    internal fun updatePlannedRoute() {
        if (!viewModel.hasRouteInfoChanged() && !viewModel.hasRouteWaypointsChanged()) {
            closeEdit()
            return
        }

        val editCallback = object : UpdateCallback {
            override fun onSuccess(id: String?) {
                // A nested info editor closes through its parent, passing the updated route, so
                // the parent refreshes its own views and pops the editor off its stack.
                if (viewModel.isEditingInfo && ::parentPlannedRouteDetail.isInitialized) {
                    parentPlannedRouteDetail.closeEdit(viewModel.plannedRoute.value)
                } else {
                    closeEdit(viewModel.plannedRoute.value)
                }
            }

            override fun onLoading(loading: Boolean) {
                activityCommunicator.setLoading(loading)
            }

            override fun onError(exception: Exception?) {
                this@PlannedRouteDetailFragment.showSnackbarMessage(
                    exception?.localizedMessage ?: getString(R.string.Something_went_wrong)
                )
            }
        }

        // This is read before savePlannedRouteChanges is called, and the value read here decides
        // hasImage below.
        val hasWaypointsChanged = viewModel.hasRouteWaypointsChanged()
        val route = viewModel.savePlannedRouteChanges() ?: return
        if (route.name.isEmpty()) {
            route.name =
                "Garraro route ${route.created!!.timestampToDateString(SimpleDateFormat("yyyy-MM-dd"))}"
        }
        if (hasWaypointsChanged) {
            // Changed waypoints mark the image as stale; when closeEdit reruns setupViews, that
            // flag makes setupHasImageListener wait for the new picture.
            route.hasImage = false
        }
        route.updated = Timestamp.now()
        RouteManager.updatePlannedRoute(route, editCallback)
    }

    /**
     * Deletes the shown route. On success it removes the route from the current user's list by the
     * returned id and clears the back stack; errors are shown as a snackbar.
     */
    internal fun deletePlannedRoute() {
        val deleteCallback = object : UpdateCallback {
            override fun onSuccess(id: String?) {
                firestoreViewModel.deleteCurrentUserPlannedRouteWithId(id)
                activityCommunicator.clearBackStack()
            }

            override fun onLoading(loading: Boolean) {
                activityCommunicator.setLoading(loading)
            }

            override fun onError(exception: Exception?) {
                this@PlannedRouteDetailFragment.showSnackbarMessage(
                    exception?.localizedMessage ?: getString(R.string.Something_went_wrong)
                )
            }

        }

        RouteManager.deletePlannedRoute(
            plannedRoute!!,
            deleteCallback
        )
    }

    /**
     * Adds the full map detail over the biggerMapFragment container under the "start" back stack
     * name, which onBackPress recognises in order to pop it.
     */
    internal fun openBiggerMap() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(
                R.id.biggerMapFragment, RouteMapDetailFragment.newInstance(
                    MapDetailMode.VIEW_PLANNED_ROUTE
                )
            )
            .addToBackStack("start")
            .commit()
    }

    /**
     * Nests an EDIT_ROUTE copy of this fragment in the map_view container. Because it is a child,
     * it gets this fragment as parentFragment, shares its view model and closes back through it.
     */
    private fun openEdit() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(
                R.id.map_view, newInstance(
                    RouteDetailMode.EDIT_ROUTE
                )
            )
            .addToBackStack("start")
            .commit()
    }

    /**
     * Hands the route to the map with the flag true after clearing the back stack, where
     * shouldRideRoute passes false.
     */
    private fun openEditWaypointsMap() {
        activityCommunicator.clearBackStack()
        listener?.onFragmentInteraction()
        mapCommunicator.previewPlannedRoute(plannedRoute!!, true)
    }

    /**
     * Stores the updated route locally and in the user's route list, then rebuilds the views.
     * While editing info it pops everything up to and including the "start" entry; otherwise it
     * pops the activity stack.
     */
    fun closeEdit(updatedPlannedRoute: PlannedRoute? = null) {
        if (updatedPlannedRoute != null) {
            plannedRoute = updatedPlannedRoute
            firestoreViewModel.updateCurrentUserPlanedRoute(updatedPlannedRoute)
        }

        setupViews()
        if (viewModel.isEditingInfo) {
            childFragmentManager.popBackStack("start", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            activityCommunicator.popStack()
        }
    }

    /**
     * While routing is still in progress it shows the spinner and records the tap, and a route
     * callback calls this again once loading ends. Otherwise, curvy routes without premium go to
     * the premium screen before anything is cleared.
     */
    private fun shouldRideRoute() {
        if (isLoadingRoute) {
            activityCommunicator.setLoading(true)
            hasTappedDriveRoute = true
        } else {
            EventService.logEvent(Event.driveThisPlannedRouteClicked)
            if (plannedRoute!!.roadType.isCurvy && !mainViewModel.isPremium()) {
                activityCommunicator.navigateToPremium(EntryPoint.PLANNED_CURVY_ROUTE)
                return
            }
            MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.CURRENT_USER_PLANNED_ROUTE)
            activityCommunicator.clearBackStack()
            listener?.onFragmentInteraction()
            mapCommunicator.previewPlannedRoute(plannedRoute!!, false)
        }

    }

    /**
     * Sets the bottom actions per mode. Another user's route gets ride and save-as-copy, the
     * owner's route gets share, and new or edit relabel the main button as save. The main button's
     * click is then routed by mode.
     */
    private fun setupBottomView() = with(binding) {
        when (routeMode) {
            RouteDetailMode.VIEW_ROUTE -> {
                ownerButtonContainer.visibility = View.GONE
                recipientButtonContainer.visibility = View.VISIBLE

                rideButton.setOnClick(SafeClickListener {
                    shouldRideRoute()
                })
                saveAsCopyButton.setOnClick(SafeClickListener {
                    // The copy dialog suggests the route name followed by " copy", and whatever is
                    // entered is passed to savePlannedRoute as the copy name.
                    val dialog = GarraroTextInputAlert(
                        getString(R.string.choose_a_name),
                        null,
                        true,
                        requireActivity(),
                        getString(R.string.save),
                        startingText = plannedRoute!!.name+" copy",
                        hintText = getString(R.string.Name),
                        primaryButtonOnClick = { input ->
                            savePlannedRoute(isCopy = true, copyName = input)
                        }
                    )
                    dialog.show()
                })
            }

            RouteDetailMode.VIEW_OWN_ROUTE -> {
                shareButton.setOnClick(SafeClickListener {
                    val sheet = ShareBottomSheetDialogFragment(
                        PlannedRouteMediaModel(plannedRoute!!),
                        ShareSheetClickListener(this@PlannedRouteDetailFragment)
                    )

                    sheet.show(
                        requireActivity().supportFragmentManager,
                        sheet.tag
                    )
                })
            }

            else -> {
                shareButton.root.visibility = View.GONE
                // The label and icon change is posted to the button's message queue, so it runs
                // after the current setup pass.
                binding.rideOrSaveButton.root.post {
                    binding.rideOrSaveButton.setButtonText(getString(R.string.Save_route))
                    binding.rideOrSaveButton.setIconDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.floppy_disk_white
                        )
                    )
                }

            }
        }

        // The same button saves a new route, updates an edited one, and in the view modes starts
        // riding.
        binding.rideOrSaveButton.setOnClick(SafeClickListener {
            when (routeMode) {
                RouteDetailMode.NEW_ROUTE -> {
                    savePlannedRoute()

                }
                RouteDetailMode.EDIT_ROUTE -> {
                    updatePlannedRoute()
                }
                else -> {
                    shouldRideRoute()
                }
            }
        })
    }

    /**
     * Needs at least two located waypoints; with fewer it logs and returns, leaving isLoadingRoute
     * false. Curvy routes with stored routing points and waypoint indices are routed through those
     * points; other curvy routes go through customRoutingApi with the waypoints; every other route
     * goes to the directions client with the waypoints.
     */
    private fun getRoute(
        waypoints: ArrayList<WaypointModel>,
        roadType: RoadType,
        avoid: List<PlannedRouteAvoid> = listOf(),
        routingPoints: List<Coordinate>? = null,
        waypointIndices: List<Int>? = null,
    ) {
        val points = waypoints.mapNotNull {
            it.location
        }
        if (points.size <= 1) {
            Log.d("generateRoute", "Too few waypoints")
            return
        }
        isLoadingRoute = true
        // All four checks must pass to reuse the stored routing points; an empty or null list
        // sends a curvy route to the custom API instead.
        if (roadType.isCurvy && routingPoints != null && routingPoints.isNotEmpty() && waypointIndices != null && waypointIndices.isNotEmpty()) {
            mapboxRouteRequesterService.requestRoute(
                routingPoints,
                roadType != RoadType.FAST,
                avoid.contains(PlannedRouteAvoid.FERRY),
                avoid.contains(PlannedRouteAvoid.TOLL),
                avoid.contains(PlannedRouteAvoid.UNPAVED),
                waypointIndices,
                null
            ) { route, _ ->
                onRouteCallbackForViewing(route)
            }
        } else if (roadType.isCurvy) {
            customRoutingApi.getRoute(
                points.map { Coordinate(it) },
                roadType,
                avoid.contains(PlannedRouteAvoid.FERRY),
                avoid.contains(PlannedRouteAvoid.TOLL),
                avoid.contains(PlannedRouteAvoid.UNPAVED),
                null
            ) { _, _, polyline, distance, duration ->
                onRouteCallbackForViewing(polyline, distance, duration)
            }
        }else {
            mapboxRouteRequesterService.requestRoute(
                points.map { Coordinate(it) },
                roadType != RoadType.FAST,
                avoid.contains(PlannedRouteAvoid.FERRY),
                avoid.contains(PlannedRouteAvoid.TOLL),
                avoid.contains(PlannedRouteAvoid.UNPAVED),
                null,
                null
            ) { route, _ ->
                onRouteCallbackForViewing(route)
            }
        }
    }

    /**
     * Stores the route's geometry in RoutesViewModel and its distance and duration in the view
     * model, then replays a deferred tap, with ride taking precedence over opening the map. A null
     * route only clears the loading flag and leaves any recorded tap unreplayed.
     */
    private fun onRouteCallbackForViewing(route: DirectionsRoute?) {
        if (route != null) {
            route.geometry()?.let {
                routesViewModel.plannedRouteLineString = it
            }
            viewModel.updateDistance(route.distance())
            viewModel.updateDuration(route.duration())
            activityCommunicator.setLoading(false)
            isLoadingRoute = false
            if (hasTappedDriveRoute) {
                shouldRideRoute()
            }
            else if (hasOpenedMap)
                openBiggerMap()

        }
        // Cleared whatever the outcome, so later taps are handled directly instead of being
        // recorded again.
        this@PlannedRouteDetailFragment.isLoadingRoute = false
    }

    /**
     * Variant for the custom routing API. It needs a polyline; distance and duration are converted
     * to Double and applied only when present, so a missing one leaves the earlier value in the
     * view model.
     */
    private fun onRouteCallbackForViewing(polyline: String?, distance: Int?, duration: Int?) {
        if (polyline != null) {
            polyline.let {
                routesViewModel.plannedRouteLineString = it
            }
            distance?.let {
                viewModel.updateDistance(it.toDouble())
            }
            duration?.let {
                viewModel.updateDuration(it.toDouble())
            }
            activityCommunicator.setLoading(false)
            isLoadingRoute = false

            if (hasTappedDriveRoute) {
                shouldRideRoute()
            }
            else if (hasOpenedMap)
                openBiggerMap()
        }
        this@PlannedRouteDetailFragment.isLoadingRoute = false
    }

    /**
     * Shown on the activity's content view, so the message appears even when this fragment's own
     * view is covered by a child.
     */
    fun showSnackbarMessage(message: String) {
        Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        )
            .show()
    }

    companion object {
        /**
         * Defaults give another user's route in non-modal form; both values travel in the
         * arguments bundle, so they are read back in onCreateView.
         */
        fun newInstance(
            routeDetailMode: RouteDetailMode = RouteDetailMode.VIEW_ROUTE,
            isModalOpened: Boolean = false
        ): PlannedRouteDetailFragment {
            return PlannedRouteDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ROUTE_MODE, routeDetailMode)
                    putBoolean(IS_MODAL_OPENED, isModalOpened)
                }
            }
        }

        private const val ROUTE_MODE = "ROUTE_MODE"
        private const val IS_MODAL_OPENED = "IS_MODAL_OPENED"
        /**
         * Camera padding around the route: 110 at the top, 50 at each side and 130 at the bottom.
         */
        private const val MAP_PADDING_TOP = 110.0
        private const val MAP_PADDING_HORIZONTAL = 50.0
        private const val MAP_PADDING_BOTTOM = 130.0
        /**
         * Duration of the camera ease to the route, in milliseconds.
         */
        private const val MAP_EASE_DURATION = 2000L
        private const val START_MARKER = "START_MARKER"
        private const val EMPTY_MARKER = "EMPTY_MARKER"
        private const val END_MARKER = "END_MARKER"
        private const val CASING_LINE_WIDTH = 4.0
        private const val LINE_WIDTH = 2.0
    }
}
