package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

/**
 * Entity for getting hazards around a line on a map
 *
 * @param polyline A line string that describes the path of a trip
 * @param radius A distance around the line which will be used to get hazards around
 * @param types A list of all types of hazards that should be returned.
 */
data class HazardsAroundLineRequestBody(

    @field:SerializedName("polyline")
    val polyline: String,

    @field:SerializedName("radius")
    val radius: Int? = null,

    @field:SerializedName("types")
    val types: List<HazardType>? = arrayListOf()

)
