/*
 * View model for the dropped-pin screen that turns a map center point into a waypoint and applies
 * it to the route. Each edit goes to the navigation manager when navigation mode is on and to the
 * trip planner otherwise, while the exposed flows come straight from the trip planner. Clearing
 * the view model resets the map selection, the dropped-pin interaction and the tracked center
 * point.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModel
import com.mapbox.geojson.Point
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.NavigationManager
import se.talrolor.garraro.data.managers.RouteMapManager
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.DroppedPin
import se.talrolor.garraro.data.model.RouteSettings

@HiltViewModel
class DroppedPinViewModel @Inject constructor(
    private val tripPlannerManager: TripPlannerManager,
    private val navigationManager: NavigationManager,
    private val routeMapManager: RouteMapManager,
    private val remoteConfigManager: FirebaseRemoteConfigManager
) : ViewModel() {
    val routeSettings: StateFlow<RouteSettings?> = tripPlannerManager.routeSettings
    val routePreviewState = tripPlannerManager.routePreviewState
    val droppedPin = tripPlannerManager.droppedPin
    val mapMoveCenterPoint = tripPlannerManager.mapMoveCenterPoint

    /**
     * The point's coordinate string becomes the waypoint's name, so every waypoint built here is
     * named by its position.
     */
    private fun getCurrentWaypoint(centerPoint: Point): WaypointModel {
        return WaypointModel(centerPoint.toCoordinateString(), centerPoint)
    }

    fun replaceStartWaypoint(centerPoint: Point) {
        tripPlannerManager.replaceStartWaypoint(getCurrentWaypoint(centerPoint))
    }

    fun setShouldMonitorMapMove() {
        tripPlannerManager.toggleShouldMonitorMapMove(true)
    }

    fun addStopWaypoint(centerPoint: Point, isInNavigationMode: Boolean) {
        if (isInNavigationMode) {
            navigationManager.addStopCalculated(getCurrentWaypoint(centerPoint))
        } else {
            tripPlannerManager.addStop(getCurrentWaypoint(centerPoint))
        }
    }

    fun replaceEndWaypoint(centerPoint: Point, isInNavigationMode: Boolean) {
        if (isInNavigationMode) {
            navigationManager.replaceEndWaypoint(getCurrentWaypoint(centerPoint))
        } else {
            tripPlannerManager.replaceEndWaypoint(getCurrentWaypoint(centerPoint))
        }
    }

    fun replaceStopWaypoint(centerPoint: Point, isInNavigationMode: Boolean) {
        // Does nothing when there is no dropped pin or it has no index; the two managers take the
        // index and the waypoint in opposite argument order.
        droppedPin.value?.index?.let { index ->
            if (isInNavigationMode) {
                navigationManager.updateWaypoint(getCurrentWaypoint(centerPoint), index)
            } else {
                tripPlannerManager.updateWaypoint(index, getCurrentWaypoint(centerPoint))
            }
        }
    }

    fun deleteWaypoint(index: Int, isInNavigationMode: Boolean) {
        if (isInNavigationMode) {
            navigationManager.deleteWaypoint(index)
        } else {
            tripPlannerManager.deleteWaypoint(index, true)
        }
    }

    /**
     * Read from remote config on every access rather than stored.
     */
    val placesEnabled: Boolean
        get() = remoteConfigManager.placesEnabled()

    /**
     * Undoes the dropped-pin state held in the managers so nothing stays selected or monitored
     * after this view model is gone.
     */
    override fun onCleared() {
        routeMapManager.deselectWaypoint()
        tripPlannerManager.cancelDroppedPinInteraction()
        tripPlannerManager.clearMapMoveCenterPoint()
        super.onCleared()
    }

}
