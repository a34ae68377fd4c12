/*
 * Draws the recorded track on a Mapbox map as a rounded line backed by one GeoJSON source.
 * setupMapStyle must run on a style before anything shows, since it adds the source and both line
 * layers that read it. After that, setTrackingLine replaces the source geometry, clearTrackingLine
 * empties it, and updateTrackingLineColors switches both layers between navigation and normal
 * colors. The source and layers are kept as fields, so later calls change the same objects that
 * were added to the style.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.rgb
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrackingMapManager @Inject constructor(
) {
    private val trackingSource = geoJsonSource(TRACKING_SOURCE_ID)
    private val trackingLineLayer = lineLayer(TRACKING_LINE_LAYER_ID, TRACKING_SOURCE_ID) {
        lineCap(LineCap.ROUND)
        lineJoin(LineJoin.ROUND)
        lineColor(RouteMapManager.mainLineColor)
        lineWidth(RouteMapManager.innerLineWidthExpression)
    }
    private val trackingCasingLineLayer = lineLayer(TRACKING_CASING_LINE_LAYER_ID, TRACKING_SOURCE_ID) {
        lineCap(LineCap.ROUND)
        lineJoin(LineJoin.ROUND)
        lineColor(RouteMapManager.mainCasingLineColor)
        lineWidth(RouteMapManager.fullLineWidthExpression)
    }

    fun setupMapStyle(style: Style) {
        style.addSource(trackingSource)
        style.addLayer(trackingLineLayer)
        style.addLayer(trackingCasingLineLayer)
    }

    fun setTrackingLine(points: List<Point>) {
        // A GeoJSON LineString needs at least two positions, so a shorter list leaves the current
        // line as it is rather than clearing it.
        if (points.size < 2) return

        trackingSource.geometry(
            LineString.fromLngLats(points)
        )
    }

    fun clearTrackingLine() {
        // An empty feature collection removes the drawn line but keeps the source in the style, so
        // a later setTrackingLine can draw again.
        trackingSource.featureCollection(
            FeatureCollection.fromFeatures(listOf())
        )
    }

    /**
     * The inner line and its casing are always set together from the same mode, so they never show
     * colors from different modes.
     */
    fun updateTrackingLineColors(isInNavigationMode: Boolean) {
        trackingLineLayer.lineColor(
            if (isInNavigationMode) {
                navigationTrackingLineColor
            } else {
                RouteMapManager.mainLineColor
            }
        )

        trackingCasingLineLayer.lineColor(
            if (isInNavigationMode) {
                navigationTrackingCasingLineColor
            } else {
                RouteMapManager.mainCasingLineColor
            }
        )
    }

    /**
     * Gray RGB expressions for navigation mode, built anew on each read.
     */
    private val navigationTrackingLineColor: Expression
        get() = rgb(184.0, 184.0, 190.0)

    private val navigationTrackingCasingLineColor: Expression
        get() = rgb(135.0, 135.0, 152.0)

    companion object {
        const val TRACKING_SOURCE_ID = "TRACKING_SOURCE_ID"
        const val TRACKING_LINE_LAYER_ID = "TRACKING_LINE_LAYER_ID"
        const val TRACKING_CASING_LINE_LAYER_ID = "TRACKING_CASING_LINE_LAYER_ID"
    }
}
