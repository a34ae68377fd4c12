/*
 * Forwards a delete-waypoint index callback to the fragment's onDeleteWaypoint.
 */
package se.talrolor.garraro.ui.planroute

internal class DeleteWaypointHandler(
    private val fragment: PlanRouteFragment
): (Int) -> Unit {

    override fun invoke(index: Int) { fragment.onDeleteWaypoint(index) }
}
