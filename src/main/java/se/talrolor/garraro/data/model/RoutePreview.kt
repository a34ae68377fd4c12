/*
 * Previewed route data: duration, distance, polyline, an optional Mapbox directions route, routing
 * points and waypoint indices.
 */
package se.talrolor.garraro.data.model

import com.mapbox.api.directions.v5.models.DirectionsRoute

data class RoutePreview(
    val duration: Int,
    val distance: Int,
    val polyline: String,
    var directionsRoute: DirectionsRoute?,
    var routingPoints: List<Coordinate>,
    var waypointIndices: List<Int>
)
