/*
 * Move-button click handler: when the map has a move center point, it replaces the waypoint of the
 * given type with the fragment's center coordinate, then closes the fragment with false either
 * way.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import se.talrolor.garraro.data.local.WaypointType

internal class MoveButtonClick(
    private val fragment: DroppedPinFragment,
    private val waypointType: WaypointType,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // With no center point, nothing is replaced but the close still runs.
        if (fragment.viewModel.mapMoveCenterPoint.value != null) {
            when (waypointType) {
                WaypointType.START -> fragment.viewModel.replaceStartWaypoint(fragment.getCenterCoordinate())
                // Stop and destination replacements also pass the navigation-mode flag; the start
                // replacement does not.
                WaypointType.STOP -> fragment.viewModel.replaceStopWaypoint(
                    fragment.getCenterCoordinate(),
                    fragment.isInNavigationMode
                )

                WaypointType.DESTINATION -> fragment.viewModel.replaceEndWaypoint(
                    fragment.getCenterCoordinate(),
                    fragment.isInNavigationMode
                )
            }
        }
        fragment.close(false)
    }
}
