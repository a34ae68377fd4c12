// Stand-in for Style of the Mapbox Maps SDK v10 (com.mapbox.maps:android, not served). A loaded style holds the sources,
// layers (bottom to top, each with its properties), images and feature states the app adds; the base map of the
// style URI is not loaded. Rendered-feature queries are answered from its GeoJSON sources: a feature is hit when its
// geometry, projected with the map's camera, lies in the queried box, in a layer visible at the camera's zoom.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMisc

class Style internal constructor(val styleURI: String) {
    internal val sources = LinkedHashMap<String, Source>()
    internal val layers = ArrayList<Layer>()
    internal val images = HashMap<String, Bitmap>()
    private val featureStates = HashMap<String, HashMap<String, HashMap<String, Any?>>>()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun styleLayerExists(layerId: String) = layers.any { it.layerId == layerId }

    fun styleSourceExists(sourceId: String) = sources.containsKey(sourceId)

    fun removeStyleLayer(layerId: String) {
        layers.removeAll { it.layerId == layerId }
    }

    /**
     * This stub removes a source even while a layer still uses it; the Maps SDK refuses that and
     * returns an error.
     */
    fun removeStyleSource(sourceId: String) {
        sources.remove(sourceId)
        featureStates.remove(sourceId)
    }

    /** Moves a layer above or below another one, or to an index; a position naming a missing layer leaves it. */
    fun moveStyleLayer(layerId: String, layerPosition: LayerPosition?) {
        val layer = layers.firstOrNull { it.layerId == layerId } ?: return
        val index = indexFor(layerPosition, layerId) ?: return
        layers.remove(layer)
        layers.add(index.coerceAtMost(layers.size), layer)
    }

    internal fun indexFor(position: LayerPosition?, movingId: String? = null): Int? {
        val others = layers.filter { it.layerId != movingId }
        return when {
            position?.above != null -> others.indexOfFirst { it.layerId == position.above }.takeIf { it >= 0 }?.plus(1)
            position?.below != null -> others.indexOfFirst { it.layerId == position.below }.takeIf { it >= 0 }
            position?.at != null -> position.at
            else -> others.size
        }
    }

    internal fun setFeatureState(sourceId: String, featureId: String, state: Value) {
        val values = state.unwrap() as? Map<*, *> ?: return
        featureStates.getOrPut(sourceId) { HashMap() }.getOrPut(featureId) { HashMap() }
            .putAll(values.mapKeys { it.key.toString() })
    }

    internal fun getFeatureState(sourceId: String, featureId: String): Map<String, Any?> =
        featureStates[sourceId]?.get(featureId).orEmpty()

    internal fun queryRenderedFeatures(map: MapboxMap, box: ScreenBox, layerIds: List<String>?): List<QueriedFeature> {
        val zoom = map.cameraState.zoom
        return layers.asReversed()
            .filter { layerIds == null || it.layerId in layerIds }
            .filter { zoom >= (it.minZoom ?: 0.0) && zoom < (it.maxZoom ?: Double.MAX_VALUE) }
            .flatMap { layer ->
                val source = sources[layer.sourceId] as? GeoJsonSource ?: return@flatMap emptyList()
                source.features.filter { hits(map, it.geometry(), box) }.map { feature ->
                    val state = getFeatureState(source.sourceId, feature.id().orEmpty()).mapValues { Value(it.value) }
                    QueriedFeature(feature, source.sourceId, null, Value(HashMap(state)))
                }
            }
    }

    private fun hits(map: MapboxMap, geometry: Geometry?, box: ScreenBox): Boolean {
        fun inBox(point: Point) = map.pixelForCoordinate(point).let {
            it.x >= box.min.x && it.x <= box.max.x && it.y >= box.min.y && it.y <= box.max.y
        }
        val center = map.coordinateForPixel(ScreenCoordinate((box.min.x + box.max.x) / 2, (box.min.y + box.max.y) / 2))
        fun nearLine(points: List<Point>) = points.size > 1 &&
            inBox(TurfMisc.nearestPointOnLine(center, points).geometry() as Point)
        return when (geometry) {
            is Point -> inBox(geometry)
            is LineString -> nearLine(geometry.coordinates())
            is Polygon -> TurfJoins.inside(center, geometry) || geometry.coordinates().any { nearLine(it) }
            is GeometryCollection -> geometry.geometries().any { hits(map, it, box) }
            else -> false
        }
    }
}
