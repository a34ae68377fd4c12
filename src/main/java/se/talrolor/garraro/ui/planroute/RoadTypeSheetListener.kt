/*
 * Passes a road type chosen in the route settings sheet to the fragment's view model, and does
 * nothing when the sheet is dismissed.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.enums.RoadType

class RoadTypeSheetListener(private val fragment: PreviewRouteFragment) : RouteSettingsBottomSheetClickListener {
    override fun onRoadTypeSelected(roadType: RoadType) {
        fragment.viewModel.updateRoadType(roadType)
    }

    override fun onDismiss() {}

}
