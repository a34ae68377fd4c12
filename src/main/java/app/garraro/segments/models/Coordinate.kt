/*
 * A longitude and latitude point, mapped to the JSON keys lon and lat.
 */
package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

data class Coordinate (
    @SerializedName("lon") val lon: kotlin.Double,
    @SerializedName("lat") val lat: kotlin.Double
)
