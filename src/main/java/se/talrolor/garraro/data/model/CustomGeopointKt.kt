/*
 * Converts any Firestore GeoPoint to a Mapbox Point, with longitude first.
 */
@file:JvmName("CustomGeopointKt")

package se.talrolor.garraro.data.model

import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point

fun GeoPoint.toPoint(): Point {
    return Point.fromLngLat(longitude, latitude)
}
