/*
 * Gson-mapped record of a hazard's latest interaction type and the interacting user's id.
 */
package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

data class HazardLatestInteraction(

    @field:SerializedName("type")
    val type: InteractionType,

    @field:SerializedName("userId")
    val userId: String

)
