/*
 * Callback for the add-waypoint bottom sheet: a chosen waypoint with its type, or cancellation.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.local.WaypointType

interface AddWaypointBottomSheetClickListener {
    fun onAddWaypointClicked(waypoint: WaypointModel, waypointType: WaypointType)
    fun onCancel()

}
