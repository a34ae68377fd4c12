package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState

internal class PreviewSettledCheck : suspend (RoutePreviewState) -> Boolean {
    /**
     * Settled means the preview has finished loading, whether it succeeded or failed.
     */
    override suspend fun invoke(routeState: RoutePreviewState): Boolean =
        routeState is RoutePreviewState.Success ||
            routeState is RoutePreviewState.Error
}

/**
 * A preview counts as ready for saving once it has settled.
 */
internal typealias RoutePreviewReadyPredicate = PreviewSettledCheck
