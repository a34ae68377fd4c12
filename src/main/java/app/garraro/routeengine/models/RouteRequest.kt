/*
 * Request body for routing through a list of coordinates, sent under the JSON name waypoints
 * rather than the property name.
 */
package app.garraro.routeengine.models

import com.google.gson.annotations.SerializedName

data class RouteRequest(
    @SerializedName("waypoints") val coordinates: List<Coordinate>,
    @SerializedName("avoid") val avoidTypes: List<AvoidType>? = arrayListOf(),
    @SerializedName("heading") val heading: Int? = null
)
