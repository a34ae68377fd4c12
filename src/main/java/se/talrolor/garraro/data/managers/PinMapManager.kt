/*
 * Turns map clicks, long presses and search results into dropped-pin or waypoint-move actions on
 * the trip planner. A non-null dropped pin in the planner is the shared interaction state, and the
 * click, long-press and cancel handlers check it first.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.garraro.data.model.WaypointSource

@Singleton
class PinMapManager @Inject constructor(private val tripPlannerManager: TripPlannerManager) {

    fun isCurrentlyInInteractionState(): Boolean {
        return tripPlannerManager.droppedPin.value != null
    }

    fun cancelCurrentInteraction() {
        if (isCurrentlyInInteractionState()) {
            tripPlannerManager.cancelDroppedPinInteraction()
        }
    }

    /**
     * A click toggles: it dismisses an open pin, or otherwise drops a new pin at the point.
     */
    fun handleMapClick(pressedPoint: Point) {
        if (isCurrentlyInInteractionState()) {
            tripPlannerManager.cancelDroppedPinInteraction()
        } else {
            tripPlannerManager.initializeDroppedPinInteraction(pressedPoint, WaypointSource.DROPPED_PIN)
        }
    }

    fun handleLongPress(pressedPoint: Point) {
        // A long press never replaces an open pin; it is ignored until that pin is cleared.
        if (isCurrentlyInInteractionState()) return
        tripPlannerManager.initializeDroppedPinInteraction(pressedPoint, WaypointSource.DROPPED_PIN)
    }

    fun handleMapClick(queriedFeatures: List<QueriedFeature>) {
        queriedFeatures.firstOrNull {
            // Feature ids on the waypoint source are read as the waypoint index, and non-numeric
            // ids are ignored.
            it.source == "WAYPOINT_SOURCE_ID"
        }?.feature?.id()?.toIntOrNull()?.let { index ->
            tripPlannerManager.initializeMoveRoutingPoint(index)
        }
    }

    fun handleSearchResult(centerPoint: Point, waypointSource: WaypointSource, bbox: BoundingBox?) {
        tripPlannerManager.initializeDroppedPinInteraction(centerPoint, waypointSource, bbox)
    }
}
