/*
 * A geographic point written as JSON fields lon and lat; the constructor takes longitude first.
 */
package app.garraro.routeengine.models

import com.google.gson.annotations.SerializedName

data class Coordinate(
    @SerializedName("lon") val lon: Double,
    @SerializedName("lat") val lat: Double
)
