package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

/**
 * Entity for getting hazards ahead of a car
 *
 * @param heading The heading (north) of the car.
 * @param distance The distance from the coordinate in the direction of the heading.
 * @param angle The angle from the heading that the cone should span.
 * @param types A list of all types of hazards that should be returned.
 */
data class HazardsAheadRequestBody(

    @field:SerializedName("coordinate")
    val coordinate: Coordinate,

    @field:SerializedName("heading")
    val heading: Int,

    @field:SerializedName("distance")
    val distance: Int? = null,

    @field:SerializedName("angle")
    val angle: Int? = null,

    @field:SerializedName("types")
    val types: List<HazardType>? = arrayListOf()

)
