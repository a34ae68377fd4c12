/*
 * Callback contract for the route settings bottom sheet: a road type choice and dismissal.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.enums.RoadType

interface RouteSettingsBottomSheetClickListener {
    fun onRoadTypeSelected(roadType: RoadType)

    fun onDismiss()
}
