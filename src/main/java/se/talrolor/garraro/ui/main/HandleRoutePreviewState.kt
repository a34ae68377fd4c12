/*
 * Reacts to a route preview state. On success it draws the route on the main thread. Outside
 * navigation mode it then stores the polyline as the planned route. In navigation mode it gives
 * the preview's directions route to the navigation SDK and starts a trip session if one is
 * stopped. Error and idle clear the route from the map, and other states are ignored.
 */
package se.talrolor.garraro.ui.main

import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.base.route.toNavigationRoute
import com.mapbox.navigation.core.trip.session.TripSessionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState

fun handleRoutePreviewState(
    scope: CoroutineScope,
    activity: MainActivity,
    state: RoutePreviewState,
) {
    when (state) {
        is RoutePreviewState.Success -> {
            // The drawing is only queued on the main dispatcher, so the steps below do not wait
            // for the route to appear.
            scope.launch(Dispatchers.Main) { applyRoutePreview(activity, state) }
            if (!activity.isInNavigationMode) {
                activity.routesViewModel.plannedRouteLineString = state.routePreview.polyline
            }
            if (activity.isInNavigationMode) {
                val directionsRoute = state.routePreview.directionsRoute
                if (directionsRoute != null) {
                    // When mapboxNavigation.get() returns null, no routes are set and no trip
                    // session starts.
                    activity.mapboxNavigation.get()?.setNavigationRoutes(
                        listOf(directionsRoute.toNavigationRoute(RouterOrigin.Custom()))
                    )
                    val navigation = activity.mapboxNavigation.get()
                    // A session is started only from STOPPED, so a session that is already running
                    // keeps going with the new routes.
                    if (navigation?.getTripSessionState() == TripSessionState.STOPPED) {
                        activity.mapboxNavigation.get()?.startTripSession()
                    }
                }
            }
        }
        RoutePreviewState.Error, RoutePreviewState.Idle -> {
            scope.launch(Dispatchers.Main) { clearRouteOnMap(activity) }
        }
        else -> {
        }
    }
}
