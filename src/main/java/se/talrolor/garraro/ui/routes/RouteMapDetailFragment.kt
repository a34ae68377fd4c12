/*
 * Shows one route on a full-screen Mapbox map: either a recorded route with start and end markers
 * and optional top-speed and highest-altitude callouts, or a planned route with numbered waypoint
 * markers and a distance and duration header. The mode comes from the fragment arguments, and the
 * route data is read from the activity-scoped RoutesViewModel when the view is created. setupUI
 * adds a CustomMapFragment child, whose async map callback loads the style and registers marker
 * images before it creates the annotation managers, markers, callouts and route line. The map
 * managers and callout symbols therefore only exist after the style loads, so the button handlers
 * and helpers check for them first. Camera fitting hides a recenter button, and any drag gesture
 * on the map shows it again.
 */
package se.talrolor.garraro.ui.routes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.firestore.GeoPoint
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import java.util.Locale
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.model.CustomGeopoint
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.model.toPoint
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertShortLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableShortDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableSpeedUnit
import se.talrolor.garraro.data.utils.pointsFromCustomGeopoints
import se.talrolor.garraro.data.utils.secondsToTimeString
import se.talrolor.garraro.data.utils.toDecimals
import se.talrolor.garraro.databinding.MapdetailsCalloutBinding
import se.talrolor.garraro.databinding.RouteMapDetailFragmentBinding
import se.talrolor.garraro.ui.CustomMapFragment
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.main.MainActivity

class RouteMapDetailFragment : Fragment() {
    private lateinit var binding: RouteMapDetailFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator

    private var listener: RoutePlaceholderFragment.OnFragmentInteractionListener? = null
    private var parentActivity: MainActivity? = null

    private lateinit var customContainer: ViewGroup
    private var mapFragment: CustomMapFragment? = null
    private var mapBoxMap: MapboxMap? = null
    private lateinit var mapView: MapView

    private lateinit var polylineManager: PolylineAnnotationManager
    private lateinit var pointAnnotationManager: PointAnnotationManager

    private val mainViewModel: CurrentUserViewModel by activityViewModels()
    private val routesViewModel: RoutesViewModel by activityViewModels()

    private var line: PolylineAnnotation? = null
    private var casing: PolylineAnnotation? = null
    private var plannedRoute: PlannedRoute? = null
    private var route: Route? = null
    private var isBottomSheetUp: Boolean = false

    private var showMaxSpeed: Boolean = false
    private var showMaxElevation: Boolean = false

    private var maxElevationCoordinate: CustomGeopoint? = null
    private var maxSpeedCoordinate: CustomGeopoint? = null

    private var maxElevationSymbol: PointAnnotation? = null
    private var maxSpeedSymbol: PointAnnotation? = null

    /**
     * Bottom inset for camera fitting: 550 when viewing a recorded route or when isBottomSheetUp
     * is set, otherwise 300 for a planned route.
     */
    private val bottomMapPadding
        get() = if (mapDetailMode == MapDetailMode.VIEW_ROUTE || isBottomSheetUp) {
            MAP_PADDING_BOTTOM
        } else {
            PLANNED_MAP_PADDING_BOTTOM
        }

    private var mapDetailMode = MapDetailMode.VIEW_ROUTE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.route_map_detail_fragment,
            container,
            false
        )
        // The mode must be read before setupUI, because every setup step branches on it. A missing
        // or null argument falls back to VIEW_ROUTE.
        arguments?.let {
            mapDetailMode =
                it.getParcelable(MAP_DETAIL_MODE) as MapDetailMode?
                    ?: MapDetailMode.VIEW_ROUTE
        }
        // Kept as the parent passed to callout inflation in createCalloutBitmap, which needs it
        // for layout params without attaching the view.
        container?.apply {
            customContainer = this
        }

        // Only non-null values overwrite the fields, so a route left unset in the view model
        // leaves the matching field null and the setup steps fall back to empty text or skip
        // drawing.
        routesViewModel.route?.let {
            route = it
        }
        routesViewModel.plannedRoute?.let {
            plannedRoute = it
        }
        setupUI()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only the two known modes report a screen, and any other mode tracks nothing.
        when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
                MixpanelService.Screen.track(context, Screen.ROUTE_DETAILS_MAP)
                EventService.setScreenName(EventScreen.routeMapDetailsScreen)
            }
            MapDetailMode.VIEW_PLANNED_ROUTE -> {
                MixpanelService.Screen.track(context, Screen.PLANNED_ROUTE_DETAILS_MAP)
                EventService.setScreenName(EventScreen.plannedRouteMapDetailsScreen)
            }
            else -> {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both casts throw ClassCastException if the host activity is not a MainActivity or
        // TabActivityCommunicator. The listener check instead throws a RuntimeException with a
        // message.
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
     * setupMapBoxMap only schedules the map work, so the other steps run before any map, manager
     * or annotation exists and must not touch them directly.
     */
    fun setupUI() {
        setupTitle()
        setupBackButton()
        setupMapBoxMap()
        setupRecenterButton()
        setupMaxStatisticsButtons()
        setupPlannedRouteHeader()
    }

    private fun setupRecenterButton() {
        when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
                // The elvis return leaves the whole method, so a recorded route without
                // coordinates gets no recenter listener at all.
                val customPoints =
                    pointsFromCustomGeopoints(route?.routeDetails?.coordinates ?: return)
                binding.centerRouteIcon.setSafeOnClickListener {
                    fitCameraToRoute(customPoints)
                }
            }
            MapDetailMode.VIEW_PLANNED_ROUTE -> {
                // Planned routes recenter on the encoded polyline from the view model, not on the
                // waypoints. Without that string the button has no listener.
                routesViewModel.plannedRouteLineString?.let { routeLineString ->
                    binding.centerRouteIcon.setSafeOnClickListener {
                        fitCameraToRoute(routeLineString)
                    }
                }
            }
            else -> {
                return
            }
        }
    }

    private fun setupMaxStatisticsButtons() {
        // Both max buttons are hidden unless this is a recorded route with showStatistics enabled.
        // This matches the condition under which setMapStyle creates the callouts.
        if (mapDetailMode != MapDetailMode.VIEW_ROUTE || route == null || route?.showStatistics == false) {
            binding.maxSpeedContainer.visibility = View.GONE
            binding.maxElevationContainer.visibility = View.GONE
            return
        }
        binding.maxSpeedIcon.setOnClickListener {
            // The flag is flipped first, because both helpers read it to choose the icon and the
            // callout opacity.
            showMaxSpeed = !showMaxSpeed
            switchMaxButtonIcon(binding.maxSpeedIcon)
            switchActiveCallouts(binding.maxSpeedIcon)
        }
        binding.maxElevationIcon.setOnClickListener {
            showMaxElevation = !showMaxElevation
            switchMaxButtonIcon(binding.maxElevationIcon)
            switchActiveCallouts(binding.maxElevationIcon)
        }
    }

    private fun switchActiveCallouts(button: ImageButton) {
        // Nothing happens until both callout symbols exist. If either route statistics list was
        // empty, no coordinate was found and the buttons only swap icons.
        if (maxSpeedSymbol == null || maxElevationSymbol == null) {
            return
        }

        // Opacity is set for both symbols from both flags, so tapping one button never hides the
        // other callout.
        maxSpeedSymbol?.iconOpacity = if (showMaxSpeed) 1.0 else 0.0
        maxElevationSymbol?.iconOpacity = if (showMaxElevation) 1.0 else 0.0

        // The callout of the tapped button gets the higher key, 5.0 against 4.0. With icon overlap
        // enabled, a higher key is drawn over a lower one, so the most recently toggled callout
        // sits on top where the two collide.
        if (button == binding.maxSpeedIcon) {
            maxSpeedSymbol?.symbolSortKey = MAX_SPEED_SORT_KEY
            maxElevationSymbol?.symbolSortKey = ELEVATION_SORT_KEY
        } else if (button == binding.maxElevationIcon) {
            maxSpeedSymbol?.symbolSortKey = ELEVATION_SORT_KEY
            maxElevationSymbol?.symbolSortKey = MAX_SPEED_SORT_KEY
        }

        // Changes made to a PointAnnotation only show on the map once the manager's update is
        // called.
        maxSpeedSymbol?.let {
            pointAnnotationManager.update(it)
        }
        maxElevationSymbol?.let {
            pointAnnotationManager.update(it)
        }
    }

    private fun switchMaxButtonIcon(button: ImageButton) {
        var selectedIcon: Drawable? = null
        var icon: Drawable? = null
        var showSelected = false
        // For any other button both drawables stay null, and setImageDrawable(null) clears the
        // image.
        when (button) {
            binding.maxSpeedIcon -> {
                selectedIcon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.mapdetails_speed_selected
                )
                icon = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.mapdetails_speed
                )

                showSelected = showMaxSpeed
            }
            binding.maxElevationIcon -> {
                selectedIcon = AppCompatResources.getDrawable(
                    requireContext(), R.drawable.mapdetails_elevation_selected
                )
                icon = AppCompatResources.getDrawable(
                    requireContext(), R.drawable.mapdetails_elevation
                )

                showSelected = showMaxElevation
            }
        }
        if (showSelected) {
            button.setImageDrawable(selectedIcon)
        } else {
            button.setImageDrawable(icon)
        }
    }

    private fun setupTitle() {
        when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
                binding.title.text = route?.name ?: ""
            }
            else -> {
                binding.title.text = plannedRoute?.name ?: ""
            }
        }
    }

    private fun setupPlannedRouteHeader() {
        val profile = mainViewModel.currentUserProfile.value
        // A missing profile or an unrecognised unit string falls back to kilometres.
        var preferredDistanceUnit =
            getDistanceUnitFromString(profile?.distanceUnit)
                ?: DistanceUnit.KILOMETER
        val distanceUnitPresentation = requireContext().getString(getPresentableDistanceUnit(preferredDistanceUnit))

        when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
            }
            MapDetailMode.VIEW_PLANNED_ROUTE -> {
                plannedRoute?.apply {
                    // The stored distance goes through convertLengthUnit and is rounded to whole
                    // units, then shown with the localised unit label. The duration goes through
                    // secondsToTimeString.
                    binding.plannedRouteDistance =
                        "${convertLengthUnit(
                            preferredDistanceUnit,
                            distance
                        ).toDecimals(0)} $distanceUnitPresentation"
                    binding.plannedRouteDuration = duration.secondsToTimeString()
                }
                // Any mode other than VIEW_ROUTE sets isPlannedRoute, and VIEW_ROUTE leaves the
                // binding's default in place.
                binding.isPlannedRoute = true
            }
            else -> {
                binding.isPlannedRoute = true
            }
        }
    }

    private fun setupBackButton() {
        binding.backButtonContainer.setSafeOnClickListener {
            // Back pops the parent fragment's child back stack. This assumes the fragment is
            // hosted as a child fragment, and without a parent the tap does nothing.
            parentFragment?.childFragmentManager?.popBackStack()
        }
    }

    private fun setupMapBoxMap() {
        // Gives the initial map position: the start coordinate of a recorded route, or the first
        // waypoint location of a planned route. first() requires a non-empty waypoint list.
        val lastLocation: Point? = when (mapDetailMode) {
            MapDetailMode.VIEW_ROUTE -> {
                route?.startCoordinate?.toPoint()
            }
            else -> {
                plannedRoute?.waypoints?.first()?.location
            }
        }

        // The map fragment is created only once per fragment instance. setMapStyle is called
        // before commit only to register the getMapAsync callback, which runs later when the map
        // is ready.
        if (mapFragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            mapFragment = CustomMapFragment(
                lastLocation
            )
            setMapStyle()
            transaction.replace(R.id.map_view, mapFragment!!).commit()
        }
    }

    private fun setMapStyle() {
        val style = mainViewModel.getMapStyleForCurrentNightMode(requireActivity())

        if (mapFragment != null) {
            // In planned mode these are the waypoint locations with null ones dropped, used for
            // the numbered markers. In view mode they are the recorded track, used for the delayed
            // camera fit.
            val routeCoordinates: ArrayList<Point> = when (mapDetailMode) {
                MapDetailMode.VIEW_ROUTE -> {
                    pointsFromCustomGeopoints(route?.routeDetails?.coordinates ?: arrayListOf())
                }
                else -> {
                    val waypointsAsPoints = plannedRoute?.waypoints?.mapNotNull { it.location } ?: emptyList()
                    ArrayList(waypointsAsPoints)
                }
            }

            mapFragment?.getMapAsync { mapboxMap ->
                mapView = mapFragment!!.mapView
                mapBoxMap = mapboxMap
                // Images must be added to the style before any annotation refers to them by name,
                // so they are registered before setMarkers and setCallouts run. The managers are
                // created here because they need the loaded style.
                mapboxMap.loadStyleUri(style) { style ->
                    polylineManager = mapView.annotations.createPolylineAnnotationManager()
                    pointAnnotationManager = mapView.annotations.createPointAnnotationManager()
                    polylineManager.setLineCap(LineCap.ROUND)
                    when (mapDetailMode) {
                        MapDetailMode.VIEW_ROUTE -> {
                            activity?.getDrawable(R.drawable.start_location_round)
                                ?.let { style.addImage(START_ICON, it.toBitmap()) }
                            activity?.getDrawable(R.drawable.end_location_round)
                                ?.let { style.addImage(END_ICON, it.toBitmap()) }
                            route?.apply {
                                val startGeopoint: GeoPoint? = startCoordinate?.toGeoPoint()
                                val endGeopoint: GeoPoint? = endCoordinate?.toGeoPoint()
                                setMarkers(startGeopoint, endGeopoint)
                            }
                        }
                        else -> {
                            activity?.getDrawable(R.drawable.start_location_icon)
                                ?.let { style.addImage(START_ICON, InsetDrawable(it, 40, 40, 40, 0).toBitmap()) }
                            activity?.getDrawable(R.drawable.stop_location_icon)
                                ?.let { style.addImage(MIDDLE_ICON, InsetDrawable(it, 40, 40, 40, 0).toBitmap()) }
                            activity?.getDrawable(R.drawable.end_location_icon)
                                ?.let { style.addImage(END_ICON, InsetDrawable(it, 40, 40, 40, 0).toBitmap()) }
                            activity?.getDrawable(R.drawable.start_location_icon_selected)
                                ?.let { style.addImage(START_ICON_SELECTED, InsetDrawable(it, 40, 40, 40, 0).toBitmap()) }
                            activity?.getDrawable(R.drawable.stop_location_icon_selected)
                                ?.let { style.addImage(MIDDLE_ICON_SELECTED, InsetDrawable(it, 40, 40, 40, 0).toBitmap()) }
                            activity?.getDrawable(R.drawable.end_location_icon_selected)
                                ?.let { style.addImage(END_ICON_SELECTED, InsetDrawable(it, 40, 40, 40, 0).toBitmap()) }
                            setMarkers(routeCoordinates)
                        }
                    }
                    // createCalloutBitmap has to run before setCallouts, because it also computes
                    // maxSpeedCoordinate and maxElevationCoordinate, which setCallouts reads.
                    if (mapDetailMode == MapDetailMode.VIEW_ROUTE && route != null && route!!.showStatistics) {
                        style.addImage(MAX_SPEED, createCalloutBitmap(MAX_SPEED))
                        style.addImage(MAX_ELEVATION, createCalloutBitmap(MAX_ELEVATION))
                        setCallouts()
                    }

                    when (mapDetailMode) {
                        MapDetailMode.VIEW_ROUTE -> {
                            // The track is rebuilt here from the route coordinates, giving the
                            // same points as the outer routeCoordinates in this mode.
                            val routeCoordinates: ArrayList<Point> =
                                pointsFromCustomGeopoints(
                                    route?.routeDetails?.coordinates ?: arrayListOf()
                                )
                            drawRoute(routeCoordinates)
                        }
                        MapDetailMode.VIEW_PLANNED_ROUTE -> {
                            routesViewModel.plannedRouteLineString?.let(::drawRoute)
                        }
                        else -> {
                        }
                    }

                    // Applies the initial state once the callouts exist. Both flags start false,
                    // so both callouts are hidden and the speed callout gets the higher sort key.
                    switchActiveCallouts(binding.maxSpeedIcon)
                }

                // Hide the logo, scale bar and compass
                (mapView as MapPluginProviderDelegate).let {
                    it.logo.enabled = false
                    it.scalebar.enabled = false
                    it.compass.enabled = false
                }

                (mapboxMap as MapPluginExtensionsDelegate).addOnMoveListener(onMoveListener)

                // The camera fit is posted 500 ms after the map callback on the main thread and
                // does not wait for the style to finish loading. By then mapBoxMap is set, so the
                // fit can proceed.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    when (mapDetailMode) {
                        MapDetailMode.VIEW_ROUTE -> {
                            fitCameraToRoute(routeCoordinates)
                        }
                        MapDetailMode.VIEW_PLANNED_ROUTE -> {
                            routesViewModel.plannedRouteLineString?.let(::fitCameraToRoute)
                        }
                        else -> {
                        }
                    }
                }, 500)
            }
        }
    }

    /**
     * Places the start and end icons of a recorded route, and a null GeoPoint skips its marker.
     * This overload does not clear earlier annotations.
     */
    private fun setMarkers(startLocation: GeoPoint?, endLocation: GeoPoint?) {
        mapBoxMap?.apply {
            // Overlap stays enabled on this shared manager for the callouts created later, which
            // lets the sort keys decide their stacking.
            pointAnnotationManager.iconAllowOverlap = true

            startLocation?.apply {
                pointAnnotationManager.create(
                    PointAnnotationOptions()
                        .withPoint(toPoint())
                        .withIconImage(START_ICON)
                        .withIconSize(1.0)
                )
            }

            endLocation?.apply {
                pointAnnotationManager.create(
                    PointAnnotationOptions()
                        .withPoint(toPoint())
                        .withIconImage(END_ICON)
                        .withIconSize(1.0)
                )
            }
        }
    }

    private fun setMarkers(coordinates: ArrayList<Point>) {
        // Clearing first keeps repeated calls from stacking duplicate waypoint markers.
        if (::pointAnnotationManager.isInitialized) {
            pointAnnotationManager.deleteAll()
        }

        pointAnnotationManager.iconAllowOverlap = true
        pointAnnotationManager.textAllowOverlap = true
        // Example with four waypoints: START with no text, MIDDLE labelled 1, MIDDLE labelled 2,
        // then END with no text. With one waypoint, index 0 is also lastIndex, but the 0 branch is
        // matched first, so it gets START_ICON.
        coordinates.forEachIndexed { index, point ->
            pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(
                        when (index) {
                            0 -> {
                                START_ICON
                            }
                            coordinates.lastIndex -> {
                                END_ICON
                            }
                            else -> {
                                MIDDLE_ICON
                            }
                        }
                    )
                    .withSymbolSortKey(index.toDouble())
                    .withTextField(
                        when (index) {
                            0, coordinates.lastIndex -> {
                                ""
                            }
                            else -> index.toString()
                        }
                    )
                    .withTextSize(16.0)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withTextOffset(listOf(0.0, -1.75))
                    .withIconSize(1.0)
                    .withTextColor("#ffffff")
                    .withDraggable(false)
            )
        }
    }

    private fun setCallouts() {
        if (!::pointAnnotationManager.isInitialized) {
            return
        }

        // Both callouts are created fully transparent and only become visible through
        // switchActiveCallouts. A null coordinate, from an empty statistics list, leaves its
        // symbol null.
        maxSpeedCoordinate?.let { maxSpeedCoordinate ->
            maxSpeedSymbol = pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(maxSpeedCoordinate.toPoint())
                    .withIconImage(MAX_SPEED)
                    .withIconSize(1.0)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withIconOpacity(0.0)
            )
        }

        maxElevationCoordinate?.let { maxElevationCoordinate ->
            maxElevationSymbol = pointAnnotationManager.create(
                PointAnnotationOptions()
                    .withPoint(maxElevationCoordinate.toPoint())
                    .withIconImage(MAX_ELEVATION)
                    .withIconSize(1.0)
                    .withIconAnchor(IconAnchor.BOTTOM)
                    .withIconOpacity(0.0)
            )
        }
    }

    /**
     * Builds the callout image for the given type and, as a side effect, stores the route
     * coordinate where that maximum occurs. An unknown type or a null route yields a callout with
     * empty title and value.
     */
    private fun createCalloutBitmap(type: String): Bitmap {
        var description = ""
        var title = ""
        val profile = mainViewModel.currentUserProfile.value
        val preferredDistanceUnit =
            getDistanceUnitFromString(profile?.distanceUnit)
                ?: DistanceUnit.KILOMETER

        route?.also {
            when (type) {
                MAX_SPEED -> {
                    title = getString(R.string.top_speed_caps)

                    // Example: speeds [3.0, 7.5, 7.5, 2.0] give a maximum of 7.5 at the first
                    // index 1, so coordinate 1 is used. An empty list gives 0.0, indexOfFirst then
                    // returns -1, and getOrNull(-1) leaves the coordinate null. The index is used
                    // directly in coordinates, so the two lists are treated as parallel.
                    val maxSpeed = it.routeDetails.speeds.maxOrNull() ?: 0.0
                    val indexOfMax = it.routeDetails.speeds.indexOfFirst { parsedSpeed -> parsedSpeed == maxSpeed }
                    maxSpeedCoordinate = it.routeDetails.coordinates.getOrNull(indexOfMax)
                    // The %.0f format rounds to a whole number, for example 12.6 becomes 13.
                    // Locale.US keeps the formatting independent of the device locale.
                    val speed = String.format(
                        Locale.US, "%.0f",
                        convertSpeedUnit(preferredDistanceUnit, maxSpeed)
                    )

                    val speedUnit = context?.resources
                        ?.getString(getPresentableSpeedUnit(preferredDistanceUnit))
                    description = "$speed $speedUnit"
                }
                MAX_ELEVATION -> {
                    title = getString(R.string.highest_altitude_caps)
                    val maxAltitude = it.routeDetails.altitudes.maxOrNull() ?: 0.0
                    // Same lookup as for speed: the first occurrence of the highest altitude is
                    // used, and an empty list leaves the coordinate null.
                    val indexOfMax = it.routeDetails.altitudes.indexOfFirst { parsedAltitude -> parsedAltitude == maxAltitude }
                    maxElevationCoordinate = it.routeDetails.coordinates.getOrNull(indexOfMax)
                    val altitude = String.format(
                        Locale.US,
                        "%.0f",
                        convertShortLengthUnit(preferredDistanceUnit, maxAltitude)
                    )
                    val altitudeUnit =
                        context?.resources?.getString(getPresentableShortDistanceUnit(preferredDistanceUnit))
                    description = "$altitude $altitudeUnit"
                }
            }
        }
        val binding: MapdetailsCalloutBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.mapdetails_callout,
            customContainer,
            false
        )

        binding.mapdetailTitle.text = title
        binding.mapdetailValue.text = description
        return generateBitmap(binding.root)
    }

    private fun generateBitmap(view: View): Bitmap {
        // Measuring with UNSPECIFIED lets the view take its content size, and layout must follow
        // before drawing. A zero width or height makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val width = view.measuredWidth
        val height = view.measuredHeight
        view.layout(0, 0, width, height)
        val bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Everything outside the drawn view stays fully transparent on the map.
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun drawRoute(coordinates: ArrayList<Point>) {
        drawRouteFromLineString(
            LineString.fromLngLats(coordinates)
        )
    }

    /**
     * The string is decoded as a polyline with precision 6, meaning six decimal places of
     * coordinate precision, the same as in fitCameraToRoute.
     */
    private fun drawRoute(polyLineString: String) {
        drawRouteFromLineString(
            LineString.fromPolyline(polyLineString, 6)
        )
    }

    private fun drawRouteFromLineString(lineString: LineString) {
        // The let blocks copy the nullable fields into stable locals so they can be smart-cast. On
        // later calls the existing annotations get new geometry instead of being recreated.
        casing.let { casing ->
            line.let { line ->
                if (casing != null && line != null) {
                    casing.geometry = lineString
                    line.geometry = lineString
                    polylineManager.update(listOf(casing, line))
                } else if (::polylineManager.isInitialized) {
                    // The casing is 10 wide at 0.6 opacity and the line is 6 wide, so the casing
                    // appears as a 2-unit border on each side of the coloured line.
                    this.casing =
                        polylineManager.create(
                            PolylineAnnotationOptions()
                                .withGeometry(lineString)
                                .withLineWidth(CASING_LINE_WIDTH)
                                .withLineColor(requireActivity().getColor(R.color.colorCasing))
                                .withLineJoin(LineJoin.ROUND)
                                .withLineOpacity(0.6)
                        )
                    this.line =
                        polylineManager.create(
                            PolylineAnnotationOptions()
                                .withGeometry(lineString)
                                .withLineWidth(LINE_WIDTH)
                                .withLineColor(requireActivity().getColor(R.color.colorPrimary))
                                .withLineJoin(LineJoin.ROUND)
                        )
                }
            }
        }
    }

    private fun fitCameraToRoute(points: ArrayList<Point>) {
        mapBoxMap?.apply {
            // One point or none gives no camera move, and the recenter button keeps its current
            // visibility.
            if (points.size > 1) {
                // Example for a planned route without the bottom sheet: insets are top 460, left
                // 100, bottom 300 and right 100. The two zeros request bearing 0 and pitch 0.
                val cameraOptions = cameraForCoordinates(
                    points,
                    EdgeInsets(
                        if (mapDetailMode == MapDetailMode.VIEW_ROUTE) MAP_PADDING_TOP else PLANNED_MAP_PADDING_TOP,
                        MAP_PADDING_HORIZONTAL,
                        bottomMapPadding,
                        MAP_PADDING_HORIZONTAL
                    ),
                    0.0,
                    0.0
                )

                (this as MapPluginExtensionsDelegate).easeTo(
                    cameraOptions,
                    MapAnimationOptions.Builder().duration(MAP_EASE_DURATION).build()
                )

                // The button is hidden once the camera is framed, and onMoveListener shows it
                // again when the user starts dragging.
                binding.centerRouteIcon.visibility = View.GONE
            }
        }
    }

    private fun fitCameraToRoute(polyLineString: String) {
        if (mapBoxMap != null) {
            fitCameraToRoute(
                ArrayList(LineString.fromPolyline(polyLineString, 6).coordinates())
            )
        }
    }

    private fun showRecenterButton() {
        binding.centerRouteIcon.visibility = View.VISIBLE
    }

    /**
     * Only the start of a drag matters. Returning false from onMove leaves the map's own panning
     * in place.
     */
    private val onMoveListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            showRecenterButton()
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {}
    }

    companion object {
        /**
         * Line widths used by drawRouteFromLineString and the callout sort keys used by
         * switchActiveCallouts.
         */
        private const val CASING_LINE_WIDTH = 10.0
        private const val LINE_WIDTH = 6.0
        private const val MAX_SPEED_SORT_KEY = 5.0
        private const val ELEVATION_SORT_KEY = 4.0

        /**
         * Style image names. Each name must be the one registered with addImage before an
         * annotation uses it.
         */
        private const val START_ICON = "START_ICON"
        private const val MIDDLE_ICON = "MIDDLE_ICON"
        private const val END_ICON = "END_ICON"

        private const val START_ICON_SELECTED = "START_ICON_SELECTED"
        private const val MIDDLE_ICON_SELECTED = "MIDDLE_ICON_SELECTED"
        private const val END_ICON_SELECTED = "END_ICON_SELECTED"

        private const val MAX_SPEED = "MAX_SPEED"
        private const val MAX_ELEVATION = "MAX_ELEVATION"

        private const val MAP_DETAIL_MODE = "MAP_DETAIL_MODE"

        private const val MAP_EASE_DURATION = 1000L

        /**
         * Camera insets for recorded routes. The planned values below leave more room at the top
         * and less at the bottom.
         */
        private const val MAP_PADDING_TOP = 290.0
        private const val MAP_PADDING_HORIZONTAL = 100.0
        private const val MAP_PADDING_BOTTOM = 550.0

        private const val PLANNED_MAP_PADDING_TOP = 460.0
        private const val PLANNED_MAP_PADDING_BOTTOM = 300.0

        /**
         * The mode travels in the arguments bundle and is read back in onCreateView, so
         * MapDetailMode must be Parcelable.
         */
        fun newInstance(mapDetailMode: MapDetailMode = MapDetailMode.VIEW_ROUTE) =
            RouteMapDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MAP_DETAIL_MODE, mapDetailMode)
                }
            }
    }
}
