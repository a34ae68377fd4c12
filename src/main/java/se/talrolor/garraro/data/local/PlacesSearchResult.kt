/*
 * Wraps an optional Mapbox geocoding feature and exposes its place name and centre as a Firestore
 * GeoPoint.
 */
package se.talrolor.garraro.data.local

import com.google.firebase.firestore.GeoPoint
import com.mapbox.api.geocoding.v5.models.CarmenFeature

data class PlacesSearchResult(
    val carmenFeature: CarmenFeature? = null
) {
    val name: String?
        get() {
            return carmenFeature?.placeName()
        }

    val geopoint: GeoPoint?
        get() {
            // GeoJSON coordinates run longitude then latitude, so the indices swap for GeoPoint.
            return carmenFeature?.center()?.coordinates()?.let { GeoPoint(it[1], it[0]) }
        }
}
