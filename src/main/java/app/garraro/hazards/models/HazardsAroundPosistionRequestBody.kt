/*
 * Gson request body asking for hazards near a coordinate; radius may be null and types defaults
 * empty.
 */
package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

data class HazardsAroundPosistionRequestBody(
    @SerializedName("coordinate") val coordinate: Coordinate,
    @SerializedName("radius") val radius: Int? = null,
    @SerializedName("types") val types: List<HazardType> = arrayListOf()
)
