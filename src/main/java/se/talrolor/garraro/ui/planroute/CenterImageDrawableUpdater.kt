/*
 * Picks the selected-state icon for the center image from the dropped pin's waypoint type and sets
 * it on an ImageView.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView
import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.model.DroppedPin

private class CenterImageDrawableUpdater(
    private val droppedPin: DroppedPin?,
    private val fragment: DroppedPinFragment,
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // A null pin and a pin without a waypoint type both fall through to the plain dropped-pin
        // icon.
        val waypointType = droppedPin?.waypointType
        // requireActivity throws if the fragment is not attached, so this must run while it is.
        val drawable = fragment.requireActivity().getDrawable(
            when (waypointType) {
                null -> R.drawable.dropped_pin_selected
                WaypointType.START -> R.drawable.start_location_icon_selected
                WaypointType.STOP -> R.drawable.stop_location_icon_selected
                WaypointType.DESTINATION -> R.drawable.end_location_icon_selected
            }
        )
        it.setImageDrawable(drawable)
    }
}
