// Stand-in for the Navigation SDK v2's NavigationRoute and RouterOrigin (not served): a Directions route with where it
// came from.
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.DirectionsRoute

/**
 * Only Custom exists here; the SDK also has Offboard and Onboard.
 */
sealed class RouterOrigin {
    class Custom(val obj: Any? = null) : RouterOrigin()
}

class NavigationRoute internal constructor(val directionsRoute: DirectionsRoute, val origin: RouterOrigin)

fun DirectionsRoute.toNavigationRoute(routerOrigin: RouterOrigin) = NavigationRoute(this, routerOrigin)
