package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

/**
 * A new hazard reported by a user; heading is in degrees, null when unknown.
 */
data class AddHazardRequestBody(
    @SerializedName("type") val type: HazardType,
    @SerializedName("coordinate") val coordinate: Coordinate,
    @SerializedName("userInfo") val userInfo: UserInfo,
    @SerializedName("description") val description: String? = null,
    @SerializedName("heading") val heading: Double? = null
)
