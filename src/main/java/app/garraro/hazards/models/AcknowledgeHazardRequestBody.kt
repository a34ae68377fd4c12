/*
 * JSON body naming the hazard being acknowledged and the acting user.
 */
package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class AcknowledgeHazardRequestBody(
    @SerializedName("hazardId") val hazardId: UUID,
    @SerializedName("userInfo") val userInfo: UserInfo
)
