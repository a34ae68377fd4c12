/*
 * Carries the fields sent to create a segment, with each property mapped to its JSON key by
 * SerializedName.
 */
package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

/**
 * Name, description, images and sceneries default to empty values, while rating, road surface,
 * distance, duration, routing points, polyline and provider id must always be supplied.
 */
data class PostSegmentsRequestBody (
    @SerializedName("name") val name: kotlin.String = "",
    @SerializedName("description") val description: kotlin.String = "",
    @SerializedName("images") val images: kotlin.collections.List<kotlin.String> = arrayListOf(),
    @SerializedName("sceneries") val sceneries: kotlin.collections.List<Scenery> = arrayListOf(),
    @SerializedName("rating") val rating: kotlin.Int,
    @SerializedName("roadSurface") val roadSurface: RoadSurface,
    @SerializedName("distanceInMeters") val distanceInMeters: kotlin.Int,
    @SerializedName("estDurationInSeconds") val estDurationInSeconds: kotlin.Int,
    @SerializedName("routingPoints") val routingPoints: kotlin.String,
    @SerializedName("polyline") val polyline: kotlin.String,
    @SerializedName("providerId") val providerId: kotlin.String
)
