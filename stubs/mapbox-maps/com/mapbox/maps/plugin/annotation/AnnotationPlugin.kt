// Stand-in for the annotation plugin of the Mapbox Maps SDK v10 (not served). An annotation manager keeps its
// annotations as the features of its own GeoJSON source, with its own layer in the map's style below the configured
// layer (nothing is drawn), so layer moves and rendered-feature queries see them as on a real map.
package com.mapbox.maps.plugin.annotation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import java.util.concurrent.atomic.AtomicLong

class AnnotationConfig(val belowLayerId: String? = null, val layerId: String? = null, val sourceId: String? = null)

class AnnotationPlugin internal constructor(internal val map: MapboxMap)

val MapPluginProviderDelegate.annotations: AnnotationPlugin get() = getPlugin(AnnotationPlugin::class.java.name)!!

abstract class Annotation<G : Geometry> internal constructor(val id: Long, var geometry: G, internal val properties: JsonObject)

abstract class AnnotationOptions<G : Geometry, T : Annotation<G>> {
    internal var geometry: G? = null
    internal val properties = JsonObject()

    protected fun put(name: String, value: Any) = when (value) {
        is Number -> properties.addProperty(name, value)
        is Boolean -> properties.addProperty(name, value)
        is List<*> -> properties.add(name, JsonArray().apply { value.forEach { add(it as Number) } })
        else -> properties.addProperty(name, value.toString())
    }

    internal abstract fun build(id: Long): T
}

abstract class AnnotationManager<G : Geometry, T : Annotation<G>, O : AnnotationOptions<G, T>> internal constructor(
    internal val map: MapboxMap,
    private val config: AnnotationConfig?,
    type: String,
) {
    private val annotations = LinkedHashMap<Long, T>()
    private val number = counter.incrementAndGet()
    private val source = GeoJsonSource(config?.sourceId ?: "mapbox-android-${type}Annotation-source-$number")
    internal val layer = Layer(config?.layerId ?: "mapbox-android-${type}Annotation-layer-$number", source.sourceId, type)

    init {
        map.style?.let { bind(it) }
        map.styleLoadedHooks.add { bind(it) }
    }

    open fun create(option: O): T = option.build(nextId.incrementAndGet()).also {
        annotations[it.id] = it
        refresh()
    }

    /**
     * The argument is ignored in this stub: every call rebuilds the source from all held
     * annotations, so edits to a held one show up, while one the manager does not hold is neither
     * added nor reported; the SDK logs an error for it.
     */
    fun update(annotation: T) = refresh()

    /**
     * The list is ignored too; all held annotations are written out again.
     */
    fun update(annotations: List<T>) = refresh()

    fun deleteAll() {
        annotations.clear()
        refresh()
    }

    private fun bind(style: Style) {
        style.addSource(source)
        if (!style.styleLayerExists(layer.layerId)) {
            style.layers.add(style.indexFor(LayerPosition(null, config?.belowLayerId, null)) ?: style.layers.size, layer)
        }
    }

    private fun refresh() {
        source.featureCollection(FeatureCollection.fromFeatures(annotations.values.map {
            Feature.fromGeometry(it.geometry, it.properties.deepCopy(), it.id.toString())
        }))
    }

    private companion object {
        val counter = AtomicLong()
        val nextId = AtomicLong()
    }
}
