package se.talrolor.garraro.data.extensions

import android.location.Location

import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point

import se.talrolor.garraro.data.utils.toDecimals

fun Point.toGeoPoint(): GeoPoint {
    return GeoPoint(latitude(), longitude())
}

/**
 * Builds throwaway Android Location objects so the platform's distance calculation can be used;
 * the result is in metres.
 */
fun Point.distanceTo(point: Point): Double {
    val startLocation = Location("start").apply {
        latitude = this@distanceTo.latitude()
        longitude = this@distanceTo.longitude()
    }

    val endLocation = Location("end").apply {
        latitude = point.latitude()
        longitude = point.longitude()
    }

    return startLocation.distanceTo(endLocation).toDouble()
}

/**
 * Formats latitude first, then longitude, each passed through toDecimals with 3.
 */
fun Point.toCoordinateString(): String {
    return "${latitude().toDecimals(3)}, ${longitude().toDecimals(3)}"
}
