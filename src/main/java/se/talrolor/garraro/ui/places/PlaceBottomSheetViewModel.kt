/*
 * Combines the repository's selected place, the trip planner's route preview state and two local
 * flags into one sheet state, and turns button actions into calls on the repository or trip
 * planner. Each action that needs the place reads the current selection at call time and does
 * nothing when none is selected. The two flags change only through their setters. Upstream
 * collection of the combined state stops five seconds after the last collector leaves.
 */
package se.talrolor.garraro.ui.places

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.Place
import se.talrolor.garraro.data.repositories.PlacesRepository

@HiltViewModel
class PlaceBottomSheetViewModel @Inject constructor(
    private val placesRepository: PlacesRepository,
    private val tripPlannerManager: TripPlannerManager
) : ViewModel() {

    val selectedPlace = placesRepository.selectedPlace
    val routePreviewState = tripPlannerManager.routePreviewState

    private val _isExpanded = MutableStateFlow<Boolean>(false)

    /**
     * Set from outside while tracking or following a route line; it takes priority over the route
     * preview when choosing the buttons.
     */
    private val _isInTrackingOrFollowRouteLine = MutableStateFlow<Boolean>(false)


    /**
     * combine emits only after every source has emitted, so until then collectors see the default
     * state.
     */
    val uiState: StateFlow<PlaceBottomSheetUiState> = combine(
        selectedPlace,
        routePreviewState,
        _isExpanded,
        _isInTrackingOrFollowRouteLine,
    ) { place, routePreviewState, isExpanded, isInTrackingOrFollowRouteLine ->
        PlaceBottomSheetUiState(
            placeId = place?.id ?: "",
            title = place?.name ?: "",
            category = place?.category,
            address = place?.address ?: "",
            photos = place?.images ?: listOf(),
            description = place?.description,
            website = place?.website,
            planningButtonsState = if (isInTrackingOrFollowRouteLine) {
                // Tracking wins: tracking set to true together with a Success preview still gives
                // HIDDEN.
                PlaceBottomSheetPlanningButtonsState.HIDDEN
            } else if (routePreviewState == TripPlannerManager.RoutePreviewState.Loading ||
                routePreviewState is TripPlannerManager.RoutePreviewState.Success) {
                PlaceBottomSheetPlanningButtonsState.PLANNING
            } else {
                PlaceBottomSheetPlanningButtonsState.DEFAULT
            },
            isExpanded = isExpanded
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PlaceBottomSheetUiState())

    fun setIsExpanded(isExpanded: Boolean) {
        _isExpanded.update { isExpanded }
    }

    fun clearSelectedPlace() {
        placesRepository.setSelected(null)
    }

    /**
     * Appends a stop, unlike the start and end setters below, which replace a waypoint.
     */
    fun addPlaceAsStop() {
        selectedPlace.value?.let {
            val stop = WaypointModel(it.name, it.location.toPoint())
            tripPlannerManager.addStop(stop)
        }
    }

    fun setPlaceAsStart() {
        selectedPlace.value?.let {
            val start = WaypointModel(it.name, it.location.toPoint())
            tripPlannerManager.replaceStartWaypoint(start)
        }
    }

    fun setPlaceAsEnd() {
        selectedPlace.value?.let {
            val end = WaypointModel(it.name, it.location.toPoint())
            tripPlannerManager.replaceEndWaypoint(end)
        }
    }

    fun setIsInTrackingOrFollowRouteLine(isInTracking: Boolean) {
        _isInTrackingOrFollowRouteLine.update { isInTracking }
    }
}
