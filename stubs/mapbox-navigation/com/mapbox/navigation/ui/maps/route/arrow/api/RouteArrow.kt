// Stand-in for the Navigation SDK v2's route-arrow view (not served): it keeps the maneuver arrow it is given as a
// GeoJSON source and a line layer in the style, above the configured layer, and empties it on clear.
package com.mapbox.navigation.ui.maps.route.arrow.api

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue

class MapboxRouteArrowView(private val options: RouteArrowOptions) {
    private val source = GeoJsonSource(ARROW_SOURCE_ID)

    fun renderManeuverUpdate(style: Style, expected: Expected<InvalidPointError, UpdateManeuverArrowValue>) {
        bind(style)
        expected.value?.let { source.geometry(LineString.fromLngLats(it.arrowPoints)) }
    }

    fun render(style: Style, clearArrowsValue: ClearArrowsValue) {
        bind(style)
        source.featureCollection(FeatureCollection.fromFeatures(emptyList()))
    }

    private fun bind(style: Style) {
        style.addSource(source)
        if (style.styleLayerExists(ARROW_LAYER_ID)) return
        val index = style.indexFor(LayerPosition(options.aboveLayerId, null, null)) ?: style.layers.size
        style.layers.add(index, LineLayer(ARROW_LAYER_ID, ARROW_SOURCE_ID))
    }

    private companion object {
        const val ARROW_SOURCE_ID = "mapbox-navigation-arrow-source"
        const val ARROW_LAYER_ID = "mapbox-navigation-arrow-layer"
    }
}
