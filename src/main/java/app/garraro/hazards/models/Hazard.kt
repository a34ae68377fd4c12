package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Entity describing hazard from hazard service
 *
 * @param id The id of the hazard
 * @param userId The user id of the reporter of the hazard
 * @param updated The timestamp for the last update to the hazard
 * @param created The timestamp for the hazard creation
 */
data class Hazard(

    @field:SerializedName("id")
    val id: UUID,

    @field:SerializedName("type")
    val type: HazardType,

    @field:SerializedName("coordinate")
    val coordinate: Coordinate,

    @field:SerializedName("heading")
    val heading: Double,

    @field:SerializedName("description")
    val description: String,

    @field:SerializedName("userId")
    val userId: String,

    @field:SerializedName("latestInteraction")
    val latestInteraction: HazardLatestInteraction,

    @field:SerializedName("updated")
    val updated: OffsetDateTime,

    @field:SerializedName("created")
    val created: OffsetDateTime

)
