/*
 * Gson-mapped response wrapping the returned hazards under the "hazards" key.
 */
package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

data class HazardsSuccessResponse(
    @SerializedName("hazards") val hazards: List<Hazard>
)
