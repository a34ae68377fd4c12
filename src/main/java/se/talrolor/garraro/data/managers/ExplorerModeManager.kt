/*
 * Turns points of interest from several providers into markers placed on a screen border polygon,
 * each pointing from the map's visual center toward its POI. The poiMarkers flow recomputes
 * whenever a provider list, the explorer-mode setting, marker visibility or the map sent by
 * updateOnMove changes. Each pass filters POIs by distance from the latest user location, then
 * projects the survivors onto the border. setupPerimeters must run first: while border and barrier
 * are empty, getTangentPoint finds no hit and no marker is built. latestMarkerIds is written by
 * each pass and read by the next filtering pass.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.navigation.utils.internal.toPoint
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import se.talrolor.garraro.data.di.ExplorerPoiProvider
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.bearingTo
import se.talrolor.garraro.data.model.distanceTo
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.utils.ExplorerPerimeters

@Singleton
class ExplorerModeManager @Inject constructor(
    private val providers: List<@JvmSuppressWildcards ExplorerPoiProvider>,
    private val remoteConfigManager: FirebaseRemoteConfigManager,
    private val mapSettingsRepository: MapSettingsRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    private var mapVisualCenter: ScreenCoordinate? = null
    private var border: List<ScreenCoordinate> = emptyList()
    private var barrier: List<ScreenCoordinate> = emptyList()

    /**
     * Read once at construction, unlike the per-type catch distances, which getCatchDistance reads
     * on every call.
     */
    private val defaultCatchDistanceInMeters = remoteConfigManager.explorerDefaultCatchDistanceInMeters()
    private val releaseDistanceOffsetInMeters = remoteConfigManager.explorerReleaseDistanceOffsetInMeters()
    private val maxItemsVisualized = remoteConfigManager.explorerMaxItemsVisualized()

    private val maxPoiSize = 80f
    private val minPoiSize = 40f

    private val _mapboxMap = MutableSharedFlow<MapboxMap>()
    private val _isMarkersVisible = MutableStateFlow(false)

    private var latestMarkerIds: List<String> = emptyList()

    /**
     * combine waits until every source has emitted, so nothing is produced before updateOnMove has
     * sent a map. Hiding explorer mode or the markers yields an empty list before any filtering
     * happens.
     */
    val poiMarkers: Flow<List<ExplorerPoiMarker>> = combine(
        combine(
            *providers.map { it.explorerPois }.toTypedArray()
        ) { poiLists ->
            poiLists.flatMap { it }
        }.combine(mapSettingsRepository.explorerModeVisible) { pois, isVisible -> if (!isVisible) emptyList() else pois }.combine(_isMarkersVisible) { pois, isVisible -> if (!isVisible) emptyList() else pois },
        _mapboxMap
    ) { pois, mapboxMap ->
        val visiblePois = filterVisiblePois(pois)

        val markers = visiblePois.mapNotNull { poi ->
            createExplorerPoiMarker(poi, mapboxMap)
        }

        // Kept for the next pass so filterVisiblePois can keep a POI that is already shown while
        // it sits between its catch and release distances.
        latestMarkerIds = markers.map { it.id }

        markers
    }

    fun setMarkersVisible(isVisible: Boolean) {
        _isMarkersVisible.update { isVisible }
    }

    fun setupPerimeters(perimeters: ExplorerPerimeters) {
        border = perimeters.border
        barrier = perimeters.barrier
        mapVisualCenter = perimeters.mapVisualCenter
    }

    private fun lineIntersection(
        p1: Coordinate,
        p2: Coordinate,
        p3: Coordinate,
        p4: Coordinate
    ): Coordinate? {
        // Intersects two segments in parametric form, with longitude as x and latitude as y. A
        // zero denominator means the segments are parallel or collinear, so there is no single
        // hit.
        val denom = (p4.longitude - p3.longitude) * (p2.latitude - p1.latitude) -
                    (p4.latitude  - p3.latitude)  * (p2.longitude - p1.longitude)
        if (denom == 0.0) return null
        val ua = ((p4.latitude - p3.latitude) * (p1.longitude - p3.longitude) -
                  (p4.longitude - p3.longitude) * (p1.latitude - p3.latitude)) / denom
        val ub = ((p2.latitude - p1.latitude) * (p1.longitude - p3.longitude) -
                  (p2.longitude - p1.longitude) * (p1.latitude - p3.latitude)) / denom
        // ua and ub are the positions along each segment, so both must lie in 0..1 for the hit to
        // be on both segments.
        if (ua < 0 || ua > 1 || ub < 0 || ub > 1) return null
        val intLatitude = p1.latitude + ua * (p2.latitude - p1.latitude)
        val intLongitude = p1.longitude + ua * (p2.longitude - p1.longitude)
        return Coordinate(intLatitude, intLongitude)
    }

    private fun getTangentPoint(
        externalPoint: Coordinate,
        cornerBounds: List<Coordinate>,
        visualCenterPoint: Coordinate
    ): Coordinate? {
        val intersections = mutableListOf<Coordinate>()
        // Walks every polygon edge, including the closing one: with four corners, i = 3 pairs
        // corner 3 with corner 0.
        for (i in cornerBounds.indices) {
            val nextIdx = (i+1) % cornerBounds.size
            lineIntersection(
                visualCenterPoint,
                externalPoint,
                cornerBounds[i],
                cornerBounds[nextIdx]
            )?.let { intersections += it }
        }

        val dx = externalPoint.longitude - visualCenterPoint.longitude
        val dy = externalPoint.latitude  - visualCenterPoint.latitude

        // Returns the first hit whose offset from the center has the same sign on each axis as the
        // POI's offset; null if the ray crosses no edge.
        return intersections.find { pt ->
            val px = pt.longitude - visualCenterPoint.longitude
            val py = pt.latitude  - visualCenterPoint.latitude

            px * dx >= 0 && py * dy >= 0
        }
    }
    /**
     * Shrinks by half for each zoom step: zoom 9.25 gives 3000, zoom 10.25 gives 1500, in the
     * units that distanceTo returns.
     */
    private fun getOffscreenOffsetDistance(currentZoomLevel: Double) = 2.0.pow(9.25 - currentZoomLevel) * 3000

    /**
     * Prefers the tracking service's location and falls back to the camera manager's.
     */
    private fun getLatestLocationCoordinate() = (TrackingService.latestLocation?.toPoint()
        ?: UserCameraManager.latestLocation)?.let { Coordinate(it) }

    private fun getPoiViewSize(
        distance: Float?,
        type: ExplorerType
    ): Float {
        if (distance == null) return 0f
        val releaseDistance = getReleaseDistance(type)
        val farDistance = releaseDistance / 3
        // Example: release distance 300 gives farDistance 100 and step (80 - 40) / 3 = 13.33. At
        // distance 100 the size is 80 - 12.33 = 67.67; at 300 it is 43. Beyond about 324 it clamps
        // to 40, and a null distance gives 0.
        val normalizedDistance = distance / farDistance

        val maxSize = maxPoiSize
        val minSize = minPoiSize

        val stepSize = (maxSize - minSize) / 3

        return (maxSize - (normalizedDistance * (stepSize - 1))).coerceIn(minSize, maxSize)
    }

    private fun filterVisiblePois(pois: List<ExplorerPoi>): List<ExplorerPoi> {
        // Without any known location, no POI is shown.
        val latestLocationCoordinate = getLatestLocationCoordinate() ?: return emptyList()

        return pois.filter { poi ->
            val distance = poi.location.distanceTo(latestLocationCoordinate)

            // Between catch and release distance a POI stays only if it is already shown
            when {
                distance >= getReleaseDistance(poi.type) -> false
                distance >= getCatchDistance(poi.type) -> latestMarkerIds.any { it == poi.markerId }
                else -> true
            }
        }.sortedBy {
            it.location.distanceTo(latestLocationCoordinate)
        }.take(maxItemsVisualized)
    }

    /**
     * A per-type override from remote config, looked up by catchDistanceKey, wins over the
     * default.
     */
    private fun getCatchDistance(type: ExplorerType) =
        remoteConfigManager.explorerCatchDistancesInMeters()?.get(type.catchDistanceKey)
            ?: defaultCatchDistanceInMeters

    private fun getReleaseDistance(type: ExplorerType) =
        getCatchDistance(type) + releaseDistanceOffsetInMeters

    fun updateOnMove(mapboxMap: MapboxMap) {
        // Launches in a new scope on each call. The shared flow has no replay, so a map emitted
        // while nothing collects is dropped.
        CoroutineScope(dispatcher).launch { _mapboxMap.emit(mapboxMap) }
    }

    private fun createExplorerPoiMarker(poi: ExplorerPoi, mapboxMap: MapboxMap): ExplorerPoiMarker? {
        // Uses the configured screen center when setupPerimeters has given one, otherwise the
        // camera center.
        val visualCenterPoint = Coordinate(mapVisualCenter?.let { mapboxMap.coordinateForPixel(it) }
            ?: mapboxMap.cameraState.center)

        val borderTangentPoint = getTangentPoint(
            poi.location,
            mapboxMap.coordinatesForPixels(border).map { point: Point -> Coordinate(point) },
            visualCenterPoint
        )

        val barrierTangentPoint: Coordinate? = getTangentPoint(
            poi.location,
            mapboxMap.coordinatesForPixels(barrier).map { point: Point -> Coordinate(point) },
            visualCenterPoint
        )

        // A marker needs a barrier hit that lies at least the zoom-dependent offset away from the
        // POI, and also a border hit. Otherwise the function returns null and mapNotNull skips the
        // POI.
        return barrierTangentPoint
            ?.takeUnless { it.distanceTo(poi.location) < getOffscreenOffsetDistance(mapboxMap.cameraState.zoom) }
            ?.let {
                if (borderTangentPoint == null) return null

                val pixelPoint = mapboxMap.pixelForCoordinate(borderTangentPoint.toPoint())
                // Subtracting the camera bearing makes the arrow's angle relative to the rotated
                // map on screen.
                val bearing = visualCenterPoint.bearingTo(borderTangentPoint) - mapboxMap.cameraState.bearing
                ExplorerPoiMarker(
                    id = poi.markerId,
                    x = pixelPoint.x.toFloat(),
                    y = pixelPoint.y.toFloat(),
                    bearing = bearing.toFloat(),
                    size = getPoiViewSize(getLatestLocationCoordinate()?.distanceTo(poi.location), poi.type),
                    type = poi.type,
                    imageResourceId = poi.type.markerImageId
                )
            }
    }

    fun selectExplorerPoiMarker(marker: ExplorerPoiMarker) {
        // Strips the type prefix from the marker id and passes the bare id to every provider.
        providers.forEach { it.selectExplorerPoi(marker.id.removePrefix(marker.type.idPrefix), marker.type) }
    }
}
