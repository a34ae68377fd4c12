/*
 * Holds one route waypoint: a title, an optional Mapbox point and an address. It converts the
 * waypoint to and from the map form stored for planned routes, and into a Mapbox Feature for
 * drawing on the map. Each instance gets a random UUID, and equality compares only that id, so two
 * waypoints at the same spot are not equal. isSameFetchLocation compares coordinates instead.
 * Saving writes only the address under "name", and parsing fills both title and address from it.
 */
package se.talrolor.garraro.data.local

import com.google.firebase.firestore.GeoPoint
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import se.talrolor.garraro.data.model.PoiType
import java.util.UUID

data class WaypointModel(var title: String, var location: Point?, var address: String = "") {
    /**
     * Set on every construction, and copy() also runs the constructor, so a copied waypoint gets a
     * new id and is not equal to its source.
     */
    val id: UUID = UUID.randomUUID()

    companion object {
        // Keys other than "name" and "coordinate" are ignored. With no "coordinate" key the
        // location stays null. A coordinate value that is not a GeoPoint becomes the point (0.0,
        // 0.0).
        fun parsePlannedRouteWaypoint(data: HashMap<String, Any>): WaypointModel {
            var parsedTitle = ""
            var parsedAddress = ""
            var parsedLocation: Point? = null
            for ((key, value) in data.entries) {
                when (key) {
                    "name" -> {
                        parsedTitle = value as? String ?: ""
                        parsedAddress = value as? String ?: ""
                    }
                    "coordinate" -> {
                        val geoPoint = value as? GeoPoint
                        val longitude = geoPoint?.longitude ?: 0.0
                        val latitude = geoPoint?.latitude ?: 0.0
                        parsedLocation = Point.fromLngLat(longitude, latitude)
                    }
                }
            }
            return WaypointModel(parsedTitle, parsedLocation, parsedAddress)
        }
    }

    fun isSameFetchLocation(otherWaypoint: WaypointModel?): Boolean {
        if (otherWaypoint == null) return false
        return location == otherWaypoint.location
    }

    override fun equals(other: Any?): Boolean {
        // The exact class must match, so a null or a subclass instance is never equal.
        if (other?.javaClass != WaypointModel::class.java) return false
        return id == (other as? WaypointModel)?.id
    }

    fun toFeature(index: Int, listSize: Int): Feature? {
        if (location == null) return null
        // Index 0 is checked first, so a one-item list gives START rather than DESTINATION. With
        // listSize 3: index 0 is START, 1 is STOP and 2 is DESTINATION.
        val type = when (index) {
            0 -> WaypointType.START
            (listSize) - 1 -> WaypointType.DESTINATION
            else -> WaypointType.STOP
        }
        val propertyObject = JsonObject()

        propertyObject.addProperty("poiType", PoiType.ROUTING_POINT.typeName)
        propertyObject.addProperty(WaypointPropertyName.TYPE.property, type.propertyValue)
        propertyObject.addProperty(WaypointPropertyName.INDEX.property, index)
        // Negated index so earlier waypoints get a higher sort key
        propertyObject.addProperty(WaypointPropertyName.SORT_KEY.property, -index)
        // The feature id is the index as a string. The !! holds because a null location returned
        // early.
        return Feature.fromGeometry(location!!, propertyObject, "$index")
    }

    /**
     * The title is not saved. A null location is stored as GeoPoint(0.0, 0.0), which parses back
     * as a real point at those coordinates.
     */
    fun getPlannedRouteSaveData(): HashMap<String, Any> {
        val data = hashMapOf<String, Any>()
        data["name"] = address
        val latitude = location?.latitude() ?: 0.0
        val longitude = location?.longitude() ?: 0.0
        data["coordinate"] = GeoPoint(latitude, longitude)
        return data
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
