/*
 * Flags waypoints whose location is null, except one at the final index of newWaypoints.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.local.WaypointModel

private class DeleteWaypointPredicate(private val newWaypoints: List<WaypointModel>) : (WaypointModel) -> Boolean {
    override fun invoke(waypoint: WaypointModel) =
        waypoint.location == null && newWaypoints.indexOf(waypoint) != newWaypoints.lastIndex
}
