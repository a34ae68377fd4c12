/*
 * Forwards a waypoint click index to the fragment's onClickWaypoint.
 */
package se.talrolor.garraro.ui.planroute

internal class ClickWaypointHandler(
    private val fragment: PlanRouteFragment
): (Int) -> Unit {

    override fun invoke(index: Int) { fragment.onClickWaypoint(index) }
}
