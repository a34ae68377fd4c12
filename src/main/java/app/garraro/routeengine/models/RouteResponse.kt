/*
 * Parsed routing result holding the route's points, user waypoint indices, a polyline string, and
 * whole-number duration and distance.
 */
package app.garraro.routeengine.models

import com.google.gson.annotations.SerializedName

data class RouteResponse(
    @SerializedName("routingPoints") val routingPoints: List<Coordinate>,
    @SerializedName("userWaypointIndices") val userWaypointIndices: List<Int>,
    @SerializedName("polyline") val polyline: String,
    @SerializedName("duration") val duration: Int,
    @SerializedName("distance") val distance: Int
)
