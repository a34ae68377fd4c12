/*
 * Holds the state of a route being planned on the map and turns edits of it into routing requests.
 * Public edit methods build a new RouteSettings from the current value of _routeSettings and pass
 * it to updateRouteSettings, which starts fetchRoute once the list ends in a located waypoint or a
 * preview already exists. fetchRoute and the other fetch methods run on dispatcher, keep a single
 * fetchRouteJob that each new request cancels, and publish Loading, Success or Error through
 * routePreviewState. latestFetchSettings is shared by every fetch path: it lets fetchRoute skip
 * settings already fetched and lets a late error be dropped when it belongs to older settings.
 * After a success the waypoints are moved onto the returned routing points and their addresses are
 * filled in by a separate coroutine, while round trips, the via-start and jump-in starting
 * options, dropped pins and the camera polyline are kept in further state flows built on the same
 * preview.
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.extensions.distanceTo
import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DroppedPin
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.PlannedRouteAvoid
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RoutePreview
import se.talrolor.garraro.data.model.RouteSettings
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.repositories.TripPlannerRepository
import se.talrolor.garraro.data.repositories.TripPlannerRepository.RoundTripRequestResponse
import se.talrolor.garraro.data.repositories.TripPlannerRepository.RouteRequestResponse
import se.talrolor.garraro.data.utils.getAddressFromPoint

/**
 * As a Hilt singleton there is one instance per singleton component, so every screen that observes
 * these flows sees the same planning state and the same running fetch.
 */
@Singleton
class TripPlannerManager
@Inject
constructor(
    @ApplicationContext private val context: Context,
    private val tripPlannerRepository: TripPlannerRepository,
    private val sharedPrefManager: SharedPrefManager,
    private val dispatcher: CoroutineDispatcher,
) {

    // Starts from the initial origin-plus-empty-stop list and the saved preferences, falling back
    // to avoiding highways and unpaved roads but not ferries or tolls; clearSettings rebuilds
    // exactly the same value.
    internal val _routeSettings = MutableStateFlow(
        RouteSettings(
            waypoints = getInitialWaypointList(),
            roadType = sharedPrefManager.getRoadType() ?: RoadType.AVOID_HIGHWAY,
            avoidFerries = sharedPrefManager.getAvoidFerries() ?: false,
            avoidTolls = sharedPrefManager.getAvoidTolls() ?: false,
            avoidUnpaved = sharedPrefManager.getAvoidUnpaved() ?: true,
        )
    )
    val routeSettings = _routeSettings.asStateFlow()

    private val _routePreviewState = MutableStateFlow<RoutePreviewState>(RoutePreviewState.Idle)
    val routePreviewState = _routePreviewState.asStateFlow()

    private val _routePreviewType = MutableStateFlow(RoutePreviewType.NEW_TRIP)
    val routePreviewType = _routePreviewType.asStateFlow()

    private val _roundTripSettings = MutableStateFlow<RoundTripSettings?>(null)
    val roundTripSettings = _roundTripSettings.asStateFlow()

    private val _routeStartingOptions = MutableStateFlow<StartingOptions?>(null)
    val routeStartingOptions = _routeStartingOptions.asStateFlow()

    private val _droppedPin = MutableStateFlow<DroppedPin?>(null)
    val droppedPin = _droppedPin.asStateFlow()

    private val _mapMoveCenterPoint = MutableStateFlow<Point?>(null)
    val mapMoveCenterPoint = _mapMoveCenterPoint.asStateFlow()

    private val _polylineForCamera = MutableStateFlow<String?>(null)
    val polylineForCamera = _polylineForCamera.asStateFlow()

    // Only while this is true does onMapMove publish the map centre; opening or cancelling a
    // dropped pin, or clearing the centre point, sets it back to false.
    var shouldMonitorMapMove = false
        private set

    // True until the first successful fetchRoute after a reset, so the camera animates to a route
    // once rather than on every refetch; the settings toggles and preview methods set it again.
    private var shouldUpdateAnimateToRoute = true
    // Kept only when a planned route is opened for editing, so getEditedPlannedRoute can carry its
    // other fields over onto the recalculated route.
    var originalPlannedRoute: PlannedRoute? = null
        private set

    // Resets every piece of preview state, including the repository's saved snapshot used by
    // resetToLatestCorrectSettings; latestFetchSettings is cleared first so the next fetch is
    // never skipped as a repeat.
    fun clearPreviewAndSettings() {
        latestFetchSettings = null
        originalPlannedRoute = null
        _routePreviewState.update { RoutePreviewState.Idle }
        _routePreviewType.update { RoutePreviewType.NEW_TRIP }
        _polylineForCamera.update { null }
        clearSettings()
        tripPlannerRepository.clearLatestCorrectSettingsAndPreview()
        shouldUpdateAnimateToRoute = true
    }

    // Rebuilds the settings from preferences rather than keeping the current toggles, and drops
    // any round-trip settings and starting options.
    private fun clearSettings() {
        _routeSettings.update {
            RouteSettings(
                waypoints = getInitialWaypointList(),
                roadType = sharedPrefManager.getRoadType() ?: RoadType.AVOID_HIGHWAY,
                avoidFerries = sharedPrefManager.getAvoidFerries() ?: false,
                avoidTolls = sharedPrefManager.getAvoidTolls() ?: false,
                avoidUnpaved = sharedPrefManager.getAvoidUnpaved() ?: true,
            )
        }
        _roundTripSettings.update { null }
        _routeStartingOptions.update { null }
    }

    // Publishes the new settings first and then decides whether a network fetch is needed.
    private fun updateRouteSettings(routeSettings: RouteSettings) {
        _routeSettings.update { routeSettings }
        // Fetches once the list ends in a located waypoint, or whenever a preview exists, so a
        // newly opened [origin, empty stop] list in the Idle state does not trigger a request,
        // while removing a stop from a shown route still does.
        if (routeSettings.waypoints.lastOrNull()?.location != null ||
            routePreviewState.value != RoutePreviewState.Idle
        ) {
            fetchRoute(routeSettings)
        }
    }

    // Shared by fetchRoute, fetchRoundTrip, refreshStartingOption, initializeChooseStartingOptions
    // and fetchRouteWithRoutingPoints, so starting any of them cancels whichever request is still
    // running.
    private var fetchRouteJob: Job? = null
    // The settings of the newest request, or of the state just applied; fetchRoute compares
    // against it to skip repeats and the error paths compare against it to ignore stale failures.
    private var latestFetchSettings: RouteSettings? = null
    // Passed through to the repository on ordinary route requests; the jump-in request always
    // passes false instead.
    internal var shouldFetchWithBearing = false
    private fun fetchRoute(routeSettings: RouteSettings) {
        // A repeat of the latest fetched settings leaves the current preview and job untouched.
        if (
            latestFetchSettings?.isSameFetchSettings(routeSettings) == true
        ) {
            return
        }
        // Only located waypoints count, so [A, empty stop] is treated like a single point and the
        // preview returns to Idle with the camera polyline and saved snapshot cleared.
        val numberOfWaypoints = routeSettings.waypoints.count { it.location != null }
        if (numberOfWaypoints < 2) {
            _routePreviewState.update { RoutePreviewState.Idle }
            _polylineForCamera.update { null }
            shouldUpdateAnimateToRoute = true
            latestFetchSettings = null
            tripPlannerRepository.clearLatestCorrectSettingsAndPreview()
            return
        }

        // Recorded before the launch so a call made while this request is in flight can already be
        // recognised as a repeat.
        latestFetchSettings = routeSettings
        fetchRouteJob?.cancel()
        // A fresh scope is created for every request, so the only handle for stopping it is
        // fetchRouteJob.
        fetchRouteJob = CoroutineScope(dispatcher).launch {
            _routePreviewState.emit(RoutePreviewState.Loading)
            // Any previously computed starting options no longer match the new route, so they are
            // withdrawn while it loads.
            _routeStartingOptions.emit(null)
            val routeResponse = tripPlannerRepository.requestRoute(
                routeSettings,
                shouldFetchWithBearing
            )
            // An error is shown only if this job is still active and its settings are still the
            // latest; a failure from an older request is ignored and the newer request decides the
            // state.
            if (routeResponse is RouteRequestResponse.Error) {
                if (!isActive ||
                    routeResponse.routeSettings != latestFetchSettings) return@launch
                _routePreviewState.emit(RoutePreviewState.Error)
                return@launch
            } else if (routeResponse !is RouteRequestResponse.Success) {
                return@launch
            }
            if (!isActive) return@launch
            // Moves each located waypoint onto the routing point the router matched it to, then
            // writes those locations back into the published settings.
            val snappedWaypoints = getSnappedWaypoints(routeSettings, routeResponse.routePreview)
            updateRouteSettingsWaypointLocations(snappedWaypoints)
            // Addresses are resolved in a separate coroutine, so the Success state below is
            // emitted without waiting for geocoding.
            updateRouteSettingsWaypointAddresses(snappedWaypoints)
            _routePreviewState.emit(RoutePreviewState.Success(routeResponse.routePreview))
            handleRouteRequestedEvent(routeSettings, routeResponse.routePreview)

            // The polyline goes to the camera only for the first success after a reset; later
            // refetches with the same flag cleared leave the camera where the user put it.
            if (shouldUpdateAnimateToRoute) {
                shouldUpdateAnimateToRoute = false
                _polylineForCamera.emit(routeResponse.routePreview.polyline)
            }
        }
    }

    // Reports the request to Mixpanel with the located waypoints as coordinates and the fetched
    // distance and duration.
    private fun handleRouteRequestedEvent(
        routeSettings: RouteSettings,
        routePreview: RoutePreview

    ) {
        MixpanelService.Event.Routing.routeRequested(
            ctx = context,
            distance = routePreview.distance.toDouble(),
            duration = routePreview.duration.toDouble(),
            waypoints = routeSettings.waypoints.mapNotNull { it.location?.let { location -> Coordinate(location) } },
            roadType = routeSettings.roadType,
            avoidFerries = routeSettings.avoidFerries,
            avoidTolls = routeSettings.avoidTolls,
            avoidUnpaved = routeSettings.avoidUnpaved,
        )
    }

    // Remembers the last round-trip request so recalculateRoundTrip can repeat it and a late error
    // can be matched against it.
    private var latestRoundTripSettings: RoundTripSettings? = null
    // Does nothing when no round trip has been requested; otherwise it repeats the request and
    // logs it as recalculated.
    fun recalculateRoundTrip() {
        val roundTripSettings = latestRoundTripSettings ?: return
        latestRoundTripSettings = null
        fetchRoundTrip(roundTripSettings, isRecalculated = true)
    }

    // Requests a generated loop from the given settings, switches the preview type to ROUND_TRIP
    // and stores the curvy road type as the saved preference.
    fun fetchRoundTrip(
        roundTripSettings: RoundTripSettings,
        isRecalculated: Boolean = false
    ) {
        sharedPrefManager.setRoadType(RoadType.CURVY)
        _routePreviewType.update { RoutePreviewType.ROUND_TRIP }
        _roundTripSettings.update { roundTripSettings }
        // The avoid flags are read once here, so later toggles change the published settings but
        // not this request.
        val routeSettings = _routeSettings.value
        latestRoundTripSettings = roundTripSettings
        fetchRouteJob?.cancel()
        fetchRouteJob = CoroutineScope(dispatcher).launch {
            _routePreviewState.emit(RoutePreviewState.Loading)
            val response = tripPlannerRepository.requestRoundTrip(
                roundTripSettings,
                routeSettings.avoidFerries,
                routeSettings.avoidTolls,
                routeSettings.avoidUnpaved,
            )
            // The error is dropped if the job was cancelled, a newer round trip was requested, or
            // any avoid flag changed since the request was sent.
            if (response is RoundTripRequestResponse.Error) {
                if (!isActive ||
                    latestRoundTripSettings != response.roundTripSettings ||
                    _routeSettings.value.avoidFerries != response.avoidFerries ||
                    _routeSettings.value.avoidTolls != response.avoidTolls ||
                    _routeSettings.value.avoidUnpaved != response.avoidUnpaved
                ) return@launch
                _routePreviewState.emit(RoutePreviewState.Error)
                return@launch
            } else if (response !is RoundTripRequestResponse.Success) {
                return@launch
            }
            if (!isActive) return@launch
            // Replaces the waypoints with the generated loop before the preview is marked Success.
            handleRoundTripRouteSettingsUpdate(
                response.routePreview,
                roundTripSettings.startingPoint
            )
            _routePreviewState.emit(RoutePreviewState.Success(response.routePreview))
            handleRoundTripRequestedEvent(
                isRecalculated,
                roundTripSettings,
                routeSettings,
                response.routePreview
            )
            // Unlike fetchRoute, a round trip always sends its polyline to the camera.
            _polylineForCamera.emit(response.routePreview.polyline)
        }
    }

    private fun handleRoundTripRequestedEvent(
        isRecalculated: Boolean,
        roundTripSettings: RoundTripSettings,
        routeSettings: RouteSettings,
        routePreview: RoutePreview
    ) {
        MixpanelService.Event.RoundTrip.roundTripRequested(
            ctx = context,
            recalculated = isRecalculated,
            roundTripSettings = roundTripSettings,
            avoidFerries = routeSettings.avoidFerries,
            avoidTolls = routeSettings.avoidTolls,
            avoidUnpaved = routeSettings.avoidUnpaved,
            generatedDistance = routePreview.distance.toDouble(),
            generatedDuration = routePreview.duration.toDouble(),
        )
    }

    // Turns the router's chosen points into waypoints: with waypointIndices [0, 40, 80, 120] the
    // list becomes the starting point, Round Trip 1, Round Trip 2 and the starting point again,
    // each placed at routingPoints at that index.
    private fun handleRoundTripRouteSettingsUpdate(
        routePreview: RoutePreview,
        startingPoint: WaypointModel
    ) {
        val roundTripPoints = routePreview.waypointIndices.map {
            routePreview.routingPoints[it]
        }

        // The first and last entries keep the starting point's own fields and take only the new
        // location, so the loop begins and ends at the same named place.
        val waypoints = roundTripPoints.mapIndexed { index, point ->
            if (index == 0 || index == roundTripPoints.lastIndex) startingPoint.copy(
                location = point.toPoint()
            )
            else WaypointModel(
                title = "Round Trip $index", address = "Round Trip $index",
                location = point.toPoint()
            )
        }
        val updatedSettings = _routeSettings.value.copy(
            waypoints = waypoints,
            roadType = RoadType.CURVY,
        )
        // Set before updateRouteSettings so the fetchRoute it reaches compares against these same
        // settings instead of fetching the already generated loop again.
        latestFetchSettings = updatedSettings
        updateRouteSettings(updatedSettings)
    }

    // Pairs each located waypoint with the next entry of waypointIndices and skips empty ones: for
    // [A, empty, C] with waypointIndices [0, 5], A moves to routingPoints[0], the empty slot
    // raises the offset to 1, and C, at index 2 minus offset 1, moves to routingPoints[5].
    private fun getSnappedWaypoints(
        routeSettings: RouteSettings,
        routePreview: RoutePreview
    ): List<WaypointModel> {
        return routeSettings.waypoints
            .foldIndexed(0 to mutableListOf<WaypointModel>()) { index, (offset, list), waypointModel ->
                var newOffset = offset
                if (waypointModel.location != null) {
                    val snappedWaypointIndex = routePreview
                        .waypointIndices.getOrNull(index - offset)
                    if (snappedWaypointIndex != null) {
                        // The location is assigned on the WaypointModel object itself, so the
                        // waypoints inside the routeSettings passed in change as well as the
                        // returned list.
                        waypointModel.location = routePreview.routingPoints[snappedWaypointIndex]
                            .toPoint()
                    }
                } else {
                    // Counting empty slots keeps index minus offset equal to the waypoint's
                    // position among the located ones.
                    newOffset = offset + 1
                }
                list.add(waypointModel)
                newOffset to list
            }
            .second
    }

    // The type is set before the fetch so that changing settings while previewing a tracked route
    // leaves the saved preferences alone.
    fun previewRoute(route: Route) {
        shouldUpdateAnimateToRoute = true
        _routePreviewType.update { RoutePreviewType.TRACKED_ROUTE }
        updateRouteSettings(route.getRouteSettings())
    }

    // Passing isEditing into getRouteSettings and keeping the original lets the edited route be
    // written back later through getEditedPlannedRoute.
    fun previewPlannedRoute(plannedRoute: PlannedRoute, isEditing: Boolean) {
        shouldUpdateAnimateToRoute = true
        originalPlannedRoute = if (isEditing) plannedRoute else null
        _routePreviewType.update { RoutePreviewType.PLANNED_ROUTE }
        updateRouteSettings(plannedRoute.getRouteSettings(isEditing))
    }

    // This and the three avoid toggles below persist the choice only for new trips and round
    // trips, so previewing a tracked or planned route never overwrites the defaults; each then
    // refetches with the changed setting.
    fun updateRoadType(roadType: RoadType) {
        shouldUpdateAnimateToRoute = true
        if (routePreviewType.value.changesOriginalSettings()) {
            sharedPrefManager.setRoadType(roadType)
        }
        updateRouteSettings(_routeSettings.value.copy(roadType = roadType))
    }

    fun updateAvoidFerries(avoidFerries: Boolean) {
        shouldUpdateAnimateToRoute = true
        if (routePreviewType.value.changesOriginalSettings()) {
            sharedPrefManager.setAvoidFerries(avoidFerries)
        }
        updateRouteSettings(_routeSettings.value.copy(avoidFerries = avoidFerries))
    }

    fun updateAvoidTolls(avoidTolls: Boolean) {
        shouldUpdateAnimateToRoute = true
        if (routePreviewType.value.changesOriginalSettings()) {
            sharedPrefManager.setAvoidTolls(avoidTolls)
        }
        updateRouteSettings(_routeSettings.value.copy(avoidTolls = avoidTolls))
    }

    fun updateAvoidUnpaved(avoidUnpaved: Boolean) {
        shouldUpdateAnimateToRoute = true
        if (routePreviewType.value.changesOriginalSettings()) {
            sharedPrefManager.setAvoidUnpaved(avoidUnpaved)
        }
        updateRouteSettings(_routeSettings.value.copy(avoidUnpaved = avoidUnpaved))
    }

    fun toggleShouldMonitorMapMove(shouldMonitor: Boolean) {
        shouldMonitorMapMove = shouldMonitor
    }

    // Updates while monitoring is on are published as the new map centre; all others are dropped.
    fun onMapMove(centerPoint: Point) {
        if (shouldMonitorMapMove) {
            _mapMoveCenterPoint.update { centerPoint }
        }
    }

    fun clearMapMoveCenterPoint() {
        shouldMonitorMapMove = false
        _mapMoveCenterPoint.update { null }
    }

    // index counts located waypoints only; an index beyond them leaves the dropped pin unchanged.
    fun initializeMoveRoutingPoint(index: Int) {
        shouldMonitorMapMove = false
        val allWaypoints = _routeSettings.value.waypoints
        val waypoints = allWaypoints.filter { it.location != null }
        val waypointToMoveAt = waypoints.getOrNull(index) ?: return
        val type = when (index) {
            0 -> WaypointType.START
            else -> {
                // In the Idle state the destination is the last slot of the full list, which may
                // be an empty placeholder; with a preview it is the last located waypoint.
                val lastIndex =
                    if (_routePreviewState.value == RoutePreviewState.Idle) allWaypoints.lastIndex
                    else waypoints.lastIndex
                if (index == lastIndex) WaypointType.DESTINATION else WaypointType.STOP
            }
        }
        // The neighbouring routing points are given only while a preview exists, so a pin moved
        // before any route is fetched has no neighbours.
        _droppedPin.update {
            DroppedPin(
                centerPoint = waypointToMoveAt.location!!,
                waypointSource = WaypointSource.DROPPED_PIN,
                bbox = null,
                index = waypoints.indexOf(waypointToMoveAt),
                waypoint = waypointToMoveAt,
                waypointType = type,
                routingPointBefore = waypoints
                    .getOrNull(index - 1)?.location
                    .takeIf { _routePreviewState.value != RoutePreviewState.Idle },
                routingPointAfter = waypoints.getOrNull(index + 1)?.location
                    .takeIf { _routePreviewState.value != RoutePreviewState.Idle },
            )
        }
    }

    // Starts a pin for a new waypoint at the given point from the factory on DroppedPin, and stops
    // map-move monitoring while the pin is open.
    fun initializeDroppedPinInteraction(
        centerPoint: Point,
        waypointSource: WaypointSource,
        bbox: BoundingBox? = null,
    ) {
        shouldMonitorMapMove = false
        _droppedPin.update {
            DroppedPin.createEmptyDroppedPin(centerPoint, waypointSource, bbox)
        }
    }

    fun cancelDroppedPinInteraction() {
        shouldMonitorMapMove = false
        _droppedPin.update { null }
    }

    // Before any route exists the stop goes just before the destination; once a preview exists it
    // goes into the leg where it adds the least distance.
    fun addStop(waypointModel: WaypointModel) {
        if (routePreviewState.value is RoutePreviewState.Idle) {
            addStopSecondToLast(waypointModel)
        } else {
            addStopCalculated(waypointModel)
        }
    }

    // A result of -1 means no leg could be found, and then nothing is added.
    private fun addStopCalculated(waypointModel: WaypointModel) {
        routeSettings.value.run {
            calculateCorrectStopIndex(waypointModel, waypoints)
                .takeIf { it != -1 }
                ?.let { addWaypoint(index = it, waypointModel = waypointModel) }
        }
    }

    // Tries each leg between consecutive located waypoints and returns the index after the
    // cheapest detour: if P0 to P1 is 10 and P0 to S to P1 is 4 + 7, that leg costs 1, and if P1
    // to P2 is 10 and P1 to S to P2 is 8 + 6, that leg costs 4, so 1 is returned. The index counts
    // only located waypoints.
    fun calculateCorrectStopIndex(
        stopWaypoint: WaypointModel,
        waypoints: List<WaypointModel>
    ): Int {
        val locations = waypoints.mapNotNull { it.location }
        // A stop without a location, or a list with fewer than two located waypoints, gives -1.
        val location = stopWaypoint.location ?: return -1
        var index = -1
        var minAdditionalDistance = Double.POSITIVE_INFINITY
        for (prev in locations.indices) {
            val next = prev + 1
            val prevLocation = locations[prev]
            // The loop ends at the last location, which has no following leg, returning the best
            // index found so far.
            val nextLocation = locations.getOrNull(next) ?: return index
            val distanceBefore = prevLocation.distanceTo(nextLocation)
            val distanceAfter =
                prevLocation.distanceTo(location) + location.distanceTo(nextLocation)
            val additionalDistance = distanceAfter - distanceBefore
            if (additionalDistance < minAdditionalDistance) {
                minAdditionalDistance = additionalDistance
                index = next
            }
        }
        return index
    }

    // With [A, B] both located, the last located index equals lastIndex, so the stop is inserted
    // at 1 giving [A, stop, B]; with [A, empty] it goes right after A, at 1, giving [A, stop,
    // empty].
    private fun addStopSecondToLast(waypointModel: WaypointModel) {
        val updatedWaypoints = routeSettings.value.waypoints.toMutableList()
        setToInitialListIfEmpty(updatedWaypoints)

        val index = updatedWaypoints.indexOfLast {
            it.location != null
        }.let {
            if (updatedWaypoints.lastIndex == it) updatedWaypoints.lastIndex
            else it + 1
        }

        addWaypoint(index, waypointModel)
    }

    // In the Idle state slot 0 is replaced even if it is empty; with a preview the first located
    // waypoint is replaced.
    fun replaceStartWaypoint(waypointModel: WaypointModel) {
        val index = if (routePreviewState.value == RoutePreviewState.Idle) {
            0
        } else {
            routeSettings.value.waypoints.indexOfFirst {
                it.location != null
            }
        }
        updateWaypoint(index, waypointModel)
    }

    // Mirrors replaceStartWaypoint at the other end: the last slot while Idle, otherwise the last
    // located waypoint.
    fun replaceEndWaypoint(waypointModel: WaypointModel) {
        val index = if (routePreviewState.value == RoutePreviewState.Idle) {
            routeSettings.value.waypoints.lastIndex
        } else {
            routeSettings.value.waypoints.indexOfLast {
                it.location != null
            }
        }
        updateWaypoint(index, waypointModel)
    }

    // index is a position in the full list, including empty slots, after any reset by
    // setToInitialListIfEmpty.
    fun addWaypoint(index: Int, waypointModel: WaypointModel) {
        // Any edit of a generated round trip turns it back into a normal trip, so later toggles
        // are saved to preferences as for a new trip.
        handleRoundTripEdited()
        val updatedWaypoints = _routeSettings.value.waypoints.toMutableList()
        setToInitialListIfEmpty(updatedWaypoints)
        updatedWaypoints.add(index, waypointModel)
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = updatedWaypoints
            )
        )
    }

    // Same as addWaypoint but starts from the caller's list instead of the published waypoints.
    fun addWaypointAndUpdateList(
        index: Int,
        waypointModel: WaypointModel,
        newList: List<WaypointModel>
    ) {
        handleRoundTripEdited()
        val updatedWaypoints = newList.toMutableList()
        setToInitialListIfEmpty(updatedWaypoints)
        updatedWaypoints.add(index, waypointModel)
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = updatedWaypoints
            )
        )
    }

    // Replaces the waypoint at index in the full list; the fetch decision is then left to
    // updateRouteSettings.
    fun updateWaypoint(index: Int, waypointModel: WaypointModel) {
        handleRoundTripEdited()
        val updatedWaypoints = _routeSettings.value.waypoints.toMutableList()
        setToInitialListIfEmpty(updatedWaypoints)
        updatedWaypoints[index] = waypointModel
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = updatedWaypoints
            )
        )
    }

    // Same as updateWaypoint but applied to the caller's list.
    fun updateWaypointAndUpdateList(
        index: Int,
        waypointModel: WaypointModel,
        newList: List<WaypointModel>
    ) {
        handleRoundTripEdited()
        val updatedWaypoints = newList.toMutableList()
        setToInitialListIfEmpty(updatedWaypoints)
        updatedWaypoints[index] = waypointModel
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = updatedWaypoints
            )
        )
    }

    // With isFilteredIndex the index counts located waypoints: [A, B] deleting 1 leaves [A], which
    // has fewer than two located waypoints, so a choose-stop placeholder is appended, giving [A,
    // empty].
    fun deleteWaypoint(index: Int, isFilteredIndex: Boolean) {
        handleRoundTripEdited()
        val updatedWaypoints = _routeSettings.value.waypoints.toMutableList()
        if (isFilteredIndex) {
            // Empty slots are removed first so the filtered index lines up with the list.
            updatedWaypoints.removeIf { it.location == null }
        }
        updatedWaypoints.removeAt(index)
        if (isFilteredIndex) {
            if (updatedWaypoints.count { it.location != null } < 2) {
                val location = context.getString(R.string.choose_stop)
                updatedWaypoints.add(
                    WaypointModel(title = location, location = null, address = location)
                )
            }
        }
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = updatedWaypoints
            )
        )
    }

    // Same as deleteWaypoint but working on the caller's list.
    fun deleteWaypointAndUpdateList(
        index: Int,
        isFilteredIndex: Boolean,
        newList: List<WaypointModel>
    ) {
        handleRoundTripEdited()
        val updatedWaypoints = newList.toMutableList()
        if (isFilteredIndex) {
            updatedWaypoints.removeIf { it.location == null }
        }
        updatedWaypoints.removeAt(index)
        if (isFilteredIndex) {
            if (updatedWaypoints.count { it.location != null } < 2) {
                val location = context.getString(R.string.choose_stop)
                updatedWaypoints.add(
                    WaypointModel(title = location, location = null, address = location)
                )
            }
        }
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = updatedWaypoints
            )
        )
    }

    // Clearing latestFetchSettings makes the fetch go ahead even when the settings equal the last
    // fetched ones.
    fun updateWaypointsAndForceFetch(waypoints: List<WaypointModel>) {
        latestFetchSettings = null
        // Keeps only located waypoints and, when fewer than two remain, appends one choose-stop
        // placeholder.
        val filteredWaypoints = waypoints.filter { it.location != null }
            .toMutableList().apply {
                if (size < 2) {
                    val location = context.getString(R.string.choose_stop)
                    add(
                        WaypointModel(title = location, location = null, address = location)
                    )
                }
            }
        updateWaypoints(filteredWaypoints)
    }

    fun updateWaypoints(waypoints: List<WaypointModel>) {
        updateRouteSettings(_routeSettings.value.copy(waypoints = waypoints))
    }

    // Empty slots are dropped only when at least two located waypoints remain; otherwise the list
    // is kept as given so the placeholders stay.
    fun updateAndClearEmptyWaypoints(newList: List<WaypointModel>) {
        val waypointsToSave = newList.filter { it.location != null }
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = if (waypointsToSave.size < 2) newList else waypointsToSave
            )
        )
    }

    // Same rule as updateAndClearEmptyWaypoints, applied to the published waypoints.
    fun clearEmptyWaypoints() {
        val currentWaypoints = _routeSettings.value.waypoints
        val waypointsToSave = currentWaypoints.filter { it.location != null }
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = if (waypointsToSave.size < 2) currentWaypoints else waypointsToSave
            )
        )
    }

    // Does nothing unless a preview exists.
    fun updatePolylineForCamera() {
        val polyline = (_routePreviewState.value as? RoutePreviewState.Success)
        if (polyline != null) {
            // Resetting to null first means subscribers that observe the null see the polyline
            // arrive as a new value even when it equals the previous one.
            _polylineForCamera.update { null }
            _polylineForCamera.update { polyline.routePreview.polyline }
        }
    }

    // Returns false and changes nothing when the repository holds no saved settings and preview.
    fun resetToLatestCorrectSettings(): Boolean {
        return tripPlannerRepository.getLatestCorrectSettingsAndPreview()?.let {
            setSettingsAndPreview(it)
            true
        } ?: false
    }

    // Returns null when there is no successful preview or no planned route is being edited;
    // otherwise the original keeps its other fields and takes the recalculated route data.
    fun getEditedPlannedRoute(): PlannedRoute? {
        val newPlannedRoute = getPlannedRouteFromCurrentSettings() ?: return null
        return originalPlannedRoute?.copy(
            distance = newPlannedRoute.distance,
            duration = newPlannedRoute.duration,
            roadType = newPlannedRoute.roadType,
            waypoints = newPlannedRoute.waypoints,
            avoid = newPlannedRoute.avoid,
            routingPoints = newPlannedRoute.routingPoints,
            waypointIndices = newPlannedRoute.waypointIndices,
        )
    }

    // Builds a route only from a successful preview; empty slots are left out and each enabled
    // avoid flag adds one PlannedRouteAvoid entry.
    fun getPlannedRouteFromCurrentSettings(): PlannedRoute? {
        val routeSettings = _routeSettings.value
        val routePreview = (_routePreviewState.value as? RoutePreviewState.Success)
            ?.routePreview ?: return null
        return PlannedRoute(
            id = routeSettings.plannedRouteId,
            distance = routePreview.distance.toLong(),
            duration = routePreview.duration.toLong(),
            roadType = routeSettings.roadType,
            waypoints = ArrayList(routeSettings.waypoints.filter { it.location != null }),
            avoid = listOfNotNull(
                if (routeSettings.avoidFerries) PlannedRouteAvoid.FERRY else null,
                if (routeSettings.avoidTolls) PlannedRouteAvoid.TOLL else null,
                if (routeSettings.avoidUnpaved) PlannedRouteAvoid.UNPAVED else null,
            ),
            waypointIndices = if (routeSettings.roadType == RoadType.CURVY) {
                // Routing points and their indices are stored only for the curvy road type; for
                // every other type both lists are saved empty.
                ArrayList(routePreview.waypointIndices)
            } else ArrayList(),
            routingPoints = if (routeSettings.roadType == RoadType.CURVY) {
                ArrayList(routePreview.routingPoints)
            } else ArrayList()
        )
    }

    /**
     * Logic for route reversing
     */
    fun reverseRoute() {
        // When starting options exist, the original route is reversed rather than the currently
        // shown option, and the options are computed again afterwards.
        val routeStartingOptions = routeStartingOptions.value
        if (routeStartingOptions != null) {
            reverseWithStartingOptions(routeStartingOptions)
        } else {
            reverseWaypoints()
        }
    }

    private fun reverseWaypoints() {
        updateRouteSettings(
            routeSettings = _routeSettings.value.run {
                copy(waypoints = waypoints.reversed())
            }
        )
    }

    private fun reverseWithStartingOptions(startingOptions: StartingOptions) {
        startingOptions.originalOption.run {
            // Inside run, routeSettings is the original option's settings, not the manager's flow.
            updateRouteSettings(routeSettings.run {
                copy(waypoints = waypoints.reversed())
            })
            // The new options can only be built from a successful preview of the reversed route.
            initializeStartingOptionsAfterNextFetch()
        }
    }

    // Suspends until routePreviewState is next Success, then builds the starting options from
    // whatever preview is shown then.
    private fun initializeStartingOptionsAfterNextFetch() {
        CoroutineScope(dispatcher).launch {
            routePreviewState.first { it is RoutePreviewState.Success }
            initializeChooseStartingOptions()
        }
    }

    // Applies already fetched settings and preview without a request; recording them in
    // latestFetchSettings makes a later fetch of the same settings a repeat.
    private fun setSettingsAndPreview(settingsAndPreview: RouteSettingsAndPreview) {
        latestFetchSettings = settingsAndPreview.routeSettings
        _routeSettings.update { settingsAndPreview.routeSettings }
        _routePreviewState.update {
            RoutePreviewState.Success(settingsAndPreview.routePreview)
        }
        _polylineForCamera.update {
            settingsAndPreview.routePreview.polyline
        }
    }

    // Switches to the precomputed jump-in option without any request; nothing happens when no
    // options exist.
    fun toggleJumpIn() {
        val jumpInOption = _routeStartingOptions.value?.jumpInOption ?: return
        setSettingsAndPreview(jumpInOption)
        _polylineForCamera.update {
            jumpInOption.routePreview.polyline
        }
    }

    // Switches to the precomputed via-start option in the same way.
    fun toggleViaStart() {
        val viaStartOption = _routeStartingOptions.value?.viaStartOption ?: return
        setSettingsAndPreview(viaStartOption)
        _polylineForCamera.update {
            viaStartOption.routePreview.polyline
        }
    }

    fun clearStartingOptions() {
        _routeStartingOptions.update { null }
    }

    // Recomputes one option from the user's latest known location, always starting from the
    // original option rather than the one currently shown.
    fun refreshStartingOption(startingOption: StartingOption, callback: () -> Unit) {
        val originalOption = routeStartingOptions.value?.originalOption ?: return

        val location = context.getString(R.string.current_location)
        val userPositionWaypoint = WaypointModel(
            title = location, address = location,
            location = UserCameraManager.latestLocation
        )
        // Cancels any running fetch, so the option request is the only one that can still change
        // the preview.
        fetchRouteJob?.cancel()
        fetchRouteJob = CoroutineScope(dispatcher).launch {
            _routePreviewState.emit(RoutePreviewState.Loading)
            val option = when (startingOption) {
                StartingOption.VIA_START -> fetchViaStartStartingOption(
                    userPositionWaypoint,
                    originalOption
                )
                StartingOption.JUMP_IN -> fetchJumpInStartingOption(
                    userPositionWaypoint,
                    originalOption
                )
            }
            if (!isActive) return@launch
            if (option != null) {
                setSettingsAndPreview(option)
            } else {
                _routePreviewState.emit(RoutePreviewState.Error)
            }
            // The callback runs after both success and failure, but not when the job was cancelled
            // first.
            callback()
        }
    }

    /**
     * @see StartingOptions
     */
    fun initializeChooseStartingOptions() {
        // Needs a successful preview; its settings and preview become the original option that
        // both starting options are built from.
        val originalRouteSettingsAndPreview = (routePreviewState.value
                as? RoutePreviewState.Success)?.routePreview?.let {
            RouteSettingsAndPreview(
                routeSettings = routeSettings.value,
                routePreview = it
            )
        } ?: return

        val location = context.getString(R.string.current_location)
        val userPositionWaypoint = WaypointModel(
            title = location, address = location,
            location = UserCameraManager.latestLocation
        )
        fetchRouteJob?.cancel()
        fetchRouteJob = CoroutineScope(dispatcher).launch {
            // Both options are requested in parallel and a failed one becomes null, so fewer than
            // two results means the whole choice fails with Error.
            _routePreviewState.emit(RoutePreviewState.Loading)
            // fetchViaStartStartingOption & fetchJumpInStartingOption
            val startingOptions = listOf(
                async { fetchViaStartStartingOption(userPositionWaypoint, originalRouteSettingsAndPreview) },
                async { fetchJumpInStartingOption(userPositionWaypoint, originalRouteSettingsAndPreview) }
            ).awaitAll().filterNotNull()

            if (!isActive) return@launch
            if (startingOptions.size != 2) {
                _routePreviewState.emit(RoutePreviewState.Error)
                return@launch
            }
            // With both present, first is the via-start result and last is the jump-in result,
            // following the order of the async list; via start is then applied as the default.
            _routeStartingOptions.emit(
                StartingOptions(
                    originalOption = originalRouteSettingsAndPreview,
                    viaStartOption = startingOptions.first(),
                    jumpInOption = startingOptions.last(),
                )
            )
            // Done fetching & set front as default
            setSettingsAndPreview(startingOptions.first())
        }
    }

    // Puts the user's position in front of the original route and shifts every waypoint index by
    // one: routing points [r0..r9] with indices [0, 9] become [u, r0..r9] with indices [0, 1, 10].
    internal suspend fun fetchViaStartStartingOption(
        userPositionWaypoint: WaypointModel,
        originalOption: RouteSettingsAndPreview
    ): RouteSettingsAndPreview? {
        val updatedWaypoints = originalOption.routeSettings.waypoints.toMutableList().apply {
            add(
                index = 0,
                element = userPositionWaypoint
            )
        }
        val viaStartSettings = originalOption.routeSettings.copy(
            waypoints = updatedWaypoints
        )
        // Without a known user position there is no option and null is returned.
        val location = userPositionWaypoint.location ?: return null
        val updatedRoutingPoints =
            listOf(Coordinate(location)) + originalOption.routePreview.routingPoints
        val updatedWaypointIndices =
            listOf(0) + originalOption.routePreview.waypointIndices.map { it + 1 }

        // Sends the existing routing points so the rest of the route keeps its shape and only the
        // leg from the user is new.
        val response = tripPlannerRepository.requestRouteWithRoutingPoints(
            routingPoints = updatedRoutingPoints,
            waypointIndices = updatedWaypointIndices,
            routeSettings = viaStartSettings,
            shouldFetchWithBearing
        )

        return when (response) {
            is RouteRequestResponse.Error -> {
                return null
            }
            is RouteRequestResponse.Success -> {
                // Done fetching with via start routing points
                val waypoints = getSnappedWaypoints(viaStartSettings, response.routePreview)
                val updatedRouteSettings = viaStartSettings.copy(waypoints = waypoints)
                RouteSettingsAndPreview(
                    routeSettings = updatedRouteSettings,
                    routePreview = response.routePreview
                )
            }
        }
    }

    // Joins the original route at the point nearest the user and drops everything before it, then
    // routes from the user to that point.
    internal suspend fun fetchJumpInStartingOption(
        userPositionWaypoint: WaypointModel,
        originalOption: RouteSettingsAndPreview
    ): RouteSettingsAndPreview? {
        val location = userPositionWaypoint.location ?: return null

        // The preview polyline is decoded with precision 6 into the coordinates of the drawn
        // route.
        val waypointPathLine =
            LineString.fromPolyline(originalOption.routePreview.polyline, 6)

        val closestPoint = waypointPathLine.coordinates().minByOrNull {
            it.distanceTo(location)
        } ?: return null

        // If the nearest point is the route's very start, the third coordinate is used instead
        // when one exists, so the join is a little way along the route.
        val jumpInPoint =
            if (waypointPathLine.coordinates().indexOf(closestPoint) == 0) {
                waypointPathLine.coordinates().getOrNull(2) ?: closestPoint
            } else closestPoint

        val closestRoutingPoint = originalOption.routePreview.routingPoints
            .minByOrNull {
                it.toPoint().distanceTo(jumpInPoint)
            } ?: return null
        // The first routing point kept; it is never 0, so at least the original start point is
        // dropped.
        val minRemoveAtIndex = originalOption.routePreview.routingPoints
            .indexOf(closestRoutingPoint)
            .let {
                if (it == 0) it + 1 else it
            }

        // For routing points r0..r9 with indices [0, 4, 9] and a cut at 3, indices [4, 9] and
        // points r3..r9 are kept, and the last two waypoints remain.
        val updatedWaypointIndices = originalOption.routePreview
            .waypointIndices
            .filter { it >= minRemoveAtIndex }
        val updatedRoutingPoints = originalOption.routePreview
            .routingPoints
            .subList(minRemoveAtIndex, originalOption.routePreview.routingPoints.lastIndex + 1)
        // The kept waypoints are taken from the end of the list, one per kept index.
        val updatedWaypoints = originalOption.routeSettings.waypoints.takeLast(
            updatedWaypointIndices.size
        )
        // + 2 accounting for user position & jump in point
        val mappedWaypointIndices = updatedWaypointIndices.map {
            (it - minRemoveAtIndex) + 2
        }

        val jumpInSettings = originalOption.routeSettings.copy(
            waypoints = listOf(
                userPositionWaypoint,
                WaypointModel(title = "Jump In", location = jumpInPoint, address = "Jump In")
            ) + updatedWaypoints
        )
        // With the example cut at 3 the new points are [u, j, r3..r9], and the kept indices map to
        // 4 - 3 + 2 = 3 and 9 - 3 + 2 = 8, so the indices become [0, 1, 3, 8].
        val newRoutingPoints =
            listOf(Coordinate(location), Coordinate(jumpInPoint)) + updatedRoutingPoints
        val newWaypointIndices =
            listOf(0, 1) + mappedWaypointIndices
        // This request always passes no bearing, whatever shouldFetchWithBearing holds.
        val response = tripPlannerRepository.requestRouteWithRoutingPoints(
            routingPoints = newRoutingPoints,
            waypointIndices = newWaypointIndices,
            routeSettings = jumpInSettings,
            withBearing = false
        )

        return when (response) {
            is RouteRequestResponse.Error -> {
                return null
            }
            is RouteRequestResponse.Success -> {
                // Done fetching with Jump In routing points
                val waypoints = getSnappedWaypoints(jumpInSettings, response.routePreview)
                val updatedRouteSettings = jumpInSettings.copy(waypoints = waypoints)
                RouteSettingsAndPreview(
                    routeSettings = updatedRouteSettings,
                    routePreview = response.routePreview
                )
            }
        }
    }

    // Prepends a start waypoint to a shown route while keeping its routing points; does nothing
    // without a successful preview or a start location.
    fun addStartWaypointToRoutePreview(startWaypoint: WaypointModel) {
        val polylineLocation = (routePreviewState.value as? RoutePreviewState.Success)
            ?.routePreview ?: return

        val updatedRouteSettings =
            routeSettings.value.run {
                copy(
                    waypoints = listOf(startWaypoint) + waypoints
                )
            }

        val location = startWaypoint.location ?: return
        val updatedRoutingPoints =
            listOf(Coordinate(location)) + polylineLocation.routingPoints
        val updatedWaypointIndices =
            listOf(0) + polylineLocation.waypointIndices.map { it + 1 }

        fetchRouteWithRoutingPoints(
            routeSettings = updatedRouteSettings,
            routingPoints = updatedRoutingPoints,
            waypointIndices = updatedWaypointIndices
        )
    }

    // Publishes the settings at once and requests a route through the given routing points, with
    // waypointIndices marking which points are waypoints.
    fun fetchRouteWithRoutingPoints(
        routeSettings: RouteSettings,
        routingPoints: List<Coordinate>,
        waypointIndices: List<Int>,
        onFinishedCallback: ((RouteSettings) -> Unit)? = null
    ) {
        // Recorded before the request so stale errors can be told apart and the same settings
        // count as already fetched.
        latestFetchSettings = routeSettings
        _routeSettings.update { routeSettings }
        fetchRouteJob?.cancel()
        fetchRouteJob = CoroutineScope(dispatcher).launch {
            _routePreviewState.emit(RoutePreviewState.Loading)
            val response = tripPlannerRepository.requestRouteWithRoutingPoints(
                routingPoints,
                waypointIndices,
                routeSettings,
                shouldFetchWithBearing
            )
            if (response is RouteRequestResponse.Error) {
                // The callback gets the requested settings on every error, before the stale check,
                // so it runs even when the error is not shown.
                onFinishedCallback?.invoke(routeSettings)
                if (!isActive ||
                    response.routeSettings != latestFetchSettings) return@launch
                _routePreviewState.emit(RoutePreviewState.Error)
                return@launch
            } else if (response !is RouteRequestResponse.Success) {
                return@launch
            }
            if (!isActive) return@launch
            val snappedWaypoints = getSnappedWaypoints(routeSettings, response.routePreview)
            val updatedRouteSettings = routeSettings.copy(waypoints = snappedWaypoints)
            updateRouteSettingsWaypointLocations(snappedWaypoints)
            updateRouteSettingsWaypointAddresses(snappedWaypoints)
            _routePreviewState.emit(RoutePreviewState.Success(response.routePreview))
            // On success the callback gets the settings with snapped locations, after the preview
            // is published.
            onFinishedCallback?.invoke(updatedRouteSettings)
        }
    }

    fun setShouldFetchWithBearing(withBearing: Boolean) {
        shouldFetchWithBearing = withBearing
    }

    // Idle means no route is expected, Loading that a request is running, and Error that the
    // latest request failed.
    sealed interface RoutePreviewState {
        object Idle : RoutePreviewState
        object Loading : RoutePreviewState
        data class Success(val routePreview: RoutePreview) : RoutePreviewState
        object Error : RoutePreviewState
    }

    // Records where the shown preview came from; it decides whether toggles are saved and whether
    // edits count as round-trip edits.
    enum class RoutePreviewType {
        NEW_TRIP,
        TRACKED_ROUTE,
        PLANNED_ROUTE,
        ROUND_TRIP;

        /**
         * True only for NEW_TRIP and ROUND_TRIP, the types whose setting changes are written to
         * preferences.
         */
        fun changesOriginalSettings() =
            this == NEW_TRIP || this == ROUND_TRIP
    }

    // Geocodes the given waypoints and merges the results by id into the settings as they are when
    // geocoding ends; ids no longer present are ignored.
    private fun updateRouteSettingsWaypointAddresses(waypointsToUpdate: List<WaypointModel>) {
        // Launched outside fetchRouteJob, so a newer fetch does not cancel address lookups that
        // are still running.
        CoroutineScope(dispatcher).launch {
            val waypointsWithAddresses = waypointsToUpdate.map { getAddress(it) }
            _routeSettings.update { routeSettings ->
                routeSettings.copy(
                    waypoints = routeSettings.waypoints.map { waypoint ->
                        waypointsWithAddresses.find { it.id == waypoint.id } ?: waypoint
                    }
                )
            }
        }
    }

    // Waypoints that already have an address or have no location are returned unchanged; otherwise
    // the address, or the coordinate string when none is found, becomes both address and title.
    internal suspend fun getAddress(waypoint: WaypointModel): WaypointModel {
        if (waypoint.address.isNotEmpty()) return waypoint
        val location = waypoint.location ?: return waypoint
        val address = getAddressFromPoint(
            context,
            sharedPrefManager.getUserCountryInUserLocale(),
            location
        ) ?: location.toCoordinateString()
        return waypoint.copy(
            address = address,
            location = waypoint.location,
            title = address
        )
    }

    // Copies the snapped locations into the published waypoints by id and stores the result as
    // latestFetchSettings, so the snapped settings count as already fetched.
    private fun updateRouteSettingsWaypointLocations(waypointsToUpdate: List<WaypointModel>) {
        _routeSettings.update { routeSettings ->
            routeSettings.copy(
                waypoints = routeSettings.waypoints.map { waypoint ->
                    waypoint.copy(
                        location = waypointsToUpdate.find { it.id == waypoint.id }?.location
                            ?: waypoint.location
                    )
                }
            ).also { latestFetchSettings = it }
        }
    }

    // Only a ROUND_TRIP preview changes; it becomes NEW_TRIP and the edit is logged once.
    private fun handleRoundTripEdited() {
        if (_routePreviewType.value == RoutePreviewType.ROUND_TRIP) {
            _routePreviewType.update { RoutePreviewType.NEW_TRIP }
            MixpanelService.Event.RoundTrip.roundTripEdited(context)
        }
    }

    // Restores the initial list when no waypoint has a location, then runs the usual fetch
    // decision.
    fun setupInitialListIfEmpty() {
        val updatedWaypoints = _routeSettings.value.waypoints.toMutableList()
        setToInitialListIfEmpty(updatedWaypoints)
        updateRouteSettings(
            routeSettings = _routeSettings.value.copy(
                waypoints = updatedWaypoints
            )
        )
    }

    // A list counts as empty when no entry has a location, so [origin without location, empty
    // stop] is also replaced, taking the newest known location.
    private fun setToInitialListIfEmpty(waypoints: MutableList<WaypointModel>) {
        if (waypoints.none { it.location != null }) {
            waypoints.apply {
                clear()
                addAll(getInitialWaypointList())
            }
        }
    }

    // The origin uses the latest known user location, which may be null, followed by one empty
    // choose-stop slot.
    private fun getInitialWaypointList(): List<WaypointModel> {
        val location = context.getString(R.string.current_location)
        val originWaypoint = WaypointModel(
            title = location, address = location,
            location = UserCameraManager.latestLocation
        )
        val stopLocation = context.getString(R.string.choose_stop)
        val emptyStopWaypoint = WaypointModel(title = stopLocation, location = null, address = stopLocation)
        return listOf(originWaypoint, emptyStopWaypoint)
    }

}
