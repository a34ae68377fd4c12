/*
 * Sets the toolbar title from the dropped pin's waypoint type, read from the view model on each
 * call.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.databinding.DefaultToolbarBinding

private class ToolbarTitleUpdater(private val fragment: DroppedPinFragment) :
    (DefaultToolbarBinding) -> Unit {
    override fun invoke(toolbar: DefaultToolbarBinding) {
        // When droppedPin holds no value or the pin has no type, the dropped-pin title is used.
        val waypointType = fragment.viewModel.droppedPin.value?.waypointType
        val title = when (waypointType) {
            null -> fragment.getString(R.string.place_dropped_pin)
            WaypointType.START -> fragment.getString(R.string.place_start_location)
            WaypointType.STOP -> fragment.getString(R.string.place_stop)
            WaypointType.DESTINATION -> fragment.getString(R.string.place_destination)
        }
        toolbar.setTitle(title)
    }
}
