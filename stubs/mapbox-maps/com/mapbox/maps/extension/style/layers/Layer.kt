// Stand-in for the style layer base of the Mapbox Maps SDK v10 extension (com.mapbox.maps.extension.style, not
// served): a layer keeps its id, source, zoom range, filter and paint/layout properties; adding it to a style puts it
// on top of the style's layers (an id already there is not added again).
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression

open class Layer internal constructor(val layerId: String, val sourceId: String, val type: String) {
    val properties = LinkedHashMap<String, Any?>()
    var minZoom: Double? = null
        private set
    var maxZoom: Double? = null
        private set
    var filter: Expression? = null
        private set

    fun minZoom(minZoom: Double) = apply { this.minZoom = minZoom }
    fun maxZoom(maxZoom: Double) = apply { this.maxZoom = maxZoom }
    fun filter(filter: Expression) = apply { this.filter = filter }

    protected fun set(name: String, value: Any?) = apply { properties[name] = value }
}

fun Style.addLayer(layer: Layer) {
    if (!styleLayerExists(layer.layerId)) layers.add(layer)
}
