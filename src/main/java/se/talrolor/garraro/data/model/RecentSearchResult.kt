/*
 * Stores a recent place search as a name, point and optional bounding box, turns it into a JSON
 * string for shared preferences and back, and converts it to a waypoint. toSharedPref and
 * parseFromSharedPref share the RecentSearchSharedPref keys, so a stored string round-trips only
 * while both use the same keys.
 */
package se.talrolor.garraro.data.model

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import org.json.JSONObject
import se.talrolor.garraro.data.local.WaypointModel

data class RecentSearchResult(
    val name: String,
    val location: Point,
    val bbox: BoundingBox?
) {

    fun toWaypointModel(): WaypointModel {
        // The name fills both title and address.
        return WaypointModel(title = name, location = location, address = name)
    }

    fun toSharedPref(): String {
        val json = JSONObject().apply {
            put(RecentSearchSharedPref.NAME.key, name)
            put(RecentSearchSharedPref.LATITUDE.key, location.latitude())
            put(RecentSearchSharedPref.LONGITUDE.key, location.longitude())
            // The box keys are written only when a box exists, which makes the inner try in
            // parsing return null for that entry.
            bbox?.let { b ->
                put(RecentSearchSharedPref.BBOX_SOUTH.key, b.south())
                put(RecentSearchSharedPref.BBOX_WEST.key, b.west())
                put(RecentSearchSharedPref.BBOX_NORTH.key, b.north())
                put(RecentSearchSharedPref.BBOX_EAST.key, b.east())
            }
        }

        return json.toString()
    }

    companion object {

        fun parseFromSharedPref(value: String): RecentSearchResult? {
            // Malformed JSON or a missing name, latitude or longitude makes the whole result null.
            return try {
                val json = JSONObject(value)
                val bbox = try {
                    val south = json.getDouble(RecentSearchSharedPref.BBOX_SOUTH.key)
                    val west = json.getDouble(RecentSearchSharedPref.BBOX_WEST.key)
                    val north = json.getDouble(RecentSearchSharedPref.BBOX_NORTH.key)
                    val east = json.getDouble(RecentSearchSharedPref.BBOX_EAST.key)
                    // fromLngLats takes west, south, east, north, not the order the keys were
                    // read.
                    BoundingBox.fromLngLats(west, south, east, north)
                } catch (e: Exception) {
                    null
                }

                val name = json.getString(RecentSearchSharedPref.NAME.key)
                val latitude = json.getDouble(RecentSearchSharedPref.LATITUDE.key)
                val longitude = json.getDouble(RecentSearchSharedPref.LONGITUDE.key)
                // Point takes longitude first.
                val location = Point.fromLngLat(longitude, latitude)

                RecentSearchResult(name, location, bbox)
            } catch (e: Exception) {
                null
            }
        }
    }
}
