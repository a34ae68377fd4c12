/*
 * Callback through which a caller receives the DriveRouteMode option the user clicked.
 */
package se.talrolor.garraro.ui.common

interface DriveRouteModePickerBottomSheetClickListener {
    fun optionClicked(option: DriveRouteMode)
}
