/*
 * Passes the waypoint and preview to the manager's via-start starting-option fetch, returning its
 * result or null.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.local.WaypointModel

private suspend fun parallelFetchViaStart(
    manager: TripPlannerManager,
    it: WaypointModel,
    preview: RouteSettingsAndPreview,
): RouteSettingsAndPreview? {
    return manager.fetchViaStartStartingOption(it, preview)
}
