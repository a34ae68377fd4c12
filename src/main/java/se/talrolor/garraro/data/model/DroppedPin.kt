/*
 * Models a pin placed on a map as a center point with optional waypoint data and the routing
 * points on either side of it, and turns it into one GeoJSON Feature for drawing.
 * createEmptyDroppedPin fills in only position, source and an optional bounding box.
 * toFeatureCollection packs the point and up to two connecting lines into one geometry collection,
 * tagged with the waypoint type and index.
 */
package se.talrolor.garraro.data.model

import com.google.gson.JsonObject
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.local.WaypointPropertyName
import se.talrolor.garraro.data.local.WaypointType

data class DroppedPin(
    val centerPoint: Point,
    val waypointSource: WaypointSource,
    val bbox: BoundingBox?,
    val index: Int,
    val waypoint: WaypointModel?,
    val waypointType: WaypointType?,
    val routingPointBefore: Point?,
    val routingPointAfter: Point?
) {
    companion object {
        /**
         * Sets index to 0 and every waypoint and routing field to null, so toFeatureCollection on
         * such a pin yields just the center point, with a null type property.
         */
        fun createEmptyDroppedPin(
            centerPoint: Point,
            waypointSource: WaypointSource,
            bbox: BoundingBox? = null
        ): DroppedPin {
            return DroppedPin(
                centerPoint = centerPoint,
                waypointSource = waypointSource,
                bbox = bbox,
                index = 0,
                waypoint = null,
                waypointType = null,
                routingPointBefore = null,
                routingPointAfter = null
            )
        }
    }

    /**
     * The geometry order is fixed: the center point first, then a line from routingPointBefore to
     * the center, then a line from routingPointAfter to the center. Each line is added only when
     * its point is non-null, so the collection holds one to three geometries.
     */
    fun toFeatureCollection(): Feature {
        val properties = JsonObject()
        // A null waypointType is stored through Gson's addProperty as a JSON null rather than
        // being left out.
        properties.addProperty(WaypointPropertyName.TYPE.property, waypointType?.propertyValue)
        properties.addProperty(WaypointPropertyName.INDEX.property, index)
        val list: MutableList<Geometry> = mutableListOf()
        list.add(centerPoint)
        routingPointBefore?.let { point ->
            list.add(LineString.fromLngLats(listOf(point, centerPoint)))
        }
        routingPointAfter?.let { point ->
            list.add(LineString.fromLngLats(listOf(point, centerPoint)))
        }
        return Feature.fromGeometry(GeometryCollection.fromGeometries(list), properties)
    }
}
