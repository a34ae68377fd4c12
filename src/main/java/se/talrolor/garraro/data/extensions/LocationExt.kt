package se.talrolor.garraro.data.extensions

import android.location.Location

import com.google.firebase.firestore.GeoPoint
import com.mapbox.turf.TurfMeasurement

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

fun Location.toGeoPoint(): GeoPoint {
    return GeoPoint(latitude, longitude)
}

/**
 *
 * Computes the destination [Location] reached from this [Location]
 * when moving [distance] meters along [bearing].
 *
 * @param [distance] The distance in meters
 * @param [bearing] The bearing in degrees
 *
 * @return The destination [Location]
 *
 */

fun Location.moved(
    distance: Float,
    bearing: Float
): Location {

    // Arc length over earth radius gives the central angle in radians.
    val angularDistance = distance / TurfMeasurement.EARTH_RADIUS

    val trueBearing = bearing * (PI / 180.0)

    val latRad = this.latitude * (PI / 180.0)
    val lonRad = this.longitude * (PI / 180.0)

    // Great-circle destination formula on a sphere; latitude stays within ±90 via asin.
    val destLatRad = asin(
        sin(latRad) * cos(angularDistance) +
                cos(latRad) * sin(angularDistance) * cos(trueBearing)
    )

    // Longitude is not normalised, so crossing the antimeridian can yield values outside ±180.
    val destLonRad = lonRad + atan2(
        sin(trueBearing) * sin(angularDistance) * cos(latRad),
        cos(angularDistance) - sin(latRad) * sin(destLatRad)
    )

    // Copies this location so provider, time and other fields carry over.
    return Location(this).apply {
        latitude = destLatRad * (180.0 / PI)
        longitude = destLonRad * (180.0 / PI)
    }
}
