/*
 * A city picked in search, turned into the fields saved in the user document.
 */
package se.talrolor.garraro.data.utils

import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point

import se.talrolor.garraro.data.extensions.roundTo

data class CitySearchResult (
    val city: String,
    val region: String?,
    val country: String?,
    val location: Point
) {
    /**
     * The country is appended only when present, as "Paris, France"; otherwise the city alone.
     */
    fun toUserDocCity() = if (country != null) "$city, $country" else city
    /**
     * A missing region or country is stored as an empty string, and the coordinates go through
     * roundTo(6).
     */
    fun toUserDocMap(): Map<String, Any> = mapOf(
        "city" to city,
        "region" to (region ?: ""),
        "country" to (country ?: ""),
        "coordinate" to GeoPoint(
            this.location.latitude().roundTo(6),
            this.location.longitude().roundTo(6)
        )
    )
}
