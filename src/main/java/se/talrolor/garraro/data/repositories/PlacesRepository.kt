/*
 * Keeps an in-memory list of places gathered from map viewport fetches, plus one selected place,
 * and exposes both as state flows. The inherited fetchWithViewport starts a background request and
 * merges the results into the list by id. A failed request hands its viewport record back to
 * removePreviousFetch. The list is also republished as explorer points, and selection by id always
 * looks the place up in the current list.
 */
package se.talrolor.garraro.data.repositories

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.dataSources.PlacesRemoteDataSource
import se.talrolor.garraro.data.di.ExplorerPoiProvider
import se.talrolor.garraro.data.managers.ExplorerPoi
import se.talrolor.garraro.data.managers.ExplorerType
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Place
import se.talrolor.garraro.data.model.PoiSuggestion
import se.talrolor.garraro.data.model.ViewportFetch
import se.talrolor.garraro.data.model.ViewportFetcher

@Singleton
class PlacesRepository @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val placesApi: PlacesRemoteDataSource
) : ViewportFetcher(
    5,
    86400
), ExplorerPoiProvider {
    private val _places = MutableStateFlow<List<Place>>(listOf())
    val places: StateFlow<List<Place>> = _places.asStateFlow()

    private val _selectedPlace = MutableStateFlow<Place?>(null)
    val selectedPlace: StateFlow<Place?> = _selectedPlace.asStateFlow()

    /**
     * Rebuilt on each emission of places, with each place becoming a Place-typed point that
     * carries its category.
     */
    override val explorerPois: Flow<List<ExplorerPoi>> =
        places.map { list ->
            list.map { place ->
                ExplorerPoi(
                    id = place.id,
                    location = place.location,
                    type = ExplorerType.Place(category = place.category)
                )
            }
        }

    override fun selectExplorerPoi(id: String, type: ExplorerType) {
        // Points of other types leave the current selection untouched.
        if (type !is ExplorerType.Place) return
        // An id that is not in the list sets the selection to null.
        _selectedPlace.update { places.value.find { p -> p.id == id } }
    }

    private fun fetchPlaces(
        boundingBoxNorthEast: Coordinate,
        boundingBoxSouthWest: Coordinate,
        onError: () -> Unit
    ) {
        // Each call creates its own scope, so several fetches can run at once and none is
        // cancelled with a caller's lifecycle.
        CoroutineScope(dispatcher).launch {
            val places =
                placesApi.fetchPlaces(boundingBoxNorthEast, boundingBoxSouthWest)
            // The list is read only after the request returns, so results already merged by a
            // concurrent fetch are kept.
            val currentPlaces = _places.value
            // Null means the request failed, while an empty list succeeds and leaves the list
            // unchanged.
            if (places == null) {
                onError()
                return@launch
            }
            // New results come first, so distinctBy keeps the fresh copy on an id clash: new [A2,
            // B] plus current [A1, C] gives [A2, B, C].
            val mergedPlaces = (places + currentPlaces).distinctBy { it.id }
            _places.emit(mergedPlaces)

        }
    }

    override fun fetchWithViewport(
        northEastCorner: Coordinate,
        southWestCorner: Coordinate,
        viewportFetch: ViewportFetch
    ) {
        fetchPlaces(
            northEastCorner,
            southWestCorner
        ) {
            // Runs only on failure.
            removePreviousFetch(viewportFetch)
        }
    }

    fun getPlace(placeId: String) = _places.value.find { it.id == placeId }

    fun setSelected(placeId: String?) {
        // A null or unknown id clears the selection, and tryEmit on a state flow never fails.
        _selectedPlace.tryEmit(_places.value.find { it.id == placeId })
    }

    suspend fun handlePlaceSuggestion(poiSuggestion: PoiSuggestion): Boolean {
        val result = FirestoreManager.sendPoiSuggestion(poiSuggestion.toSaveData())
        // A null or empty result counts as failure.
        return !result.isNullOrEmpty()
    }

    /**
     * Empties the list, selection and fetch records together.
     */
    fun clearAllPlaces() {
        _places.tryEmit(listOf())
        _selectedPlace.tryEmit(null)
        clearAllPreviousFetches()
    }

}
