/*
 * Passes the waypoint and preview to the manager's jump-in starting-option fetch, returning its
 * result or null.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.local.WaypointModel

private suspend fun parallelFetchJumpIn(
    manager: TripPlannerManager,
    it: WaypointModel,
    preview: RouteSettingsAndPreview,
): RouteSettingsAndPreview? {
    return manager.fetchJumpInStartingOption(it, preview)
}
