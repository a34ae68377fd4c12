/*
 * Popup confirmation action that either updates the planned route, or resets it and shows a
 * generic error popup.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.R

internal class PopupUpdateAction(
    private val shouldUpdate: Boolean,
    private val fragment: PlannedRouteDetailFragment,
) : () -> Unit {

    override fun invoke() {
        if (shouldUpdate) {
            fragment.updatePlannedRoute()
        } else {
            fragment.viewModel.resetPlannedRoute()
            fragment.activityCommunicator.showErrorPopup(fragment.getString(R.string.Something_went_wrong))
        }

        // This runs in both branches, so the child back stack is popped whatever shouldUpdate is.
        fragment.childFragmentManager.popBackStack()
    }
}
