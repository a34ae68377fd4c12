/*
 * Exposes route-preview state to the plan-route UI and forwards user actions to the trip planner
 * manager and the hazard and tracking-permission repositories. Most members pass straight through.
 * Route settings, preview state and type, starting options and round-trip settings are the
 * manager's own StateFlows, while hazard and map-setting flows are turned into LiveData. The view
 * model holds only two pieces of state of its own: the map-covering animation flag and
 * isNewRoundTrip, which recalculateRoundTrip clears. The start check combines the starting options
 * with the distance from the first waypoint to UserCameraManager's latest location.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.extensions.distanceTo
import se.talrolor.garraro.data.managers.StartingOption
import se.talrolor.garraro.data.managers.StartingOptions
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.RouteSettings
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository

class PreviewRouteViewModel @Inject constructor(
    private val trackingPermissionRepository: TrackingPermissionRepository,
    private val hazardWarningsRepository: HazardWarningsRepository,
    private val mapSettingsRepository: MapSettingsRepository,
    private val tripPlannerManager: TripPlannerManager
) : ViewModel() {

    /**
     * Converted with asLiveData, so the underlying flow is collected only while the LiveData has
     * active observers.
     */
    val hazardWarningsEnabled: LiveData<Boolean> = mapSettingsRepository.hazardWarnings.asLiveData()
    val hazards: LiveData<List<Hazard>> = hazardWarningsRepository.visibleHazards.asLiveData()
    /**
     * Kept as a StateFlow, unlike the neighbouring hazard values, so callers can read its current
     * value directly.
     */
    val enabledHazardTypes: StateFlow<List<HazardType>> = hazardWarningsRepository.enabledTypes
    /**
     * Nullable, so a null from the repository flow passes through unchanged;
     * updateShouldStartAfterPermissionFlow can also set it to null.
     */
    val shouldStartAfterPermissionFlow: LiveData<Boolean?> =
        trackingPermissionRepository.shouldStartAfterPermissionFlow.asLiveData()

    /**
     * Starts false, and only updateIsAnimatingMapCoveringUI writes it; the public property is a
     * read-only view.
     */
    private val _isAnimatingMapCoveringUI = MutableStateFlow(false)
    val isAnimatingMapCoveringUI: StateFlow<Boolean> = _isAnimatingMapCoveringUI.asStateFlow()

    val routeSettings: StateFlow<RouteSettings> = tripPlannerManager.routeSettings
    val routePreviewState: StateFlow<TripPlannerManager.RoutePreviewState> = tripPlannerManager.routePreviewState
    val routePreviewType: StateFlow<TripPlannerManager.RoutePreviewType> = tripPlannerManager.routePreviewType

    val startingOptions: StateFlow<StartingOptions?> = tripPlannerManager.routeStartingOptions
    val roundTripSettings: StateFlow<RoundTripSettings?> = tripPlannerManager.roundTripSettings
    /**
     * Starts true, and recalculateRoundTrip sets it to false. Nothing in this class sets it back,
     * but it is a public var, so other code can.
     */
    var isNewRoundTrip = true

    fun updateRoadType(roadType: RoadType) = tripPlannerManager.updateRoadType(roadType)

    fun clearEmptyWaypoints() = tripPlannerManager.clearEmptyWaypoints()

    fun reverseRoute() = tripPlannerManager.reverseRoute()

    /**
     * The flag is cleared before the manager recalculates, so anything reacting to the
     * recalculation already sees isNewRoundTrip as false.
     */
    fun recalculateRoundTrip() {
        isNewRoundTrip = false
        tripPlannerManager.recalculateRoundTrip()
    }

    fun initializeChooseStartingOptions() = tripPlannerManager.initializeChooseStartingOptions()

    fun refreshStartingOption(startingOption: StartingOption, callback: () -> Unit) =
        tripPlannerManager.refreshStartingOption(startingOption, callback)

    fun toggleViaStart() = tripPlannerManager.toggleViaStart()

    fun toggleJumpIn() = tripPlannerManager.toggleJumpIn()

    fun resetToLatestCorrectSettings(): Boolean = tripPlannerManager.resetToLatestCorrectSettings()

    /** True when the first waypoint lies within 150 metres of the user's latest location. */
    fun isStartingAtUserPosition(): Boolean {
        // Returns false when there are no waypoints, the first waypoint has no location, or no
        // user location is known yet. For example, a first waypoint 120 m away gives true, but
        // exactly 150 m gives false, because the test is strictly less than.
        val startingWaypointLocation = tripPlannerManager.routeSettings.value.waypoints.firstOrNull()?.location ?: return false
        val userLatestLocation = UserCameraManager.latestLocation ?: return false
        return startingWaypointLocation.distanceTo(userLatestLocation) < 150.0
    }

    /**
     * Starting options alone are enough; the distance check runs only when startingOptions is
     * null.
     */
    fun isAbleToStartNavigation() =
        startingOptions.value != null || isStartingAtUserPosition()

    fun clearRoutePreviewAndSettings() = tripPlannerManager.clearPreviewAndSettings()

    fun updateShouldStartAfterPermissionFlow(shouldStart: Boolean?) =
        trackingPermissionRepository.setShouldStartAfterPermissionFlow(shouldStart)

    /**
     * Reads the current snapshot, and any state other than Success makes the route not savable.
     */
    fun isRouteSavable() = routePreviewState.value is TripPlannerManager.RoutePreviewState.Success

    fun isCurrentRouteRoundTrip() =
        routePreviewType.value == TripPlannerManager.RoutePreviewType.ROUND_TRIP

    fun getHazardsAroundRoute(routeLine: String, distance: Int) =
        hazardWarningsRepository.getHazardsAroundRoute(routeLine, distance)

    fun clearAroundRouteHazards() = hazardWarningsRepository.clearAroundRouteHazards()

    /**
     * tryEmit on a MutableStateFlow always succeeds and keeps only the latest value. Emitting the
     * value it already holds does not notify collectors.
     */
    fun updateIsAnimatingMapCoveringUI(isAnimating: Boolean) {
        _isAnimatingMapCoveringUI.tryEmit(isAnimating)
    }

    fun invalidateHazardsCache() = hazardWarningsRepository.clearAllPreviousFetches()
}
