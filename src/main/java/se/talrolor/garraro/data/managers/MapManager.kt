/*
 * Coordinates the feature map managers (routes, segments, hazards, places, pins, tracking,
 * topographic and rain radar) from one entry point. Setup runs in three steps: setupMapboxMap
 * hands the map to the managers that need it, setupMapStyle adds each manager's layers, and
 * setupMapStyleLayerOrder then restacks those layers, since it can only move layers that already
 * exist. Taps are resolved by querying rendered features near the touch and reading their poiType
 * property. The handler then clears selections held by the other managers and passes the hits to
 * the matching manager. An HTTP interceptor adds the current auth token as a bearer header to
 * matching tile requests.
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import com.mapbox.common.DownloadOptions
import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpResponse
import com.mapbox.common.HttpServiceFactory
import com.mapbox.common.HttpServiceInterceptorInterface
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow
import se.talrolor.garraro.data.model.PoiType
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.data.utils.getRoadLabelLayerId

/**
 * Singleton, so every caller shares the same sub-managers and therefore the same selection and pin
 * state.
 */
@Singleton
class MapManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val segmentsMapManager: SegmentsMapManager,
    private val routeMapManager: RouteMapManager,
    private val pinMapManager: PinMapManager,
    private val hazardsMapManager: HazardsMapManager,
    private val topographicMapManager: TopographicMapManager,
    private val rainRadarMapManager: RainRadarMapManager,
    private val placesMapManager: PlacesMapManager,
    private val trackingMapManager: TrackingMapManager,
    private val authTokenManager: AuthTokenManager
) {

    companion object {
        const val POINT_ANNOTATION_LAYER_ID = "pointAnnotationLayerId"
        const val FILLED_LINE_MANAGER_ID = "filledLineManagerId"
        const val DASHED_LINE_MANAGER_ID = "dashedLineManagerId"
        const val POINT_ANNOTATION_SOURCE_ID = "pointAnnotationSourceId"
        /**
         * Feature property used to classify a tapped feature. Features without it are skipped when
         * resolving a tap.
         */
        const val POI_TYPE_PROPERTY = "poiType"
    }

    /**
     * Read through .value inside the interceptor, so each request carries the token current at
     * request time rather than the one present at setup.
     */
    private val authToken: StateFlow<String> = authTokenManager.authToken

    /**
     * Only the route, segment, hazard and places managers receive the map. The pin, tracking,
     * topographic and rain radar managers are not set up here.
     */
    fun setupMapboxMap(mapboxMap: MapboxMap) {
        routeMapManager.setupMapboxMap(mapboxMap)
        segmentsMapManager.setupMapboxMap(mapboxMap)
        hazardsMapManager.setupMapboxMap(mapboxMap)
        placesMapManager.setupMapboxMap(mapboxMap)
    }

    fun setupMapStyle(style: Style, isTopographic: Boolean) {
        // Installed before any layers are added, so the interceptor is in place before the
        // topographic source can request tiles.
        setupHttpInterceptor()
        routeMapManager.setupMapStyle(style)
        segmentsMapManager.setupMapStyle(style)
        hazardsMapManager.setupMapStyle(style)
        placesMapManager.setupMapStyle(style)
        trackingMapManager.setupMapStyle(style)

        // Rain radar is handed the style to observe its own visibility. Unlike the topographic
        // layer, it is not switched on or off by a flag here.
        rainRadarMapManager.observeRainRadarVisible(style)
        if (isTopographic) addTopographic(style) else removeTopographic(style)
    }

    fun onAppResume() {
        rainRadarMapManager.onAppResume()
    }

    fun onAppPause() {
        rainRadarMapManager.onAppPause()
    }

    private fun removeTopographic(style: Style) {
        topographicMapManager.removeTopographicFromMapStyle(style)
    }

    private fun addTopographic(style: Style) {
        // The interceptor is installed again here, so adding the topographic layer works even when
        // this is reached without going through setupMapStyle.
        setupHttpInterceptor()
        topographicMapManager.addTopographicToMapStyle(style)
    }

    /**
     * LayerPosition(above, below, at) anchors a layer either above or below another one. Each move
     * below anchors on a layer positioned by an earlier move, so the steps must stay in this
     * order.
     */
    fun setupMapStyleLayerOrder(style: Style) {
        // Segment lines sit just above the topographic raster when it is present, otherwise just
        // below the road labels.
        if (style.styleLayerExists("TOPOGRAPHIC_RASTER_LAYER_ID")) {
            style.moveStyleLayer(
                "SEGMENT_LINE_LAYER_ID",
                LayerPosition("TOPOGRAPHIC_RASTER_LAYER_ID", null, null)
            )
        } else {
            style.moveStyleLayer(
                "SEGMENT_LINE_LAYER_ID",
                LayerPosition(null, getRoadLabelLayerId(style), null)
            )
        }

        // The line layers from here through the route casing each go directly below the one
        // before. The resulting order, top to bottom, is: segment line, selected casing, tracking
        // line, tracking casing, filled, dashed manager, dashed layer, route line, route casing.
        style.moveStyleLayer(
            "SELECTED_SEGMENT_CASING_LINE_LAYER_ID",
            LayerPosition(null, "SEGMENT_LINE_LAYER_ID", null)
        )

        style.moveStyleLayer(
            "TRACKING_LINE_LAYER_ID",
            LayerPosition(null, "SELECTED_SEGMENT_CASING_LINE_LAYER_ID", null)
        )

        style.moveStyleLayer(
            "TRACKING_CASING_LINE_LAYER_ID",
            LayerPosition(null, "TRACKING_LINE_LAYER_ID", null)
        )

        style.moveStyleLayer(
            FILLED_LINE_MANAGER_ID,
            LayerPosition(null, "TRACKING_CASING_LINE_LAYER_ID", null)
        )

        style.moveStyleLayer(
            DASHED_LINE_MANAGER_ID,
            LayerPosition(null, FILLED_LINE_MANAGER_ID, null)
        )

        style.moveStyleLayer(
            "DASHED_LINE_LAYER_ID",
            LayerPosition(null, DASHED_LINE_MANAGER_ID, null)
        )

        style.moveStyleLayer(
            "ROUTE_LINE_LAYER_ID",
            LayerPosition(null, "DASHED_LINE_LAYER_ID", null)
        )

        style.moveStyleLayer(
            "ROUTE_CASING_LINE_LAYER_ID",
            LayerPosition(null, "ROUTE_LINE_LAYER_ID", null)
        )

        // The segment dot layer is only repositioned when the topographic raster exists. Otherwise
        // it keeps its position and still serves as the anchor for the hazard layers.
        if (style.styleLayerExists("TOPOGRAPHIC_RASTER_LAYER_ID")) {
            style.moveStyleLayer(
                "SEGMENT_DOT_SYMBOL_LAYER_ID",
                LayerPosition("SEGMENT_LINE_LAYER_ID", null, null)
            )
        }

        // Symbol layers from here onward each go directly above the previous one. Later layers
        // draw on top, ending with the selected hazard annotation.
        style.moveStyleLayer(
            "HAZARD_MINI_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("SEGMENT_DOT_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "HAZARD_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("HAZARD_MINI_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "HAZARD_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("HAZARD_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "PLACE_DOT_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("HAZARD_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "PLACE_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("PLACE_DOT_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "PLACE_NAME_SYMBOL_LAYER_ID",
            LayerPosition("PLACE_MEDIUM_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "PLACE_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("PLACE_NAME_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "SEGMENT_ANNOTATION_MEDIUM_SYMBOL_LAYER_ID",
            LayerPosition("PLACE_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "SEGMENT_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("SEGMENT_ANNOTATION_MEDIUM_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "SEGMENT_NAME_RATING_SYMBOL_LAYER_ID",
            LayerPosition("SEGMENT_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "PASSED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("SEGMENT_NAME_RATING_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "WAYPOINT_SYMBOL_LAYER_ID",
            LayerPosition("PASSED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "SELECTED_PLACE_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("WAYPOINT_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "SELECTED_PLACE_NAME_SYMBOL_LAYER_ID",
            LayerPosition("SELECTED_PLACE_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "SELECTED_SEGMENT_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("SELECTED_PLACE_NAME_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "SELECTED_SEGMENT_NAME_RATING_SYMBOL_LAYER_ID",
            LayerPosition("SELECTED_SEGMENT_ANNOTATION_SYMBOL_LAYER_ID", null, null)
        )

        style.moveStyleLayer(
            "SELECTED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID",
            LayerPosition("SELECTED_SEGMENT_NAME_RATING_SYMBOL_LAYER_ID", null, null)
        )

        // Rain radar is placed above every symbol layer, but only if its layer has been added.
        if (style.styleLayerExists("RAIN_RASTER_LAYER_ID")) {
            style.moveStyleLayer(
                "RAIN_RASTER_LAYER_ID",
                LayerPosition("SELECTED_HAZARD_ANNOTATION_SYMBOL_LAYER_ID", null, null)
            )
        }
    }

    fun handleLocationSearch(
        centerPoint: Point,
        waypointSource: WaypointSource,
        bbox: BoundingBox?
    ) {
        // Clears any selected waypoint first, so the search result is not shown alongside a stale
        // selection.
        routeMapManager.deselectWaypoint()
        pinMapManager.handleSearchResult(centerPoint, waypointSource, bbox)
    }

    fun handleMapClick(
        mapboxMap: MapboxMap,
        pressedPoint: Point,
        isInTrackingMode: Boolean
    ) {
        // A tap during a pin interaction always clears the selected waypoint, before any feature
        // lookup happens.
        if (pinMapManager.isCurrentlyInInteractionState()) {
            routeMapManager.deselectWaypoint()
        }

        // The query box is a square of 2 × iconSize around the tap in screen pixels. For example,
        // with iconSize 30 and a tap at (200, 400), the box spans (170, 370) to (230, 430).
        val iconSize = getSizeInDp(context, 10)
        val screenCoordinate = mapboxMap.pixelForCoordinate(pressedPoint)
        val screenBox = ScreenBox(
            ScreenCoordinate(
                screenCoordinate.x - iconSize,
                screenCoordinate.y - iconSize
            ),
            ScreenCoordinate(
                screenCoordinate.x + iconSize,
                screenCoordinate.y + iconSize
            )
        )

        val renderedQueryGeometry = RenderedQueryGeometry(screenBox)
        // No layer ids and no filter are given, so features from every rendered layer inside the
        // box are returned.
        val screenQueryOptions = RenderedQueryOptions(null, null)

        // The callback runs asynchronously. If the query fails, expected.value is null and the tap
        // has no further effect.
        mapboxMap.queryRenderedFeatures(
            renderedQueryGeometry,
            screenQueryOptions
        ) { expected ->

            val result = expected.value

            if (result != null) {
                // When several tagged features overlap, the first one in the result list decides
                // the type.
                val queriedFeature = result.firstOrNull {
                    it.feature.getStringProperty(POI_TYPE_PROPERTY) != null
                }

                // A null property name leads to a null type, which is treated as a tap on empty
                // map.
                val poiType = PoiType.getPoiTypeFromName(
                    queriedFeature?.feature?.getStringProperty(POI_TYPE_PROPERTY)
                )
                // Each branch clears the other kinds of selection and then passes the full result
                // list to the matching manager. That manager picks its own feature from the list.
                when (poiType) {
                    null -> onEmptyClick(pressedPoint, isInTrackingMode)
                    PoiType.SEGMENT -> {
                        placesMapManager.deselectPlace()
                        hazardsMapManager.deselectHazard()
                        pinMapManager.cancelCurrentInteraction()
                        segmentsMapManager.handleMapClick(result)
                    }

                    // A routing point tap does not cancel the pin interaction. The same hits go to
                    // both the route manager and the pin manager.
                    PoiType.ROUTING_POINT -> {
                        placesMapManager.deselectPlace()
                        hazardsMapManager.deselectHazard()
                        segmentsMapManager.deselectSegment()

                        routeMapManager.handleMapClick(result)
                        pinMapManager.handleMapClick(result)
                    }

                    PoiType.HAZARD -> {
                        placesMapManager.deselectPlace()
                        segmentsMapManager.deselectSegment()
                        pinMapManager.cancelCurrentInteraction()
                        hazardsMapManager.handleMapClick(result)
                    }

                    PoiType.PLACE -> {
                        segmentsMapManager.deselectSegment()
                        hazardsMapManager.deselectHazard()
                        pinMapManager.cancelCurrentInteraction()
                        placesMapManager.handleMapClick(result)
                    }
                }
            }
        }
    }

    /**
     * Long presses are ignored in tracking mode. Otherwise all selections are cleared before the
     * pin manager handles the press.
     */
    fun handleMapLongPress(pressedPoint: Point, isInTrackingMode: Boolean) {
        if (!isInTrackingMode) {
            segmentsMapManager.deselectSegment()
            hazardsMapManager.deselectHazard()
            placesMapManager.deselectPlace()

            pinMapManager.handleLongPress(pressedPoint)
        }
    }

    private fun onEmptyClick(
        pressedPoint: Point,
        isInTrackingMode: Boolean
    ) {
        // If anything is selected, a tap on empty map only clears the selections. A pin is placed
        // only by a later tap when nothing is selected, and only outside tracking mode.
        if (routeMapManager.hasSelectedWaypoint() ||
            segmentsMapManager.hasSelectedSegment() ||
            hazardsMapManager.hasSelectedHazard() ||
            placesMapManager.hasSelectedPlace()
        ) {

            routeMapManager.deselectWaypoint()
            segmentsMapManager.deselectSegment()
            hazardsMapManager.deselectHazard()
            placesMapManager.deselectPlace()
        } else if (!isInTrackingMode) {
            pinMapManager.handleMapClick(pressedPoint)
        }
    }

    /**
     * The navigation flag is forwarded to the tracking line colours and the route line width.
     */
    fun updateLineStylesForNavigation(isInNavigationMode: Boolean) {
        trackingMapManager.updateTrackingLineColors(isInNavigationMode)
        routeMapManager.updateRouteLineWidth(isInNavigationMode)
    }

    // Adds the auth token to topographic tile requests
    private fun setupHttpInterceptor() {
        (HttpServiceFactory.getInstance()).setInterceptor(object :
            HttpServiceInterceptorInterface {
            override fun onRequest(request: HttpRequest): HttpRequest {
                // Matches only https URLs on a subdomain of maptiles.example with a
                // /topo/{n}/{n}/{n} path of digits. All other requests pass through without the
                // header.
                if (request.url.matches("^https:\\/\\/[-\\w]*\\.maptiles\\.example\\/topo\\/\\d*\\/\\d*\\/\\d*\$".toRegex())) {
                    request.headers["Authorization"] = "Bearer ${authToken.value}"
                }

                return request
            }

            // Responses and downloads are returned unchanged. Only outgoing requests are altered.
            override fun onResponse(response: HttpResponse): HttpResponse {
                return response
            }

            override fun onDownload(download: DownloadOptions): DownloadOptions {
                return download
            }
        })
    }
}
