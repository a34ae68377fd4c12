/*
 * Matches a waypoint with no location unless it sits last in newWaypoints.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.local.WaypointModel

private class DeleteWaypointAndUpdateListPredicate(private val newWaypoints: List<WaypointModel>): (WaypointModel) -> Boolean {
    /**
     * indexOf returns the first equal entry's index.
     */
    override fun invoke(waypoint: WaypointModel) =
        waypoint.location == null && newWaypoints.indexOf(waypoint) != newWaypoints.lastIndex
}
