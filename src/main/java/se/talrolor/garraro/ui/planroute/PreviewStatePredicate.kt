package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState

/**
 * Accepts any state, so first() with it returns the current preview state without waiting.
 */
internal class PreviewStatePredicate : suspend (RoutePreviewState) -> Boolean {
    /**
     * Never rejects a state, so the first emitted state always matches.
     */
    override suspend fun invoke(routeState: RoutePreviewState): Boolean = true
}
