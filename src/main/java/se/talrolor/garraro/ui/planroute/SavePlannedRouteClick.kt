/*
 * Handles a save click by calling the fragment's save handler, unless the route preview is still
 * loading.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import se.talrolor.garraro.data.managers.TripPlannerManager

private class SavePlannedRouteClick(private val fragment: PreviewRouteFragment) : Function1<View, Unit>{
    override fun invoke(it: View) {
        // A click made while the preview is loading is dropped and is not retried later.
        if (fragment.viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Loading) return
        fragment.handleSaveRoute()
    }
}
