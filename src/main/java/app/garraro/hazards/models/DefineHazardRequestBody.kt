package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Sets the type and description of a hazard; a movedCoordinate also moves it.
 */
data class DefineHazardRequestBody(
    @SerializedName("hazardId") val hazardId: UUID,
    @SerializedName("type") val type: HazardType,
    @SerializedName("userInfo") val userInfo: UserInfo,
    @SerializedName("movedCoordinate") val movedCoordinate: Coordinate? = null,
    @SerializedName("description") val description: String? = null
)
