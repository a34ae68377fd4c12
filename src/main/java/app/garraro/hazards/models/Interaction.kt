/*
 * Gson-mapped record of one user action on a hazard, linking hazard id and action type to the
 * user's coordinate, speed and creation time.
 */
package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import java.util.UUID

data class Interaction(

    @SerializedName("id")
    val id: UUID,
    @SerializedName("hazardId")
    val hazardId: UUID,
    @SerializedName("type")
    val type: InteractionType,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userCoordinate")
    val userCoordinate: Coordinate,
    @SerializedName("userSpeed")
    val userSpeed: Int,
    @SerializedName("created")
    val created: OffsetDateTime
)
