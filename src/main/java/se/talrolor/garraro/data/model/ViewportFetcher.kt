package se.talrolor.garraro.data.model

import android.content.res.Resources
import android.graphics.Rect
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.max

private const val SEARCH_BOX_MULTIPLIER = 0.5
private const val FETCH_BOX_MULTIPLIER = 1.0

// The purpose of this class is to call fetchWithViewport only when needed.
// This is done by keeping track of performed fetches and only allowing the next fetch if the viewport is not already covered by a previous one.
// It may clean up previous fetches by measuring its time to live (now - created > timeToLiveSeconds)

// The simple algorithm:
// viewportSettled: Clean up expired fetches -> get current viewport search box (expanded by SEARCH_BOX_MULTIPLIER times the longest screen side) and also the next fetch bounding box (expanded by FETCH_BOX_MULTIPLIER).
// Then for each previous non expired fetch check if every corner of this viewport is inside its searchBox. If true do nothing. (no need to fetch)
// If false, add a new previous fetch with the current searchBox to the list of previous, then call fetchWithViewport with the corners of the next fetch bounding box
abstract class ViewportFetcher(
    private val minZoom: Int,
    private val defaultFetchTimeToLiveSeconds: Int
) {
    private var previousViewportFetches: List<ViewportFetch> = listOf()
    private val viewportFetchListMutex: Mutex = Mutex()
    private var previousFetchesHandlingJob: Job? = null
    private var deletedViewportFetches: List<ViewportFetch> = listOf()

    private suspend fun cleanUpExpiredTTLFetches() {
        val timeNow = System.currentTimeMillis()
        viewportFetchListMutex.withLock {
            val nonDeletedViewportFetches: MutableList<ViewportFetch> = mutableListOf()

            // A fetch is dropped if it was marked by removePreviousFetch or if its age in
            // milliseconds exceeds its TTL; an age exactly equal to the TTL is still kept.
            previousViewportFetches.forEach { viewportFetch ->
                if (deletedViewportFetches.contains(viewportFetch).not() &&
                    // if smaller, then still inside timeToLive
                    (timeNow - viewportFetch.created) <= viewportFetch.timeToLiveSeconds * 1000
                ) {
                    nonDeletedViewportFetches.add(viewportFetch)
                }
            }

            previousViewportFetches = nonDeletedViewportFetches
            // Marks are consumed once per cleanup; a mark for a fetch that is not in the list is
            // discarded here too.
            deletedViewportFetches = listOf()
        }
    }

    private suspend fun shouldFetch(mapView: MapView): Boolean {
        val zoom = mapView.mapboxMap.cameraState.zoom
        // Below minZoom nothing is fetched and the list is left unchanged.
        if (zoom < minZoom) return false
        viewportFetchListMutex.withLock {
            if (previousViewportFetches.isEmpty()) {
                return true
            }

            // All corners inside Search Bounding Box, don't fetch
            val viewportPoints = getMapViewCornerCoordinates(mapView)
            // The filter keeps fetches whose search box holds all four corners; an empty result
            // means no previous fetch covers the viewport, so the value is true when a fetch is
            // needed.
            val overlapExists = previousViewportFetches.filter { viewportFetch ->
                viewportPoints.all { point ->
                    // If every viewport corner is inside one of the previous Search Bounding Boxes.
                    TurfJoins.inside(point, viewportFetch.searchBoxPolygon)
                }
            }.isEmpty()

            return overlapExists
        }
    }

    fun onViewportSettled(mapView: MapView, fetchTimeToLive: Int? = null) {
        // Only the latest settle is processed; an earlier one still running is cancelled so rapid
        // camera moves collapse into a single fetch decision.
        previousFetchesHandlingJob?.cancel()
        previousFetchesHandlingJob = CoroutineScope(Dispatchers.Main).launch {
            cleanUpExpiredTTLFetches()
            val shouldFetch = shouldFetch(mapView)
            if (shouldFetch.not()) return@launch

            // The search box (0.5x) is smaller than the fetched area (1.0x), so a covered viewport
            // always lies well inside data that was actually fetched.
            val searchBoundingBox = getSquareBoundingBoxFromMapView(mapView, SEARCH_BOX_MULTIPLIER)
            val nextFetchBoundingBox = getSquareBoundingBoxFromMapView(mapView, FETCH_BOX_MULTIPLIER)
            val searchBoundingPolygon = TurfMeasurement.bboxPolygon(searchBoundingBox).geometry() as Polygon
            val viewportFetch = ViewportFetch(
                searchBoxPolygon = searchBoundingPolygon,
                created = System.currentTimeMillis(),
                timeToLiveSeconds = fetchTimeToLive ?: defaultFetchTimeToLiveSeconds
            )

            // Re-checks cancellation after the suspending steps so a superseded settle never
            // records a fetch or calls fetchWithViewport.
            if (!isActive) return@launch

            viewportFetchListMutex.withLock {
                // The new fetch is recorded before fetchWithViewport runs, so later settles inside
                // its search box are skipped even while that fetch is still in flight.
                previousViewportFetches += viewportFetch
            }

            fetchWithViewport(
                northEastCorner = Coordinate(lat = nextFetchBoundingBox[3], lng = nextFetchBoundingBox[2]),
                southWestCorner = Coordinate(lat = nextFetchBoundingBox[1], lng = nextFetchBoundingBox[0]),
                viewportFetch
            )
        }
    }

    /**
     * Marks a fetch to be removed at the next clean up
     */
    fun removePreviousFetch(viewportFetch: ViewportFetch) {
        // Removal is deferred: the fetch stays in use for coverage checks until the next cleanup
        // in onViewportSettled.
        CoroutineScope(Dispatchers.Default).launch {
            viewportFetchListMutex.withLock {
                deletedViewportFetches += viewportFetch
            }
        }
    }

    fun clearAllPreviousFetches() {
        // Cancelling the pending settle job keeps it from adding a fetch after the lists are
        // cleared.
        previousFetchesHandlingJob?.cancel()
        previousFetchesHandlingJob = CoroutineScope(Dispatchers.Default).launch {
            viewportFetchListMutex.withLock {
                previousViewportFetches = listOf()
                deletedViewportFetches = listOf()
            }
        }
    }

    private fun getMapViewCornerCoordinates(mapView: MapView): List<Point> {
        val drawingRect = Rect()
        mapView.getDrawingRect(drawingRect)
        val screenCoordinates = listOf(
            ScreenCoordinate(drawingRect.left.toDouble(), drawingRect.top.toDouble()),
            ScreenCoordinate(drawingRect.right.toDouble(), drawingRect.top.toDouble()),
            ScreenCoordinate(drawingRect.right.toDouble(), drawingRect.bottom.toDouble()),
            ScreenCoordinate(drawingRect.left.toDouble(), drawingRect.bottom.toDouble())
        )

        val mapViewSchematicBoundingBoxCorners = mapView.mapboxMap.coordinatesForPixels(screenCoordinates)
        return mapViewSchematicBoundingBoxCorners
    }

    // Returns bounding box (DoubleArray) length of 4 in this order: [west, south, east, north]
    private fun getSquareBoundingBoxFromMapView(mapView: MapView, biggerMultiplier: Double): DoubleArray {
        val drawingRect = Rect()
        mapView.getDrawingRect(drawingRect)

        // Expand each side of the box by the longest screen length times biggerMultiplier
        val displayMetrics = Resources.getSystem().displayMetrics
        val largestDimension = max(displayMetrics.heightPixels, displayMetrics.widthPixels).toDouble()
        // A negative inset grows the rect outward on every side. Example: a 1080x2400 display with
        // multiplier 0.5 gives inset -1200, so a 1080x2400 view becomes 3480x4800 pixels.
        val inset = (-largestDimension * biggerMultiplier).toInt()
        drawingRect.inset(inset, inset)

        val screenCoordinates = listOf(
            ScreenCoordinate(drawingRect.left.toDouble(), drawingRect.top.toDouble()),
            ScreenCoordinate(drawingRect.right.toDouble(), drawingRect.top.toDouble()),
            ScreenCoordinate(drawingRect.right.toDouble(), drawingRect.bottom.toDouble()),
            ScreenCoordinate(drawingRect.left.toDouble(), drawingRect.bottom.toDouble())
        )

        val mapViewSchematicBoundingBoxCorners = mapView.mapboxMap.coordinatesForPixels(screenCoordinates)
        // bbox is ordered [west, south, east, north], so indexes 2/3 give the north-east corner
        // and 0/1 the south-west.
        val bbox = TurfMeasurement.bbox(MultiPoint.fromLngLats(mapViewSchematicBoundingBoxCorners))

        return bbox
    }

    abstract fun fetchWithViewport(northEastCorner: Coordinate, southWestCorner: Coordinate, viewportFetch: ViewportFetch)
}
