/*
 * Draws a route and its waypoints on a Mapbox map and tracks which waypoint is selected. Three
 * GeoJSON sources feed a casing line, a main line, a dashed line and a waypoint symbol layer.
 * setupMapStyle wires them into a style, after which setRoute, setWaypoints and the clear methods
 * only swap source data. Selection is kept in selectedWaypointIndex and mirrored into the map's
 * feature state, which the icon opacity expression reads. The feature-state calls need
 * setupMapboxMap to have run first.
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import android.graphics.BitmapFactory
import com.mapbox.bindgen.Value
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.dsl.generated.rgb
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.garraro.R
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.local.WaypointPropertyName
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.model.Coordinate

@Singleton
class RouteMapManager @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * The sources are created once and kept; the layers find them by ID, so later data changes
     * only call setters on these objects.
     */
    private val routeSource = geoJsonSource(ROUTE_SOURCE_ID)
    private val dashedLineSource = geoJsonSource(DASHED_SOURCE_ID)
    private val waypointSource = geoJsonSource(WAYPOINT_SOURCE_ID)
    private var mapboxMap: MapboxMap? = null
    /**
     * Holds the numeric feature id of the selected waypoint, parsed from the clicked feature's id,
     * or null when nothing is selected.
     */
    private var selectedWaypointIndex: Int? = null

    /**
     * updateRouteLineWidth swaps this layer's width at runtime, between the full and the inner
     * width expression.
     */
    private val routeLineLayer = lineLayer(
        ROUTE_LINE_LAYER_ID,
        ROUTE_SOURCE_ID
    ) {
        lineCap(LineCap.ROUND)
        lineJoin(LineJoin.ROUND)
        lineColor(mainLineColor)
        lineWidth(fullLineWidthExpression)
    }

    /**
     * The casing uses the same source and full width as the main line, so it shows only once the
     * main line is narrowed. At zoom 16 that is 11 against 6.49, leaving about 2.25 px of casing
     * on each side.
     */
    private val routeCasingLineLayer = lineLayer(
        ROUTE_CASING_LINE_LAYER_ID,
        ROUTE_SOURCE_ID
    ) {
        lineCap(LineCap.ROUND)
        lineJoin(LineJoin.ROUND)
        lineColor(mainCasingLineColor)
        lineWidth(fullLineWidthExpression)
    }

    private val dashedLineLayer = lineLayer(
        DASHED_LINE_LAYER_ID,
        DASHED_SOURCE_ID
    ) {
        // Dash array values are in multiples of the line width: a dash two widths long, then a gap
        // one width long.
        lineDasharray(listOf(2.0, 1.0))
        lineColor(mainLineColor)
        lineWidth(fullLineWidthExpression)
    }

    private val waypointSymbolLayer = symbolLayer(WAYPOINT_SYMBOL_LAYER_ID, WAYPOINT_SOURCE_ID) {
        // The sort key taken from each feature's properties decides which icon is drawn above
        // another where they overlap.
        symbolSortKey(get(WaypointPropertyName.SORT_KEY.property))
        iconImage(annotationIconImageExpression)
        iconAnchor(IconAnchor.BOTTOM)
        iconOpacity(iconOpacityExpression)
        iconAllowOverlap(true)
        // Allowing overlap and ignoring placement keeps every waypoint icon visible, even when
        // waypoints crowd together.
        iconIgnorePlacement(true)

        // The label is the feature's INDEX property; textOpacityExpression hides it for all but
        // stop waypoints.
        textField(get(WaypointPropertyName.INDEX.property))
        textOpacity(textOpacityExpression)
        textSize(16.0)
        textAllowOverlap(true)
        textColor(rgb(255.0, 255.0, 255.0))
        // Moves the label 1.75 ems upward so the number sits on the bottom-anchored icon rather
        // than below it.
        textOffset(listOf(0.0, -1.75))
    }

    /**
     * Sources and images are added before the layers so that every layer can resolve its source ID
     * and icon names.
     */
    fun setupMapStyle(style: Style) {
        style.addSource(routeSource)
        style.addSource(dashedLineSource)
        style.addSource(waypointSource)
        addMapImages(style)

        // The casing layer is added first, so it is drawn below the other three layers; moving this
        // call changes which line appears on top.
        style.addLayer(routeCasingLineLayer)
        style.addLayer(routeLineLayer)
        style.addLayer(dashedLineLayer)
        style.addLayer(waypointSymbolLayer)
    }

    /**
     * Until this is called, selection changes update only selectedWaypointIndex, because
     * setSelectedFeatureState skips the map call when mapboxMap is null.
     */
    fun setupMapboxMap(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
    }

    /**
     * Empties both line sources with empty collections; waypoint features and the current
     * selection are left as they are.
     */
    fun clearRoute() {
        dashedLineSource.featureCollection(FeatureCollection.fromFeatures(listOf()))
        routeSource.featureCollection(FeatureCollection.fromFeatures(listOf()))
    }

    /**
     * Deselecting first resets the old feature's state before its feature is removed from the
     * source.
     */
    fun clearWaypoints() {
        deselectWaypoint()
        waypointSource.featureCollection(FeatureCollection.fromFeatures(listOf()))
    }

    // With a split coordinate, the part up to it is drawn dashed and the rest as the solid route
    fun setRoute(lineString: LineString, stopSplitCoordinate: Coordinate? = null) {
        // The split coordinate must equal one of the line's coordinates once converted to
        // Coordinate; indexOf takes the first match. For coordinates A, B, C, D split at C (index
        // 2), the dashed part is A..C and the solid part is C..D. Sharing C makes the two lines
        // meet.
        stopSplitCoordinate?.let { stopSplitCoordinate ->
            val indexOfStopCoordinate =
                lineString.coordinates().map { Coordinate(it) }.indexOf(stopSplitCoordinate)
            val dashedGeometry = LineString.fromLngLats(
                lineString.coordinates()
                    .subList(0, indexOfStopCoordinate + 1)
            )
            val geometry = LineString.fromLngLats(
                lineString.coordinates()
                    .subList(indexOfStopCoordinate, lineString.coordinates().lastIndex + 1)
            )
            dashedLineSource.geometry(dashedGeometry)
            routeSource.geometry(geometry)
        } ?: run {
            dashedLineSource.featureCollection(FeatureCollection.fromFeatures(listOf()))
            routeSource.geometry(lineString)
        }
    }

    /**
     * Each feature gets its index in the full list, and the full list size, before
     * current-location entries are dropped. So indices can have gaps: for [current location, A,
     * B], only A and B become features, with indices 1 and 2 and size 3.
     */
    fun setWaypoints(waypoints: List<WaypointModel>) {
        deselectWaypoint()
        val features = waypoints.mapIndexedNotNull { index, waypoint ->
            if (waypoint.title != context.getString(R.string.current_location)) {
                waypoint.toFeature(index, waypoints.size)
            } else {
                null
            }
        }

        val waypointsFeatureCollection = FeatureCollection.fromFeatures(features)
        waypointSource.featureCollection(waypointsFeatureCollection)
    }

    fun hasSelectedWaypoint(): Boolean {
        return selectedWaypointIndex != null
    }

    /**
     * Only the first queried feature from the waypoint source counts. An id that doesn't parse as
     * an Int, or a click with no waypoint feature, acts like a click on empty map and clears the
     * selection.
     */
    fun handleMapClick(queriedFeatures: List<QueriedFeature>) {
        val waypointFeature =
            queriedFeatures.firstOrNull { it.source == WAYPOINT_SOURCE_ID }
        val waypointIndex = waypointFeature?.feature?.id()?.toIntOrNull()

        // A new selection clears the old feature state first, so a previously selected
        // waypoint loses its selected flag.
        if (waypointIndex != null) {
            deselectWaypoint()
            selectedWaypointIndex = waypointIndex
            setSelectedFeatureState(waypointIndex, true)
        } else {
            deselectWaypoint()
        }
    }

    /**
     * Does nothing when no waypoint is selected. Otherwise it resets the map's feature state
     * before forgetting the index.
     */
    fun deselectWaypoint() {
        selectedWaypointIndex?.let { index ->
            setSelectedFeatureState(index, false)
            selectedWaypointIndex = null
        }
    }

    /**
     * Only the main line changes width; the casing keeps the full width, so the narrower inner
     * line uncovers the casing as a border.
     */
    fun updateRouteLineWidth(isInNavigationMode: Boolean) {
        val lineWidth = if (isInNavigationMode) innerLineWidthExpression else fullLineWidthExpression
        routeLineLayer.lineWidth(lineWidth)
    }

    /**
     * The bitmaps are registered under the same names that annotationIconImageExpression returns,
     * which is how the symbol layer finds them.
     */
    private fun addMapImages(style: Style) {
        val originIcon = BitmapFactory.decodeResource(context.resources, R.drawable.start_location_icon)
        style.addImage(START_ICON, originIcon)

        val waypointIcon = BitmapFactory.decodeResource(context.resources, R.drawable.stop_location_icon)
        style.addImage(STOP_ICON, waypointIcon)

        val destinationIcon = BitmapFactory.decodeResource(context.resources, R.drawable.end_location_icon)
        style.addImage(END_ICON, destinationIcon)
    }

    /**
     * The state is a one-entry map from the selected key to a boolean, set on the waypoint
     * source's feature whose id is the index as a string.
     */
    private fun setSelectedFeatureState(index: Int, isSelected: Boolean) {
        mapboxMap?.setFeatureState(
            sourceId = WAYPOINT_SOURCE_ID,
            featureId = index.toString(),
            state = Value(hashMapOf(FEATURED_STATE_SELECTED to Value(isSelected)))
        )
    }

    /**
     * A selected waypoint's icon is drawn at 0.5 opacity and every other icon at 1.0. A feature
     * with no state set falls back to false, so it stays opaque.
     */
    private val iconOpacityExpression: Expression
        get() = switchCase {
            boolean {
                featureState {
                    literal(FEATURED_STATE_SELECTED)
                }
                literal(false)
            }
            literal(0.5)
            literal(1.0)
        }

    private val textOpacityExpression: Expression
        get() = match {
            get(WaypointPropertyName.TYPE.property)
            stop {
                literal(WaypointType.STOP.propertyValue)
                literal(1.0)
            }
            literal(0.0)
        }

    /**
     * Waypoint types other than these three map to an empty image name, so those features show no
     * icon.
     */
    private val annotationIconImageExpression: Expression
        get() = match {
            get(WaypointPropertyName.TYPE.property)
            stop {
                literal(WaypointType.START.propertyValue)
                literal(START_ICON)
            }
            stop {
                literal(WaypointType.STOP.propertyValue)
                literal(STOP_ICON)
            }
            stop {
                literal(WaypointType.DESTINATION.propertyValue)
                literal(END_ICON)
            }
            literal("")
        }

    companion object {
        const val ROUTE_SOURCE_ID = "ROUTE_SOURCE_ID"
        const val WAYPOINT_SOURCE_ID = "WAYPOINT_SOURCE_ID"
        const val DASHED_SOURCE_ID = "DASHED_SOURCE_ID"

        const val ROUTE_LINE_LAYER_ID = "ROUTE_LINE_LAYER_ID"
        const val ROUTE_CASING_LINE_LAYER_ID = "ROUTE_CASING_LINE_LAYER_ID"
        const val WAYPOINT_SYMBOL_LAYER_ID = "WAYPOINT_SYMBOL_LAYER_ID"
        const val DASHED_LINE_LAYER_ID = "DASHED_LINE_LAYER_ID"

        /**
         * Feature-state key written by setSelectedFeatureState and read by iconOpacityExpression.
         */
        private const val FEATURED_STATE_SELECTED = "isSelected"

        private const val STOP_ICON = "STOP_ICON"
        private const val START_ICON = "START_ICON"
        private const val END_ICON = "END_ICON"

        val mainLineColor: Expression
            get() = rgb(255.0, 85.0, 26.0)

        val mainCasingLineColor: Expression
            get() = rgb(178.0, 64.0, 25.0)

        // Width of the inner route line relative to the full line width
        private const val INNER_LINE_RATIO = 0.59

        /**
         * Width is interpolated linearly by zoom between the stops. At zoom 11.5, halfway between
         * 10 (width 6) and 13 (width 9), the width is 7.5. Below zoom 8 it stays 4 and above zoom
         * 22 it stays 28.
         */
        val fullLineWidthExpression: Expression
            get() = interpolate {
                linear()
                zoom()
                stop {
                    literal(8)
                    literal(4.0)
                }
                stop {
                    literal(10)
                    literal(6.0)
                }
                stop {
                    literal(13)
                    literal(9.0)
                }
                stop {
                    literal(14)
                    literal(10.0)
                }
                stop {
                    literal(16)
                    literal(11.0)
                }
                stop {
                    literal(19)
                    literal(22.0)
                }
                stop {
                    literal(22)
                    literal(28.0)
                }
            }

        /**
         * Same zoom stops as the full width, each scaled by INNER_LINE_RATIO; at zoom 22 the width
         * is 28 × 0.59 = 16.52.
         */
        val innerLineWidthExpression: Expression
            get() = interpolate {
                linear()
                zoom()
                stop {
                    literal(8)
                    literal(4.0 * INNER_LINE_RATIO)
                }
                stop {
                    literal(10)
                    literal(6.0 * INNER_LINE_RATIO)
                }
                stop {
                    literal(13)
                    literal(9.0 * INNER_LINE_RATIO)
                }
                stop {
                    literal(14)
                    literal(10.0 * INNER_LINE_RATIO)
                }
                stop {
                    literal(16)
                    literal(11.0 * INNER_LINE_RATIO)
                }
                stop {
                    literal(19)
                    literal(22.0 * INNER_LINE_RATIO)
                }
                stop {
                    literal(22)
                    literal(28.0 * INNER_LINE_RATIO)
                }
            }
    }
}
