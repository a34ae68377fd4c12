/*
 * Forwards an add-waypoint index callback to the fragment's onAddWaypoint.
 */
package se.talrolor.garraro.ui.planroute

internal class AddWaypointHandler(
    private val fragment: PlanRouteFragment
): (Int) -> Unit {

    override fun invoke(index: Int) { fragment.onAddWaypoint(index) }
}
