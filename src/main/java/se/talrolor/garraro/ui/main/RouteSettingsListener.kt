/*
 * Suspend function object that prepares the waypoints from route settings and passes them to
 * routeMapManager on the main thread through the given scope. Which waypoints are kept depends on
 * the preview state: for [A, unlocated, unlocated], Idle keeps A and the last entry, while any
 * other state keeps only A.
 */
package se.talrolor.garraro.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.RouteSettings

class RouteSettingsListener(private val activity: MainActivity, private val scope: CoroutineScope): suspend (RouteSettings) -> Unit {
    override suspend fun invoke(settings: RouteSettings): Unit = with(activity) {
        var waypoints = settings.waypoints
        waypoints = when(mapViewModel.routePreviewState.value) {
            TripPlannerManager.RoutePreviewState.Idle -> {
                // Filters out any waypoints that do not have a location but always keeps the last one (the destination)
                waypoints.filterIndexed { idx, it  -> it.location != null || idx == waypoints.lastIndex }
            }
            else -> {
                waypoints.filter { it.location != null }
            }
        }
        scope.launch(Dispatchers.Main) {
            routeMapManager.setWaypoints(waypoints)
        }
    }
}
