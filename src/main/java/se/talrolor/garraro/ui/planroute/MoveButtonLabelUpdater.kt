/*
 * Sets a TextView's text to the place string matching the given waypoint type.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.TextView
import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.WaypointType

private class MoveButtonLabelUpdater(
    private val waypointType: WaypointType,
    private val fragment: DroppedPinFragment,
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // The when covers every WaypointType, so adding a new type makes this fail to compile
        // until handled.
        it.text = when (waypointType) {
            WaypointType.START -> fragment.getString(R.string.place_start_location)
            WaypointType.STOP -> fragment.getString(R.string.place_stop)
            WaypointType.DESTINATION -> fragment.getString(R.string.place_destination)
        }
    }
}
