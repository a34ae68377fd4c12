/*
 * Models a segment as Gson reads it from JSON, with each property mapped to its SerializedName
 * key.
 */
package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

/**
 * Images and sceneries default to empty lists, and updated and created default to null, when
 * omitted from the constructor; provider is a SegmentProvider object, whereas the request body
 * carries only a providerId string.
 */
data class Segment(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("images")
    val images: List<Image> = mutableListOf(),
    @SerializedName("sceneries")
    val sceneries: List<Scenery> = mutableListOf(),
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("roadSurface")
    val roadSurface: RoadSurface,
    @SerializedName("distanceInMeters")
    val distanceInMeters: Int,
    @SerializedName("estDurationInSeconds")
    val estDurationInSeconds: Int,
    @SerializedName("routingPoints")
    val routingPoints: String,
    @SerializedName("polyline")
    val polyline: String,
    @SerializedName("provider")
    val provider: SegmentProvider,
    @SerializedName("updated")
    val updated: Long? = null,
    @SerializedName("created")
    val created: Long? = null,
)
