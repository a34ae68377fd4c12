/*
 * Middle-button click handler that picks the waypoint type from the route preview state: STOP
 * while the preview is Idle, DESTINATION otherwise.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.managers.TripPlannerManager

private class MiddleButtonWaypointClick(private val fragment: DroppedPinFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.setWaypoint(
            if (fragment.viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle) {
                WaypointType.STOP
            } else {
                WaypointType.DESTINATION
            }
        )
    }
}
