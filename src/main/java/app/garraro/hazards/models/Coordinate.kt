package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

/**
 * A WGS84 position; longitude comes first, as in the other engines' coordinates.
 */
data class Coordinate(
    @SerializedName("lon") val lon: Double,
    @SerializedName("lat") val lat: Double
)
