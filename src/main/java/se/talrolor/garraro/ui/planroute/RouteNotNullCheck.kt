/*
 * Reports whether a route exists. It returns false only when the route is null.
 */
package se.talrolor.garraro.ui.planroute

import com.mapbox.api.directions.v5.models.DirectionsRoute

internal fun isRouteSet(route: DirectionsRoute?) = route != null
