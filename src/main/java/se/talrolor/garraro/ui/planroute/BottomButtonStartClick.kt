/*
 * Click handler that asks the dropped-pin fragment to make the pin the START waypoint.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import se.talrolor.garraro.data.local.WaypointType

private class BottomButtonStartClick(private val fragment: DroppedPinFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.setWaypoint(WaypointType.START)
    }
}
