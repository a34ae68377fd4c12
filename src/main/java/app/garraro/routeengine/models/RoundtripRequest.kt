/*
 * Request body pairing one coordinate with an optional distance, heading and list of avoid types.
 */
package app.garraro.routeengine.models

import com.google.gson.annotations.SerializedName

data class RoundtripRequest(
    @SerializedName("coordinate") val coordinate: Coordinate,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("avoid") val avoid: List<AvoidType>? = arrayListOf(),
    @SerializedName("heading") val heading: Int? = null
)
