/*
 * Backs a form for suggesting a new place or an edit to an existing one. Each field is Compose
 * snapshot state; formFlow gathers the eight fields into a SuggestPlaceForm, and uiState combines
 * that form with the original place and the submission state to decide whether submitting is
 * allowed. Calling setupSuggestEdit first switches the form to edit mode and fills the fields and
 * currentPhotos from the stored place. submitSuggestion uploads new photo URIs, builds a
 * PlacePoiModel and sends an add or edit suggestion through the repository, reporting its progress
 * in submissionState.
 */
package se.talrolor.garraro.ui.places

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.dataSources.ImagesDataSource
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Image
import se.talrolor.garraro.data.model.Place
import se.talrolor.garraro.data.model.PlaceCategory
import se.talrolor.garraro.data.model.PoiModel
import se.talrolor.garraro.data.model.PoiSuggestion
import se.talrolor.garraro.data.repositories.PlacesRepository

@HiltViewModel
class SuggestPlaceViewModel @Inject constructor(
    val placesRepository: PlacesRepository,
    private val imagesDataSource: ImagesDataSource,
    private val mapStyleManager: MapStyleManager,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * currentPhotos holds the stored images still kept in the form, and newPhotos holds picked
     * URIs not yet uploaded. Neither list is observable, so only reassigning photos makes uiState
     * recompute.
     */
    private val currentPhotos: MutableList<Image> = mutableListOf()
    private val newPhotos: MutableList<Uri> = mutableListOf()

    /**
     * Non-null means the form is editing this place; it stays null in add mode.
     */
    private val originalPlace = MutableStateFlow<Place?>(null)
    private val submissionState = MutableStateFlow(SuggestPlaceSubmissionState.IDLE)

    var placeName by mutableStateOf("")
        private set
    var address by mutableStateOf("")
        private set
    var description by mutableStateOf("")
        private set
    var website by mutableStateOf("")
        private set
    var photos by mutableStateOf<List<PhotoListImage>>(emptyList())
        private set
    var category by mutableStateOf<PlaceCategory?>(null)
        private set
    var categorySuggestion by mutableStateOf<String?>(null)
        private set
    var location by mutableStateOf<Coordinate?>(null)
        private set

    /**
     * combine over eight flows passes an Array<Any?>, so each value is cast back by index and the
     * indices must follow the order of the flows listed. snapshotFlow emits only when the value it
     * reads changes.
     */
    private val formFlow = combine(
        snapshotFlow { placeName },
        snapshotFlow { address },
        snapshotFlow { description },
        snapshotFlow { website },
        snapshotFlow { photos },
        snapshotFlow { category },
        snapshotFlow { categorySuggestion },
        snapshotFlow { location }
    ) { values: Array<Any?> ->
        SuggestPlaceForm(
            placeName = values[0] as? String ?: "",
            address = values[1] as? String ?: "",
            description = values[2] as? String ?: "",
            website = values[3] as? String ?: "",
            photos = values[4] as? List<PhotoListImage> ?: emptyList(),
            category = values[5] as? PlaceCategory,
            categorySuggestion = values[6] as? String,
            location = values[7] as? Coordinate
        )
    }

    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last collector
     * stops; SuggestPlaceUiState() with its defaults is shown until the first combined value.
     */
    val uiState = combine(formFlow, originalPlace, submissionState) { form, place, submitState ->
        SuggestPlaceUiState(
            isEditing = place != null,
            submitEnabled = isSubmitEnabled(place, form),
            submissionState = submitState
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = SuggestPlaceUiState()
    )

    /**
     * When the repository returns null, nothing is set up and the form stays in add mode.
     */
    fun setupSuggestEdit(placeId: String) {
        placesRepository.getPlace(placeId)?.let {
            setupPlaceInfo(it)
        }
    }

    /**
     * For example, when editing a place named "Café" with nothing changed, every comparison holds
     * and submit is disabled; changing only the website falls through to the required-field check.
     */
    private fun isSubmitEnabled(originalPlace: Place?, latestForm: SuggestPlaceForm): Boolean {
        val place = originalPlace ?: return isRequiredFieldsFilled(latestForm)
        // An edit suggestion needs at least one change compared to the original place
        if (
            place.name == latestForm.placeName &&
            (place.description ?: "") == latestForm.description &&
            place.address == latestForm.address &&
            (place.website ?: "") == latestForm.website &&
            place.category == latestForm.category &&
            place.location == latestForm.location &&
            !isPhotosUpdated(place.images)
        ) {
            return false
        }

        return isRequiredFieldsFilled(latestForm)
    }

    private fun isRequiredFieldsFilled(latestForm: SuggestPlaceForm): Boolean {
        return latestForm.placeName.isNotEmpty() &&
            latestForm.address.isNotEmpty() &&
            latestForm.location != null &&
            isCategoryValid(latestForm)
    }

    /**
     * The list comparison uses Image equality, so removing any stored image or adding any new URI
     * counts as a change.
     */
    private fun isPhotosUpdated(originalPhotos: List<Image>): Boolean {
        return originalPhotos != currentPhotos.toList() || newPhotos.isNotEmpty()
    }

    /**
     * OTHER needs a non-empty suggestion text, so OTHER with "" or null gives false; any other
     * non-null category passes.
     */
    private fun isCategoryValid(latestForm: SuggestPlaceForm): Boolean {
        return if (latestForm.category == PlaceCategory.OTHER) {
            !latestForm.categorySuggestion.isNullOrEmpty()
        } else {
            latestForm.category != null
        }
    }

    /**
     * A null description or website becomes "", matching how isSubmitEnabled compares them, so an
     * untouched form counts as unchanged.
     */
    private fun setupPlaceInfo(place: Place) {
        originalPlace.value = place
        currentPhotos.addAll(place.images)
        placeName = place.name
        address = place.address
        description = place.description ?: ""
        website = place.website ?: ""
        category = place.category
        location = place.location
        photos = place.images.map { PhotoListImage.UrlImage(it) }
    }

    fun updatePlaceName(input: String) {
        placeName = input
    }

    fun updateAddress(input: String) {
        address = input
    }

    fun updateDescription(input: String) {
        description = input
    }

    fun updateWebsite(input: String) {
        website = input
    }

    /**
     * Clears the suggestion so that text typed for OTHER is not kept after another category is
     * picked.
     */
    fun updateCategory(placeCategory: PlaceCategory?) {
        category = placeCategory
        categorySuggestion = null
    }

    fun updateOtherCategorySuggestion(suggestion: String) {
        category = PlaceCategory.OTHER
        categorySuggestion = suggestion
    }

    fun updateLocation(coordinate: Coordinate) {
        location = coordinate
    }

    /**
     * Added photos go to the front of both newPhotos and photos in the same order, e.g. photos [A]
     * plus [u1, u2] gives [u1, u2, A].
     */
    fun addNewPhotos(addedPhotos: List<Uri>) {
        newPhotos.addAll(0, addedPhotos)
        photos = addedPhotos.map { PhotoListImage.UriImage(it) } + photos
    }

    /**
     * Stored images are matched by id and new ones by URI path in the backing lists, while photos
     * is filtered by equality.
     */
    fun removePhoto(photo: PhotoListImage) {
        when (photo) {
            is PhotoListImage.UrlImage -> currentPhotos.removeIf { it.id == photo.image.id }
            is PhotoListImage.UriImage -> newPhotos.removeIf { it.path == photo.uri.path }
        }
        photos = photos.filter { it != photo }
    }

    fun getDefaultMapStyle(activity: Activity): String {
        return mapStyleManager.getMapStyleForMapType(MapType.DEFAULT, activity)
    }

    fun getEditingPlaceId(): String? {
        return originalPlace.value?.id
    }

    /**
     * Holds the last model built by submitSuggestion; it is null until a submission gets past the
     * photo upload.
     */
    private var placePoiModel: PoiModel.PlacePoiModel? = null

    fun getCurrentPoiSuggestion(): PoiModel.PlacePoiModel? {
        return placePoiModel
    }

    /**
     * Uploads every pending URI, then returns the uploaded ids followed by the ids of the kept
     * stored images.
     */
    private suspend fun getPhotoIds(): List<String> {
        val newUploadedPhotos = imagesDataSource.uploadImages(newPhotos)
        return newUploadedPhotos + currentPhotos.map { image -> image.id }
    }

    private var submitSuggestionJob: Job? = null

    fun submitSuggestion() {
        submitSuggestionJob = viewModelScope.launch(dispatcher) {
            val currentUser = AuthManager.getCurrentUser()
            // Copying location into a local makes it non-null for the rest of the coroutine, even
            // if the field changes meanwhile.
            val survivingLocation = location
            if (currentUser == null || survivingLocation == null) {
                submissionState.emit(SuggestPlaceSubmissionState.ERROR)
                return@launch
            }

            submissionState.emit(SuggestPlaceSubmissionState.LOADING)

            // The place id is read before the upload, which suspends the coroutine.
            val editingPlaceId = originalPlace.value?.id
            val uploadedPhotoIds = getPhotoIds()
            val placePoiModel = PoiModel.PlacePoiModel(
                address = address,
                category = category ?: PlaceCategory.OTHER,
                categorySuggestion = categorySuggestion,
                description = description,
                googlePlaceId = originalPlace.value?.googlePlaceId ?: "",
                images = uploadedPhotoIds,
                location = survivingLocation,
                name = placeName,
                website = website
            )

            this@SuggestPlaceViewModel.placePoiModel = placePoiModel

            // Edit versus add is chosen by whether an original place exists; an edit without a
            // place id ends in ERROR without sending anything.
            val suggestion = if (originalPlace.value != null) {
                if (editingPlaceId == null) {
                    submissionState.value = SuggestPlaceSubmissionState.ERROR
                    return@launch
                }
                PoiSuggestion.createEditPlaceSuggestion(currentUser.uid, editingPlaceId, placePoiModel)
            } else {
                PoiSuggestion.createAddPlaceSuggestion(currentUser.uid, placePoiModel)
            }

            // Skips sending once the job is cancelled, e.g. by onCleared during the photo upload.
            if (!isActive) return@launch
            val suggestionResult = placesRepository.handlePlaceSuggestion(suggestion)
            submissionState.emit(
                if (suggestionResult) SuggestPlaceSubmissionState.SUCCESS else SuggestPlaceSubmissionState.ERROR
            )
        }
    }

    /**
     * Cancelling stops an unfinished submission when the ViewModel is cleared.
     */
    override fun onCleared() {
        submitSuggestionJob?.cancel()
        super.onCleared()
    }
}
