/*
 * Connects the route-planning screen to the trip planner. Setting changes, waypoint edits and
 * clearing pass straight through, and the planner's settings and preview state are re-exposed.
 * updateWaypoints decides whether to force a route fetch, and saveRoute wraps the callback-based
 * save as a suspending call.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModel

import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository

class PlanRouteViewModel@Inject constructor(
    private val tripPlannerManager: TripPlannerManager,
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository
): ViewModel() {

/*SETTINGS
============================================================================**/
    val routeSettings = tripPlannerManager.routeSettings

    fun updateAvoidFerries(avoidFerries: Boolean) = tripPlannerManager.updateAvoidFerries(avoidFerries)

    fun updateAvoidTolls(avoidTolls: Boolean) = tripPlannerManager.updateAvoidTolls(avoidTolls)

    fun updateAvoidUnpaved(avoidUnpaved: Boolean) = tripPlannerManager.updateAvoidUnpaved(avoidUnpaved)

    fun updateRoadType(roadType: RoadType) = tripPlannerManager.updateRoadType(roadType)

/*WAYOINTS MANAGEMENT
============================================================================**/
    fun addWaypoint(index: Int, waypoint: WaypointModel, list: List<WaypointModel>) =
        tripPlannerManager.addWaypointAndUpdateList(index, waypoint, list)

    fun updateWaypoint(index: Int, waypoint: WaypointModel, list: List<WaypointModel>) =
        tripPlannerManager.updateWaypointAndUpdateList(index, waypoint, list)

    /**
     * Always passes false for the planner's flag argument.
     */
    fun deleteWaypoint(index: Int, list: List<WaypointModel>) =
        tripPlannerManager.deleteWaypointAndUpdateList(index, false, list)

    // Forces a new fetch when a located waypoint differs from the current settings, the number
    // of located waypoints changes, or fewer than two waypoints have a location; returns whether it did.
    fun updateWaypoints(waypoints: List<WaypointModel>): Boolean {
        // Keeps order, so located waypoints are compared position by position.
        fun List<WaypointModel>.getLocations() =
            filter { it.location != null }
        val newLocations = waypoints.getLocations()
        val previousLocations = routeSettings.value.waypoints.getLocations()
        // E.g. previous [A, B, C] and new [A, D, C], with D not the same fetch location as B, give
        // [true, false, true] and force a fetch.
        val changedLocations = newLocations.mapIndexed { index, waypoint ->
            waypoint.isSameFetchLocation(previousLocations.getOrNull(index))
        }
        // Removing located waypoints from the end makes no entry false, so a shorter list is
        // checked separately.
        return if (changedLocations.any{ !it } || newLocations.size != previousLocations.size) {
            // True tells the caller to wait for the refreshed preview.
            tripPlannerManager.updateWaypointsAndForceFetch(waypoints)
            true
        } else if (newLocations.size < 2) {
            tripPlannerManager.updateWaypointsAndForceFetch(waypoints)
            true
        } else {
            // The preview already matches the waypoints, so no refresh is awaited.
            false
        }
    }

/*ROUTE
============================================================================**/
    val routePreviewState = tripPlannerManager.routePreviewState
    fun clearPreviewAndSettings() = tripPlannerManager.clearPreviewAndSettings()
    fun clearEmptyWaypoints(list: List<WaypointModel>) =
        tripPlannerManager.updateAndClearEmptyWaypoints(list)
    fun animateToRoute() = tripPlannerManager.updatePolylineForCamera()
    // Suspends until the save has completed, succeeded or not; without a route preview nothing is saved.
    suspend fun saveRoute() = suspendCoroutine { continuation ->
        val plannedRoute = tripPlannerManager.getPlannedRouteFromCurrentSettings()
            ?: return@suspendCoroutine continuation.resume(Unit)
        // Both outcomes resume with Unit, so callers cannot tell a failed save from a successful
        // one.
        RouteManager.savedPlannedRoute(plannedRoute, object : UpdateCallback {
            override fun onSuccess(id: String?) = continuation.resume(Unit)
            override fun onError(exception: Exception?) = continuation.resume(Unit)
            override fun onLoading(state: Boolean) {}
        })
    }

/*DATA
============================================================================**/
    fun areWaypointsSearchable() = routeSettings.value.waypoints.filter { it.location != null }.size >= 2
    /**
     * A one-time read of the current premium value; later changes are not observed.
     */
    fun isPremium() = premiumSubscriptionRepository.isPremium().value
}
