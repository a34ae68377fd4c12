/*
 * Gson request body naming the hazard to reject plus the rejecting user's details.
 */
package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class RejectHazardRequestBody(
    @SerializedName("hazardId") val hazardId: UUID,
    @SerializedName("userInfo") val userInfo: UserInfo
)
