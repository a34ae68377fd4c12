/*
 * Keeps turn-by-turn navigation in step with the route preview owned by TripPlannerManager,
 * tracking which waypoints are passed and how many remain. startNavigation refetches the current
 * route from the user's position and starts a collector on routePreviewState, and endNavigation
 * cancels that collector, so the two should be called in pairs. Off-route events and waypoint
 * edits all rebuild the waypoint list as the current location followed by the waypoints from the
 * next unreached one onward, then hand it to TripPlannerManager. The collector clears the
 * off-route guard, and every fetch callback resets passedWaypoints to the first waypoint of the
 * new settings.
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.utils.internal.toPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.RouteSettings
import se.talrolor.garraro.data.repositories.TripPlannerRepository

@Singleton
class NavigationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tripPlannerManager: TripPlannerManager,
    private val tripPlannerRepository: TripPlannerRepository,
    private val remoteConfigManager: FirebaseRemoteConfigManager,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * A count of waypoints still ahead, pushed in through updateRemainingWaypoints;
     * getNextWaypointIndex reads it to find the next waypoint.
     */
    private val _remainingWaypoints: MutableStateFlow<Int> = MutableStateFlow(value = 0)
    val remainingWaypoints: StateFlow<Int> = _remainingWaypoints.asStateFlow()

    /**
     * The waypoints already reached; each fetch callback resets it to one entry, and
     * updateRemainingWaypoints appends to it.
     */
    private val _passedWaypoints: MutableStateFlow<List<WaypointModel>> = MutableStateFlow(value = listOf())
    val passedWaypoints: StateFlow<List<WaypointModel>> = _passedWaypoints.asStateFlow()

    /**
     * Written only by the callback of the start-snapping fetch.
     */
    private var originalRouteSettings: RouteSettings? = null

    val routePreviewState: StateFlow<RoutePreviewState> = tripPlannerManager.routePreviewState
    val routeSettings: StateFlow<RouteSettings> = tripPlannerManager.routeSettings
    /**
     * Emits null for every state that is not Success, and also when a Success has no
     * directionsRoute yet.
     */
    val currentRouteFlow: Flow<DirectionsRoute?> = routePreviewState.map { (it as? RoutePreviewState.Success)?.routePreview?.directionsRoute }

    /**
     * Holds the collector started by observeRoutePreviewState so that endNavigation can cancel it;
     * it stays null while not navigating.
     */
    private var previewStateObserverJob: Job? = null

    /**
     * The bearing flag is set before the snapping fetch is issued, and observation starts only
     * after that fetch is requested.
     */
    fun startNavigation() {
        tripPlannerManager.clearStartingOptions()
        tripPlannerManager.shouldFetchWithBearing = true
        snapStartToUserLocation()
        observeRoutePreviewState()
    }

    fun endNavigation() {
        tripPlannerManager.shouldFetchWithBearing = false
        tripPlannerManager.clearPreviewAndSettings()
        removeRoutePreviewStateObserver()
    }

    /**
     * Returns without fetching when no Success preview exists; otherwise it reuses the previewed
     * routing points and waypoint indices.
     */
    private fun snapStartToUserLocation() {
        val routeSettings = routeSettings.value
        val currentRoute = routePreviewState.value as? RoutePreviewState.Success ?: return
        val originalRoutingPoints = currentRoute.routePreview.routingPoints.toMutableList()
        // Only the first routing point is moved; if no camera location is known, the previewed
        // start is kept.
        UserCameraManager.latestLocation?.let { originalRoutingPoints[0] = Coordinate(it) }

        tripPlannerManager.fetchRouteWithRoutingPoints(routeSettings, originalRoutingPoints, currentRoute.routePreview.waypointIndices) { rs ->
            originalRouteSettings = rs
            rs.waypoints.firstOrNull()?.let { _passedWaypoints.update { passedWaypoints -> listOf(it) } }
        }
    }

    /**
     * Set by handleOnOffRoute and cleared only by the preview collector on a Success or Error
     * state, so further off-route calls are ignored until the route state settles.
     */
    var isOffRouteRecalculating: Boolean = false
    fun handleOnOffRoute() {
        if(isOffRouteRecalculating) return
        isOffRouteRecalculating = true

        recalculateOnOffRoute()
    }

    private fun recalculateOnOffRoute() {
        // The curvy path runs on a new scope that is not tied to previewStateObserverJob, so
        // endNavigation does not cancel it.
        if(routeSettings.value.roadType == RoadType.CURVY && remoteConfigManager.newCurvyRerouteRecalculation()) {
            CoroutineScope(dispatcher).launch {
                handleCurvyRecalculate()
            }
        }
        else {
            // Drops the waypoints already passed and falls back to index 1 when no next waypoint
            // is found; the current location then takes the place of the dropped start.
            val correctedWaypoints: List<WaypointModel> =
                routeSettings.value.waypoints.filterIndexed { index: Int, _ ->
                    index >= (getNextWaypointIndex() ?: 1)
                }
            val newWaypoints: List<WaypointModel> = listOf(getCurrentLocationWaypoint()) + correctedWaypoints

            tripPlannerManager.updateWaypointsAndForceFetch(newWaypoints)
        }
    }

    // Reroutes only up to the next waypoint and reuses the already calculated points after it.
    private suspend fun handleCurvyRecalculate() {
        val currentRoute = routePreviewState.value as? RoutePreviewState.Success ?: return
        val routingPoints = currentRoute.routePreview.routingPoints
        val waypointIndices = currentRoute.routePreview.waypointIndices
        val waypoints = routeSettings.value.waypoints

        // Example: with waypointIndices [0, 40, 90] and a next waypoint at position 1, endIndex is
        // 40, the routing-point index of that waypoint.
        val nextWaypointIndex = getNextWaypointIndex() ?: 1
        val endIndex = waypointIndices[nextWaypointIndex]


        // Keeps only the points after the next waypoint; with 91 points and endIndex 40 that is
        // points 41 to 90, so the waypoint's own point is dropped.
        val calculatedPointsForCurvy = routingPoints.filterIndexed { index, _ ->
            index > endIndex
        }.toList()

        val calculatedIndicesForCurvy = waypointIndices.filter { it > endIndex }
        // Shifts the kept indices so they count from just after endIndex, turning [90] into [50].
        val adjustedCalculatedIndicesForCurvy = calculatedIndicesForCurvy.map { it - endIndex }


        // Only the leg from the current position to the next waypoint is rerouted, and if there is
        // no next waypoint the whole function returns here.
        val recalculationSettings: RouteSettings = routeSettings.value.copy(
            waypoints = listOf(
                getCurrentLocationWaypoint(),
                getNextWaypoint() ?: return
            )
        )

        val curvyRoutePreview: TripPlannerRepository.CurvyRerouteRequestResponse = tripPlannerRepository.requestCurvyRerouteRoute(routeSettings = recalculationSettings, withBearing = true)

        val currentLocationWaypoint: WaypointModel = getCurrentLocationWaypoint()
        val correctedWaypoints: List<WaypointModel> = waypoints.filterIndexed { index: Int, _ ->
            index >= (getNextWaypointIndex() ?: 1)
        }
        val correctedSettings: RouteSettings = routeSettings.value.copy(waypoints = listOf(currentLocationWaypoint) + correctedWaypoints)
        // If the reroute returns 30 points, the merged list has 80, and its first point is then
        // pinned to the current location.
        val newPoints = (curvyRoutePreview.routingPoints + calculatedPointsForCurvy).toMutableList()
        currentLocationWaypoint.location?.let {
            newPoints[0] = Coordinate(it)
        }

        // Offsetting by the last reroute index lines up the kept indices: 50 + 29 gives 79, which
        // is where original point 90 now sits, so the indices become [0, 29, 79].
        val newIndices = curvyRoutePreview.waypointIndices + (adjustedCalculatedIndicesForCurvy.map {
            it + curvyRoutePreview.waypointIndices.last()
        })

        tripPlannerManager.fetchRouteWithRoutingPoints(
            correctedSettings,
            newPoints,
            newIndices
        ) { rs ->
            rs.waypoints.firstOrNull()?.let { _passedWaypoints.update { passedWaypoints -> listOf(it) } }
        }

    }

    /**
     * Prefers the tracking service fix and falls back to the camera location, so the location may
     * be null when neither is known.
     */
    private fun getCurrentLocationWaypoint() = WaypointModel(
        context.getString(R.string.current_location),
        TrackingService.latestLocation?.toPoint() ?: UserCameraManager.latestLocation,
    )

    private fun removeRoutePreviewStateObserver() {
        previewStateObserverJob?.cancel()
        previewStateObserverJob = null
    }

    private fun observeRoutePreviewState() {
        previewStateObserverJob = CoroutineScope(dispatcher).launch {
            // collectLatest cancels the handling of one state as soon as a newer state arrives.
            routePreviewState.collectLatest {
                when (it) {
                    RoutePreviewState.Error -> {
                        isOffRouteRecalculating = false
                    }
                    is RoutePreviewState.Success -> {
                        isOffRouteRecalculating = false
                        // A Success without a directionsRoute is refetched from its own routing
                        // points with the start moved to the user, which produces a further state.
                        if(it.routePreview.directionsRoute == null) {
                            val routeSettings = routeSettings.value
                            val newRoutingPoints = it.routePreview.routingPoints.toMutableList()
                            UserCameraManager.latestLocation?.let { latestLocation -> newRoutingPoints[0] = Coordinate(latestLocation) }

                            tripPlannerManager.fetchRouteWithRoutingPoints(routeSettings, newRoutingPoints, it.routePreview.waypointIndices) { rs ->
                                rs.waypoints.firstOrNull()?.let { _passedWaypoints.update { passedWaypoints -> listOf(it) } }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun addStopCalculated(waypointModel: WaypointModel) {
        getNextWaypointIndex()?.let { nextWaypointIndex ->
            var correctedWaypoints: List<WaypointModel> = routeSettings.value.waypoints.filterIndexed { index: Int, _ -> index >= nextWaypointIndex }
            // When only the destination is left, the stop goes in front of it; otherwise
            // TripPlannerManager picks the slot, and -1 aborts the call without changes.
            val correctStopLocation = if(correctedWaypoints.size == 1) 0 else tripPlannerManager.calculateCorrectStopIndex(waypointModel, correctedWaypoints)
            // This return exits addStopCalculated itself, not only the let block.
            if(correctStopLocation == -1) return
            correctedWaypoints = correctedWaypoints.toMutableList()
                .apply { add(correctStopLocation, waypointModel) }

            val newWaypoints: List<WaypointModel> = listOf(getCurrentLocationWaypoint()) + correctedWaypoints

            tripPlannerManager.updateWaypoints(waypoints = newWaypoints)
        }
    }

    fun replaceEndWaypoint(waypointModel: WaypointModel) {
        updateWaypoint(waypointModel, routeSettings.value.waypoints.lastIndex)
    }

    fun updateWaypoint(waypointModel: WaypointModel, index: Int) {
        // The list is edited first and then cut at the next index from the current preview, so an
        // index before that point changes nothing that is sent.
        val newWaypoints = routeSettings.value.waypoints.toMutableList().apply { this[index] = waypointModel }
        getNextWaypointIndex()?.let { nextWaypointIndex ->
            var correctedWaypoints: List<WaypointModel> = newWaypoints.filterIndexed { _index: Int, _ -> _index >= nextWaypointIndex }

            correctedWaypoints = listOf(getCurrentLocationWaypoint()) + correctedWaypoints

            tripPlannerManager.updateWaypoints(waypoints = correctedWaypoints)
        }
    }

    fun deleteWaypoint(index: Int) {
        // The cut uses the next index taken from the route before the removal, so it is applied to
        // the already shortened list.
        val newWaypoints = routeSettings.value.waypoints.toMutableList().apply { removeAt(index) }
        getNextWaypointIndex()?.let { nextWaypointIndex ->
            var correctedWaypoints: List<WaypointModel> = newWaypoints.filterIndexed { _index: Int, _ -> _index >= nextWaypointIndex }

            correctedWaypoints = listOf(getCurrentLocationWaypoint()) + correctedWaypoints

            tripPlannerManager.updateWaypoints(waypoints = correctedWaypoints)
        }
    }

    /**
     * Uses a strict greater-than, so the next waypoint is dropped along with those already passed.
     */
    fun skipNextWaypoint() {
        getNextWaypointIndex()?.let { nextWaypointIndex ->
            val correctedWaypoints: List<WaypointModel> = listOf(getCurrentLocationWaypoint()) +
                    routeSettings.value.waypoints.filterIndexed { index: Int, _ -> index > nextWaypointIndex }

            tripPlannerManager.updateWaypoints(waypoints = correctedWaypoints)
        }
    }

    fun getNextWaypoint(): WaypointModel? =
        getNextWaypointIndex()?.let { routeSettings.value.waypoints.getOrNull(index = it) }

    /**
     * Returns the position of the last entry in waypointIndices, not the routing-point index
     * stored there.
     */
    fun getLastWaypointIndex(): Int? =
        (routePreviewState.value as? RoutePreviewState.Success)?.routePreview?.waypointIndices?.lastIndex

    /**
     * Example: waypointIndices [0, 40, 90] with 1 remaining gives a threshold of 89, so the result
     * is 2; with 0 remaining no entry is above 90, so the result is null.
     */
    fun getNextWaypointIndex(): Int? =
        (routePreviewState.value as? RoutePreviewState.Success)?.let { currentRoute ->
            currentRoute.routePreview.waypointIndices.lastOrNull()
                ?.let { lastIndex ->
                    currentRoute.routePreview.waypointIndices.indexOfFirst { waypointIndex ->
                        waypointIndex > (lastIndex - remainingWaypoints.value)
                    }.takeIf { nextIndex ->
                        nextIndex != -1
                    }
                }
        }


    fun updateRemainingWaypoints(remaining: Int) {
        if(_remainingWaypoints.value != remaining) {
            // This reads the next waypoint while the old count is still stored, so the waypoint
            // just reached is the one recorded as passed.
            getNextWaypoint()?.let { nextWaypoint -> _passedWaypoints.update { it + listOf(nextWaypoint) } }
        }
        _remainingWaypoints.update { remaining }
    }

    fun resetToLatestCorrectSettings(): Boolean =
        tripPlannerManager.resetToLatestCorrectSettings()
}
