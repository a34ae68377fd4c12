/*
 * Resets the planned route in the view model, then pops the fragment's child back stack.
 */
package se.talrolor.garraro.ui.routes

internal class PopupResetAction(private val fragment: PlannedRouteDetailFragment) : () -> Unit {

    override fun invoke() = with(fragment) {
        viewModel.resetPlannedRoute()
        childFragmentManager.popBackStack()
    }
}
