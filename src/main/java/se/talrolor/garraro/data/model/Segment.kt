/*
 * Converts a segments API record into a map-ready road segment and then into a GeoJSON feature.
 * Parsing decodes the polyline, places a visual center on the road and filters out images and
 * sceneries that have no counterpart. Parsing also rejects the whole segment if its road surface
 * is unrecognised. toFeature packs the line and the center into one feature whose properties use
 * the SegmentPropertyName keys.
 */
package se.talrolor.garraro.data.model

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import app.garraro.segments.models.Segment as SegmentsApiSegment

data class Segment(
    val id: String,
    val name: String,
    val description: String,
    val images: List<Image>,
    val sceneries: List<Scenery>,
    val rating: Int,
    val roadSurface: RoadSurface,
    val distanceInMeters: Int,
    val estDurationInSeconds: Int,
    val polyline: LineString,
    val visualCenter: Point,
    val provider: String
) {

    companion object {
        fun parseApiSegment(apiSegment: SegmentsApiSegment): Segment? {
            // The API polyline is decoded at precision 6, so it must be encoded with six decimal
            // places.
            val polyline = LineString.fromPolyline(apiSegment.polyline, 6)

            // Snap the geometric center onto the line so the visual center lies on the road
            val point =
                TurfMeasurement.center(Feature.fromGeometry(polyline)).geometry() as Point
            // The bounding-box center can lie off a curved road, so the point is snapped to the
            // closest spot on the line.
            val nearestPointOnLine = TurfMisc.nearestPointOnLine(point, polyline.coordinates())

            // The road surface is the only field whose failure discards the segment: the elvis
            // operator returns null from the whole function.
            return Segment(
                apiSegment.id,
                apiSegment.name,
                apiSegment.description,
                apiSegment.images.mapNotNull { Image.parseSegmentApiImage(it) },
                apiSegment.sceneries.mapNotNull { Scenery.parseSegmentsApiScenery(it) },
                apiSegment.rating,
                RoadSurface.parseApiRoadSurface(apiSegment.roadSurface) ?: return null,
                apiSegment.distanceInMeters,
                apiSegment.estDurationInSeconds,
                polyline,
                nearestPointOnLine.geometry() as Point,
                apiSegment.provider.name
            )
        }
    }

    /**
     * Bundles the line and its center into one GeometryCollection so that a single feature id
     * covers both shapes.
     */
    fun toFeature(): Feature {
        val jsonProperties = JsonObject()
        jsonProperties.addProperty(
            "poiType",
            PoiType.SEGMENT.typeName
        )
        jsonProperties.addProperty(SegmentPropertyName.NAME.property, name)
        jsonProperties.addProperty(
            SegmentPropertyName.ROAD_SURFACE.property,
            roadSurface.propertyValue
        )
        // The rating is stored as a double, so readers of this property get a floating-point
        // number.
        jsonProperties.addProperty(SegmentPropertyName.RATING.property, rating.toDouble())
        return Feature.fromGeometry(
            GeometryCollection.fromGeometries(listOf(polyline, visualCenter)),
            jsonProperties,
            id
        )
    }
}
