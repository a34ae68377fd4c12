/*
 * Opens the planned-route detail screen in the stored mode through the fragment's
 * activityCommunicator, sliding it in from the right and out to the right.
 */
package se.talrolor.garraro.ui.planroute

import kotlinx.coroutines.CoroutineScope
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment
import se.talrolor.garraro.ui.routes.RouteDetailMode

private class NavigateToRouteDetail(
    private val fragment: PlanRouteFragment,
    private val routeDetailMode: RouteDetailMode
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new PlannedRouteDetailFragment is built on each invocation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activityCommunicator.navigateFullscreen(
            PlannedRouteDetailFragment.newInstance(routeDetailMode),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }
}
