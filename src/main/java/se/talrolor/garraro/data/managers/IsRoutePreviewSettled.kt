package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState

// True only when success or failure has been reported.
private suspend fun isRoutePreviewSettled(it: RoutePreviewState) =
    it is RoutePreviewState.Success || it is RoutePreviewState.Error
