/*
 * Drives the screen for suggesting that a stored place be removed. The screen first calls
 * setupOriginalPlace to load the place from PlacesRepository, then passes user input to
 * updateSelectedReason and updateAdditionalInfo, which keep it in Compose state. uiState combines
 * the selected reason with the private submission state, so submit is enabled only while a reason
 * is chosen. submitRemovalSuggestion checks the signed-in user, the place and the reason, builds a
 * delete suggestion and reports progress through that same submission state. The screen puts the
 * state back to IDLE with changeSubmissionStateToIdle.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.model.Place
import se.talrolor.garraro.data.model.PoiModel
import se.talrolor.garraro.data.model.PoiSuggestion
import se.talrolor.garraro.data.repositories.PlacesRepository

class RemovePlaceViewModel @Inject constructor(
    val placesRepository: PlacesRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Set only by setupOriginalPlace; a submission started while it is null ends in ERROR.
     */
    private var originalPlace: Place? = null
    /**
     * Filled only by a submission that passes all three checks, so getPlacePoiModel returns null
     * before that.
     */
    private var placePoiModel: PoiModel.PlacePoiModel? = null

    /**
     * Only this class changes it; screens read it through uiState.
     */
    private val _submissionState = MutableStateFlow(SuggestPlaceSubmissionState.IDLE)
    var additionalInfo by mutableStateOf("")
        private set
    var selectedReason: PlaceRemovalReason? by mutableStateOf(null)
        private set

    /**
     * Starts as RemovePlaceUiState(), with submit disabled and IDLE, and keeps its upstream
     * running for 5000 ms after the last collector leaves, which covers short gaps such as a
     * configuration change.
     */
    val uiState: StateFlow<RemovePlaceUiState> = combine(
        snapshotFlow { selectedReason },
        _submissionState
    ) { reason, submissionState ->
        RemovePlaceUiState(
            submitEnabled = reason != null,
            submissionState = submissionState
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        RemovePlaceUiState()
    )

    fun updateAdditionalInfo(input: String) {
        additionalInfo = input
    }

    // Selecting the already selected reason clears it
    fun updateSelectedReason(reason: PlaceRemovalReason?) {
        selectedReason = if (selectedReason == reason) null else reason
    }

    /**
     * A StateFlow skips a value equal to its current one, so going back to IDLE lets a later ERROR
     * or SUCCESS reach collectors again.
     */
    fun changeSubmissionStateToIdle() {
        _submissionState.value = SuggestPlaceSubmissionState.IDLE
    }

    fun setupOriginalPlace(placeId: String) {
        // A lookup that returns null leaves any place loaded earlier unchanged.
        placesRepository.getPlace(placeId)?.let {
            originalPlace = it
        }
    }

    fun getPlacePoiModel(): PoiModel.PlacePoiModel? {
        return placePoiModel
    }

    fun getOriginalPlaceId(): String? {
        return originalPlace?.id
    }

    fun submitRemovalSuggestion() {
        viewModelScope.launch(dispatcher) {
            // The three checks run in order, and each one emits ERROR and returns without ever
            // passing through LOADING.
            val currentUser = AuthManager.currentUser?.uid
            if (currentUser == null) {
                _submissionState.emit(SuggestPlaceSubmissionState.ERROR)
                return@launch
            }

            val originalPlace = originalPlace
            if (originalPlace == null) {
                _submissionState.emit(SuggestPlaceSubmissionState.ERROR)
                return@launch
            }

            val reason = selectedReason
            if (reason == null) {
                _submissionState.emit(SuggestPlaceSubmissionState.ERROR)
                return@launch
            }

            _submissionState.emit(SuggestPlaceSubmissionState.LOADING)

            // A null description, googlePlaceId or website becomes an empty string, and images are
            // reduced to their ids; the model is also stored in placePoiModel.
            val placeModel = PoiModel.PlacePoiModel(
                address = originalPlace.address,
                category = originalPlace.category,
                categorySuggestion = null,
                description = originalPlace.description ?: "",
                googlePlaceId = originalPlace.googlePlaceId ?: "",
                images = originalPlace.images.map { it.id },
                location = originalPlace.location,
                name = originalPlace.name,
                website = originalPlace.website ?: ""
            ).also { placePoiModel = it }

            val suggestion = PoiSuggestion.createDeletePlaceSuggestion(
                userId = currentUser,
                placeId = originalPlace.id,
                description = additionalInfo,
                reason = reason,
                placeModel
            )
            // A true result maps to SUCCESS and false to ERROR.
            val result = placesRepository.handlePlaceSuggestion(suggestion)
            _submissionState.emit(
                if (result) {
                    SuggestPlaceSubmissionState.SUCCESS
                } else {
                    SuggestPlaceSubmissionState.ERROR
                }
            )
        }
    }
}
