package se.talrolor.garraro.data.managers

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

import se.talrolor.garraro.data.local.WaypointModel

// Look the provided waypoints up by their location in [_routeSettings] and patch the
// title + address in a CAS loop. Ensures the addresses are patched atomically against any
// concurrent updates to `_routeSettings`.
private suspend fun updateRouteSettingsWaypointAddresses(manager: TripPlannerManager, waypointsToUpdate: List<WaypointModel>) {
    // All lookups must finish before the patch. If one fails, coroutineScope cancels the rest and
    // nothing is written.
    coroutineScope {
        waypointsToUpdate.map {
            async {
                getWaypointWithAddress(manager, it)
            }
        }.awaitAll()
    }.also { updatedWaypoints ->
        manager._routeSettings.update { currentRouteSettings ->
            currentRouteSettings.copy(
                waypoints = currentRouteSettings.waypoints.map {
                    // Matched by location equality. A waypoint with no match, or a null looked-up
                    // value, keeps its current title or address.
                    it.copy(
                        title = (updatedWaypoints.find { wp ->
                            wp.location == it.location
                        }?.title ?: it.title),
                        address = (updatedWaypoints.find { wp ->
                            wp.location == it.location
                        }?.address ?: it.address)
                    )
                }
            )
        }
    }
}
