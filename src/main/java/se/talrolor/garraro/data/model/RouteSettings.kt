/*
 * Groups the options used to fetch a route; isSameFetchSettings decides whether two settings would
 * give the same fetch, ignoring the route name and planned route id.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.local.WaypointModel

data class RouteSettings(
    val waypoints: List<WaypointModel>,
    val roadType: RoadType,
    val avoidFerries: Boolean,
    val avoidTolls: Boolean,
    val avoidUnpaved: Boolean,
    val routeName: String? = null, val plannedRouteId: String? = null
) {
    /**
     * Waypoints without a location are dropped first, so [A, empty, B] matches [A, B] when A and B
     * match pairwise by isSameFetchLocation; the road type and all three avoid flags must also be
     * equal.
     */
    fun isSameFetchSettings(otherSettings: RouteSettings): Boolean {
        val currentWaypoints = waypoints.filter {
            it.location != null
        }
        val otherWaypoints = otherSettings.waypoints.filter {
            it.location != null
        }
        if (currentWaypoints.size != otherWaypoints.size) {
            return false
        }

        currentWaypoints.forEachIndexed { index, waypoint ->
            if (!waypoint.isSameFetchLocation(otherWaypoints.getOrNull(index))) {
                return false
            }
        }
        return roadType == otherSettings.roadType
                && avoidFerries == otherSettings.avoidFerries
                && avoidTolls == otherSettings.avoidTolls
                && avoidUnpaved == otherSettings.avoidUnpaved
    }
}
