// Stand-in for the Navigation SDK v2's RoutesObserver and RoutesUpdatedResult (not served).
package com.mapbox.navigation.core.directions.session

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.base.route.NavigationRoute

class RoutesUpdatedResult internal constructor(val navigationRoutes: List<NavigationRoute>) {
    val routes: List<DirectionsRoute> get() = navigationRoutes.map { it.directionsRoute }
}

fun interface RoutesObserver {
    fun onRoutesChanged(result: RoutesUpdatedResult)
}
