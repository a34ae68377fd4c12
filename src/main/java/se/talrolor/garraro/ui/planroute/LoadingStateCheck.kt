/*
 * A suspending predicate that is true only when a route preview state is Loading.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState

private class LoadingStateCheck : suspend (RoutePreviewState) -> Boolean {

    override suspend fun invoke(routeState: RoutePreviewState): Boolean =
        routeState is RoutePreviewState.Loading
}
