// Stand-in for mapbox-java 6.x's Geocoding response models (not served in 6.x): the response's features (Carmen
// features) with their name, text, center, bounding box and context, as Gson fills them from Geocoding API JSON.
package com.mapbox.api.geocoding.v5.models

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point

class GeocodingResponse(private val features: List<CarmenFeature>) {
    fun features() = features
}

class CarmenFeature(
    private val id: String?,
    private val text: String?,
    @SerializedName("place_name") private val placeName: String?,
    private val center: DoubleArray?,
    private val bbox: DoubleArray?,
    private val context: List<CarmenContext>?,
) {
    fun id() = id
    fun text() = text
    fun placeName() = placeName
    fun center(): Point? = center?.let { Point.fromLngLat(it[0], it[1]) }
    fun bbox(): BoundingBox? = bbox?.let { BoundingBox.fromLngLats(it[0], it[1], it[2], it[3]) }
    fun context() = context
}

class CarmenContext(private val id: String?, private val text: String?) {
    fun id() = id
    fun text() = text
}
