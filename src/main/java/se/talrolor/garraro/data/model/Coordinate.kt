/*
 * Holds a latitude and longitude rounded to five decimals. It converts to and from Mapbox points,
 * Firestore GeoPoints and the routing, hazard and places engine coordinate types. Equality and
 * hashing use the rounded values, and the top-level extensions measure distance and bearing
 * through Android Location.
 */
package se.talrolor.garraro.data.model

import android.location.Location
import com.google.firebase.firestore.GeoPoint
import com.mapbox.geojson.Point
import se.talrolor.garraro.data.extensions.roundTo
import app.garraro.hazards.models.Coordinate as HazardEngineCoordinate
import app.garraro.places.models.Coordinate as PlacesEngineCoordinate
import app.garraro.routeengine.models.Coordinate as RoutingEngineCoordinate

class Coordinate(lat: Double, lng: Double) {

    // Stored rounded to five decimals
    val latitude = lat.roundTo(5)
    val longitude = lng.roundTo(5)

    constructor(point: Point) : this(point.latitude(), point.longitude())

    constructor(geoPoint: GeoPoint) : this(geoPoint.latitude, geoPoint.longitude)

    constructor(routingCoordinate: RoutingEngineCoordinate) : this(routingCoordinate.lat, routingCoordinate.lon)

    constructor(hazardCoordinate: HazardEngineCoordinate) : this(hazardCoordinate.lat, hazardCoordinate.lon)

    constructor(placeCoordinate: PlacesEngineCoordinate) : this(placeCoordinate.lat, placeCoordinate.lon)

    fun toPoint(): Point {
        // fromLngLat takes longitude first, following GeoJSON order.
        return Point.fromLngLat(longitude, latitude)
    }

    fun toGeoPoint(): GeoPoint {
        return GeoPoint(latitude, longitude)
    }

    fun toRoutingCoordinate(): RoutingEngineCoordinate {
        // Longitude is passed as the first constructor argument here and in toHazardCoordinate;
        // swapping the two would transpose the point.
        return RoutingEngineCoordinate(longitude, latitude)
    }

    fun toHazardCoordinate(): HazardEngineCoordinate {
        return HazardEngineCoordinate(longitude, latitude)
    }

    fun toEventString(): String {
        // Semicolon-separated with latitude first, so 59.33 and 18.06 give "59.33;18.06".
        return "$latitude;$longitude"
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other?.javaClass == javaClass -> {
                val coordinate = other as? Coordinate
                // Compares the already rounded values, so inputs 59.1234501 and 59.1234549 end up
                // equal.
                coordinate?.latitude == latitude && coordinate?.longitude == longitude
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Built from the same rounded fields as equals, so equal coordinates always produce equal
        // hashes.
        return latitude.hashCode() * 31 + longitude.hashCode()
    }

}

fun Coordinate.distanceTo(coordinate: Coordinate): Float {
    // Wraps both ends in throwaway Location objects, whose provider names are only labels, and
    // returns Android's approximate distance in meters.
    return Location("startLocation").apply {
        latitude = this@distanceTo.latitude
        longitude = this@distanceTo.longitude
    }.distanceTo(Location("endLocation").apply {
        latitude = coordinate.latitude
        longitude = coordinate.longitude
    })
}

fun Coordinate.distanceTo(location: Location): Float {
    return Location("startLocation").apply {
        latitude = this@distanceTo.latitude
        longitude = this@distanceTo.longitude
    }.distanceTo(location)
}

fun Coordinate.bearingTo(coordinate: Coordinate): Float {
    // Returns the initial bearing in degrees east of true north from this coordinate toward the
    // other one.
    return Location("startLocation").apply {
        latitude = this@bearingTo.latitude
        longitude = this@bearingTo.longitude
    }.bearingTo(Location("endLocation").apply {
        latitude = coordinate.latitude
        longitude = coordinate.longitude
    })
}
