/*
 * Returns the waypoint that the manager's getAddress produces for the given waypoint.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.local.WaypointModel

internal suspend fun getWaypointWithAddress(manager: TripPlannerManager, waypoint: WaypointModel): WaypointModel {
    return manager.getAddress(waypoint)
}
