/*
 * Selects how the place sheet's planning buttons appear.
 */
package se.talrolor.garraro.ui.places

enum class PlaceBottomSheetPlanningButtonsState {
    DEFAULT,
    HIDDEN,
    PLANNING
}
