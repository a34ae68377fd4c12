// Stand-in for the generated point, polyline and polygon annotations of the Mapbox Maps SDK v10 (not served): options
// and annotations keep their style properties under their style-spec names; managers keep their layer-wide settings.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonObject
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation internal constructor(id: Long, geometry: Point, properties: JsonObject) :
    Annotation<Point>(id, geometry, properties) {
    var point: Point
        get() = geometry
        set(value) {
            geometry = value
        }
    var iconOpacity: Double?
        get() = properties.get("icon-opacity")?.asDouble
        set(value) = properties.addProperty("icon-opacity", value)
    var symbolSortKey: Double?
        get() = properties.get("symbol-sort-key")?.asDouble
        set(value) = properties.addProperty("symbol-sort-key", value)
}

class PointAnnotationOptions : AnnotationOptions<Point, PointAnnotation>() {
    internal var iconBitmap: Bitmap? = null

    fun withPoint(point: Point) = apply { geometry = point }
    fun withIconImage(iconImage: String) = apply { put("icon-image", iconImage) }
    fun withIconImage(iconImage: Bitmap) = apply {
        iconBitmap = iconImage
        put("icon-image", "icon-${System.identityHashCode(iconImage)}")
    }
    fun withIconSize(iconSize: Double) = apply { put("icon-size", iconSize) }
    fun withIconOffset(iconOffset: List<Double>) = apply { put("icon-offset", iconOffset) }
    fun withIconAnchor(iconAnchor: IconAnchor) = apply { put("icon-anchor", iconAnchor.value) }
    fun withIconOpacity(iconOpacity: Double) = apply { put("icon-opacity", iconOpacity) }
    fun withSymbolSortKey(symbolSortKey: Double) = apply { put("symbol-sort-key", symbolSortKey) }
    fun withTextField(textField: String) = apply { put("text-field", textField) }
    fun withTextSize(textSize: Double) = apply { put("text-size", textSize) }
    fun withTextOffset(textOffset: List<Double>) = apply { put("text-offset", textOffset) }
    fun withTextColor(textColor: String) = apply { put("text-color", textColor) }
    fun withDraggable(draggable: Boolean) = apply { put("draggable", draggable) }

    override fun build(id: Long) = PointAnnotation(id, geometry!!, properties.deepCopy())
}

class PolylineAnnotation internal constructor(id: Long, geometry: LineString, properties: JsonObject) :
    Annotation<LineString>(id, geometry, properties)

class PolylineAnnotationOptions : AnnotationOptions<LineString, PolylineAnnotation>() {
    fun withGeometry(geometry: LineString) = apply { this.geometry = geometry }
    /**
     * In this stub the colour int goes into the feature properties as a plain number, whereas the
     * SDK's withLineColor stores it as an rgba colour string.
     */
    fun withLineColor(lineColor: Int) = apply { put("line-color", lineColor) }
    fun withLineWidth(lineWidth: Double) = apply { put("line-width", lineWidth) }
    fun withLineOpacity(lineOpacity: Double) = apply { put("line-opacity", lineOpacity) }
    fun withLineJoin(lineJoin: LineJoin) = apply { put("line-join", lineJoin.value) }

    override fun build(id: Long) = PolylineAnnotation(id, geometry!!, properties.deepCopy())
}

class PolygonAnnotation internal constructor(id: Long, geometry: Polygon, properties: JsonObject) :
    Annotation<Polygon>(id, geometry, properties)

class PolygonAnnotationOptions : AnnotationOptions<Polygon, PolygonAnnotation>() {
    fun withGeometry(geometry: Polygon) = apply { this.geometry = geometry }
    /**
     * Likewise "fill-color" holds the Int as given, unlike the SDK, which keeps an rgba string.
     */
    fun withFillColor(fillColor: Int) = apply { put("fill-color", fillColor) }
    fun withFillOpacity(fillOpacity: Double) = apply { put("fill-opacity", fillOpacity) }

    override fun build(id: Long) = PolygonAnnotation(id, geometry!!, properties.deepCopy())
}

class PointAnnotationManager internal constructor(map: MapboxMap, config: AnnotationConfig?) :
    AnnotationManager<Point, PointAnnotation, PointAnnotationOptions>(map, config, "symbol") {
    /**
     * In this stub these flags, like lineCap and lineDasharray below, are only held in fields;
     * nothing copies them to the manager's layer, whereas the SDK sets each such manager-wide
     * value on the annotation layer.
     */
    var iconAllowOverlap: Boolean? = null
    var textAllowOverlap: Boolean? = null

    override fun create(option: PointAnnotationOptions): PointAnnotation {
        option.iconBitmap?.let { map.style?.addImage(option.properties.get("icon-image").asString, it) }
        return super.create(option)
    }
}

class PolylineAnnotationManager internal constructor(map: MapboxMap, config: AnnotationConfig?) :
    AnnotationManager<LineString, PolylineAnnotation, PolylineAnnotationOptions>(map, config, "line") {
    /**
     * Setting lineCap here, by property or by setLineCap, leaves the layer's "line-cap" unset,
     * unlike the SDK.
     */
    @set:JvmName("updateLineCap")
    var lineCap: LineCap? = null
    var lineDasharray: List<Double>? = null

    fun setLineCap(lineCap: LineCap?) {
        this.lineCap = lineCap
    }
}

class PolygonAnnotationManager internal constructor(map: MapboxMap, config: AnnotationConfig?) :
    AnnotationManager<Polygon, PolygonAnnotation, PolygonAnnotationOptions>(map, config, "fill")

fun AnnotationPlugin.createPointAnnotationManager(annotationConfig: AnnotationConfig? = null) =
    PointAnnotationManager(map, annotationConfig)

fun AnnotationPlugin.createPolylineAnnotationManager(annotationConfig: AnnotationConfig? = null) =
    PolylineAnnotationManager(map, annotationConfig)

fun AnnotationPlugin.createPolygonAnnotationManager(annotationConfig: AnnotationConfig? = null) =
    PolygonAnnotationManager(map, annotationConfig)
