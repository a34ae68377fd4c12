/*
 * Models a JSON request body for a segment; Gson maps each property to its SerializedName key.
 */
package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a caller sets only the ones it needs; images
 * are plain strings here, not the Image objects that Segment holds.
 */
data class PutSegmentsRequestBody(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("sceneries")
    val sceneries: List<Scenery>? = null,
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("roadSurface")
    val roadSurface: RoadSurface? = null,
    @SerializedName("distanceInMeters")
    val distanceInMeters: Int? = null,
    @SerializedName("estDurationInSeconds")
    val estDurationInSeconds: Int? = null,
    @SerializedName("routingPoints")
    val routingPoints: String? = null,
    @SerializedName("polyline")
    val polyline: String? = null,
    @SerializedName("providerId")
    val providerId: String? = null,
)
