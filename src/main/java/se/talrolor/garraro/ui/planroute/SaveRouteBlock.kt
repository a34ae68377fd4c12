package se.talrolor.garraro.ui.planroute

import kotlinx.coroutines.CoroutineScope
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment
import se.talrolor.garraro.ui.routes.RouteDetailMode

/**
 * Opens the planned route save flow, new or edit as the mode says.
 */
internal class SaveRouteBlock(
    private val fragment: PlanRouteFragment,
    private val mode: RouteDetailMode
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the block only pushes the detail screen full screen with slide-in and
     * slide-out animations.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activityCommunicator.navigateFullscreen(
            PlannedRouteDetailFragment.newInstance(mode),
            R.anim.slide_in_right, R.anim.slide_out_right
        )
    }
}
