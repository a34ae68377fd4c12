// Stand-in for the Navigation SDK v2's route-arrow API and view (not served). The API cuts the route line around the
// upcoming maneuver (30 m before it to 20 m after) with Turf; the view keeps that arrow as a GeoJSON source and a
// line layer in the style, above the configured layer, and empties it on clear.
package com.mapbox.navigation.ui.maps.route.arrow.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.maps.route.arrow.model.ClearArrowsValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMisc

class MapboxRouteArrowApi {
    fun addUpcomingManeuverArrow(routeProgress: RouteProgress): Expected<InvalidPointError, UpdateManeuverArrowValue> {
        val geometry = routeProgress.route.geometry()
        val stepLeft = routeProgress.currentLegProgress?.currentStepProgress?.distanceRemaining
        if (geometry == null || stepLeft == null) return ExpectedFactory.createError(InvalidPointError("No upcoming maneuver"))
        val maneuverAt = routeProgress.distanceTraveled + stepLeft.toDouble()
        val arrow = TurfMisc.lineSliceAlong(
            LineString.fromPolyline(geometry, 6), (maneuverAt - 30).coerceAtLeast(0.0), maneuverAt + 20, TurfConstants.UNIT_METERS,
        )
        return ExpectedFactory.createValue(UpdateManeuverArrowValue(arrow.coordinates()))
    }

    fun clearArrows() = ClearArrowsValue()
}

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
