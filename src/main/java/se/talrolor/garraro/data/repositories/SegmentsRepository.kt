/*
 * Loads road segments for map viewports through the segments API, gathers them in one StateFlow
 * and tracks a selected segment, while also exposing every segment as an explorer point.
 * ViewportFetcher calls fetchWithViewport with the visible corners, from zoom 5 up, with a fetch
 * lifetime of 24*60*60 = 86400 seconds. Each result is merged by id into the loaded list, so
 * segments build up across fetches. When a fetch fails, its ViewportFetch is handed to
 * removePreviousFetch.
 */
package se.talrolor.garraro.data.repositories

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.di.ExplorerPoiProvider
import se.talrolor.garraro.data.interfaces.CustomSegmentsApi
import se.talrolor.garraro.data.managers.ExplorerPoi
import se.talrolor.garraro.data.managers.ExplorerType
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Segment
import se.talrolor.garraro.data.model.ViewportFetch
import se.talrolor.garraro.data.model.ViewportFetcher

@Singleton
@Suppress("unused")
class SegmentsRepository @Inject constructor(
    private val segmentsApi: CustomSegmentsApi,
    private val dispatcher: CoroutineDispatcher
) : ViewportFetcher(minZoom = 5, defaultFetchTimeToLiveSeconds = 24 * 60 * 60), ExplorerPoiProvider {
    private val _segments = MutableStateFlow<List<Segment>>(emptyList())
    val segments = _segments.asStateFlow()

    private val _selectedSegment = MutableStateFlow<Segment?>(null)
    val selectedSegment = _selectedSegment.asStateFlow()

    /**
     * Recomputed on every segments emission: each segment becomes a point at its visual center,
     * tagged with its road surface.
     */
    override val explorerPois: Flow<List<ExplorerPoi>> = segments.map {
        it.map { segment ->
            ExplorerPoi(
                segment.id,
                Coordinate(segment.visualCenter),
                ExplorerType.Segment(segment.roadSurface),
            )
        }
    }

    override fun selectExplorerPoi(id: String, type: ExplorerType) {
        // Selections of other explorer types leave this selection unchanged.
        if (type !is ExplorerType.Segment) return
        _selectedSegment.update {
            // An id that is not among the loaded segments sets the selection to null.
            segments.value.find { it.id == id }
        }
    }

    fun setSelected(segmentId: String?) {
        // A null or unknown id clears the selection.
        _selectedSegment.tryEmit(segments.value.find { it.id == segmentId })
    }

    fun getSegment(segmentId: String) = segments.value.find { it.id == segmentId }

    private fun fetchSegments(
        boundingBoxNorthEast: Coordinate,
        boundingBoxSouthWest: Coordinate,
        onError: () -> Unit
    ) {
        // Each fetch runs in its own new scope on the injected dispatcher, so overlapping fetches
        // can finish in any order.
        CoroutineScope(dispatcher).launch {
            val newSegments = segmentsApi.fetchSegments(boundingBoxNorthEast, boundingBoxSouthWest)
            val curSegments = _segments.value
            // Only a null response counts as failure; an empty list is merged as a success.
            if (newSegments == null) {
                onError()
                return@launch
            }

            // Set of existing as well as new segments minus doubles
            val mergedSegments = (newSegments + curSegments).distinctBy { it.id }

            // New segments come first, so distinctBy keeps the fresh copy of a duplicate id: new
            // [A', C] with current [A, B] gives [A', C, B].
            _segments.emit(mergedSegments)
        }
    }

    override fun fetchWithViewport(
        northEastCorner: Coordinate,
        southWestCorner: Coordinate,
        viewportFetch: ViewportFetch
    ) {
        fetchSegments(northEastCorner, southWestCorner) {
            // Runs only when the API returns null.
            removePreviousFetch(viewportFetch)
        }
    }
}
