/*
 * Keeps the hazard warnings shown on the map and the user's actions on them. Two state flows hold
 * hazards: one built from bounding-box, around-position, id and user-action results merged by id,
 * and one replaced by each route fetch; visibleHazards joins them and filters them by the enabled
 * types. Four id lists decide each hazard's annotation state and whether it is dropped, and every
 * merge reruns updateHazardAnnotationStates and the hidden filter. Network calls run in new
 * coroutines on the injected dispatcher and need the auth token; add, define, acknowledge and
 * reject change local state before the request, and add and define undo it on failure.
 */
package se.talrolor.garraro.data.repositories

import android.content.Context

import app.garraro.hazards.models.ErrorBody

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Date
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.interfaces.HazardWarningsApi
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.AuthTokenManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardFetchType
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.model.InteractionType
import se.talrolor.garraro.data.model.ViewportFetch
import se.talrolor.garraro.data.model.ViewportFetcher
import se.talrolor.garraro.data.model.distanceTo

/**
 * As a singleton, one set of id lists and flows is shared by every caller, so an action taken on
 * one screen changes the annotations seen everywhere.
 */
@Singleton
class HazardWarningsRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val hazardsApi: HazardWarningsApi,
    private val sharedPrefManager: SharedPrefManager,
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val authTokenManager: AuthTokenManager,
    private val dispatcher: CoroutineDispatcher,
) : ViewportFetcher(
    9,
    300
) {

    /**
     * Filled by bounding-box, around-position and id fetches and by updateHazard, always
     * deduplicated by id with the newest copy placed first.
     */
    private val _hazards = MutableStateFlow<List<Hazard>>(emptyList())
    val hazards: StateFlow<List<Hazard>> = _hazards.asStateFlow()

    /**
     * Replaced as a whole by each route fetch; updateHazard changes it only for ids it already
     * holds.
     */
    private val _aroundRouteHazards = MutableStateFlow<List<Hazard>>(emptyList())
    val aroundRouteHazards: StateFlow<List<Hazard>> = _aroundRouteHazards.asStateFlow()

    /**
     * Read once at construction from saved preferences, remote config and premium state;
     * setEnabledTypes replaces it later.
     */
    private val _enabledTypes = MutableStateFlow(getInitialEnabledTypes())
    val enabledTypes: StateFlow<List<HazardType>> = _enabledTypes.asStateFlow()

    /**
     * Route hazards come first, so when both lists hold the same id, distinctBy keeps the route
     * copy: with id "a" in both, the route version of "a" is the one shown.
     */
    val visibleHazards: Flow<List<Hazard>> = combine(
        combine(
            hazards,
            aroundRouteHazards
        ) { hazards, aroundRouteHazards ->
            (aroundRouteHazards + hazards).distinctBy { it.id }
        },
        enabledTypes
    ) { hazards, enabledTypes ->
        hazards.filter { hazard ->
            if (hazard.type !== HazardType.UNDEFINED) {
                // A hazard is dropped only when its type is defined but disabled, it is not
                // user-added and it has no annotation; userAddedHazardIds is a plain list, so
                // changing it only takes effect when one of the combined flows emits again.
                if (!enabledTypes.contains(hazard.type)) {
                    if (!userAddedHazardIds.contains(hazard.id)) {
                        if (hazard.annotationState == HazardAnnotationState.NONE) {
                            return@filter false
                        }
                    }
                }
            }
            return@filter true
        }
    }

    /**
     * Holds the object found at selection time; it is only changed by setSelected, not when the
     * lists are later rebuilt.
     */
    private val _selectedHazard = MutableStateFlow<Hazard?>(null)
    val selectedHazard: StateFlow<Hazard?> = _selectedHazard.asStateFlow()

    /**
     * Tracks addHazard and defineHazard requests; it stays at Success or Error until
     * resetUploadStatus sets it back to Idle.
     */
    private val _hazardUploadStatus = MutableStateFlow<HazardUploadStatus>(HazardUploadStatus.Idle)
    val hazardUploadStatus = _hazardUploadStatus.asStateFlow()

    /**
     * Ids here get QUESTION_MARK unless they are also interacted; changes made through
     * setHazardToInteractable and removeHazardFromInteractable are saved to preferences.
     */
    private val interactableHazardIds = ArrayList<String>()
    /**
     * Ids here get CHECK_MARK, which takes precedence over QUESTION_MARK; the list is kept only in
     * memory.
     */
    private val interactedHazardIds = ArrayList<String>()
    /**
     * Every merge into either flow removes these ids, and no code here takes an id out of this
     * list, so a hidden hazard stays hidden even when a later fetch returns it.
     */
    private val hiddenHazardIds = ArrayList<String>()
    /**
     * These hazards stay visible when their type is disabled and can be left out of the
     * getCurrentEnabled lists.
     */
    private val userAddedHazardIds = ArrayList<String>()

    companion object {
        // Marks the temporary id of a hazard that addHazard shows before the server answers.
        const val LOADING_PREFIX = "loading-"
    }

    init {
        // Runs at construction, so saved interactable hazards are fetched again as soon as the
        // repository is created.
        updateInteractableHazards()
    }

    /** Uses already saved hazard ids every time in after starting the application */
    fun updateInteractableHazards() {
        // With no saved ids, nothing is fetched.
        val savedHazards: List<String> = sharedPrefManager.getInteractableHazardIds()
        if (savedHazards.isNotEmpty()) {
            CoroutineScope(dispatcher).launch {
                // Without an auth token the refresh is skipped, and the saved ids stay as they
                // were.
                val token = authTokenManager.authToken.value ?: return@launch
                val result = hazardsApi.getHazardsWithIDs(token, savedHazards)
                if (result is HazardWarningsApi.HazardsResponse.Success) {
                    // Swaps the saved ids for those the server returned: with [a, b] saved and
                    // only a returned, b drops out of the list and out of preferences.
                    interactableHazardIds.removeAll(savedHazards.toSet())
                    interactableHazardIds.addAll(result.hazards.map { it.id })
                    sharedPrefManager.setInteractableHazardIds(interactableHazardIds)
                    // These results replace earlier ID-fetch results in the hazard list.
                    addHazardsFromIdFetch(result.hazards)
                }
            }
        }
    }

    /**
     * Searches the route list first, then the main list; a null or unknown id selects null, which
     * clears the selection.
     */
    fun setSelected(hazardId: String?) {
        val hazard: Hazard? =
            aroundRouteHazards.value.firstOrNull { it.id == hazardId } ?: hazards.value.firstOrNull { it.id == hazardId }
        // tryEmit on a MutableStateFlow does not suspend, so the new value is set at once.
        _selectedHazard.tryEmit(hazard)
    }

    fun setEnabledTypes(enabledTypes: List<HazardType>) {
        _enabledTypes.update { enabledTypes }
        sharedPrefManager.setEnabledHazardTypes(enabledTypes)
        // Fetches send enabledTypes.value as a filter, so results fetched under the old list no
        // longer match it; the new list is saved before clearAllPreviousFetches is called.
        clearAllPreviousFetches()
    }

    /**
     * Adds each premium type the user has not disabled and removes duplicates by propertyValue:
     * enabled [A, P1], premium [P1, P2] and disabled [P2] give [A, P1].
     */
    fun togglePremiumHazardTypes() {
        setEnabledTypes(
            (_enabledTypes.value + HazardType.premiumTypes.filter { type ->
                !sharedPrefManager.getDisabledPremiumHazardTypes().contains(
                    type
                )
            })
                .distinctBy { it.propertyValue }
        )
    }

    /** Reset back to the user's set standard without including premium types */
    fun clearPremiumEnabledTypes() {
        // Reads the saved list again, which setEnabledTypes may have updated with premium types;
        // they are taken out only when the user is known not to be premium.
        setEnabledTypes(getInitialEnabledTypes())
    }

    private fun getInitialEnabledTypes(): List<HazardType> {
        // An empty saved list means no choice was ever saved, so the remote config defaults are
        // used instead.
        var enabledTypes = sharedPrefManager.getEnabledHazardTypes()
        if (enabledTypes.isEmpty()) {
            // A type without a value in the remote config is enabled by default
            val hazardSetting = firebaseRemoteConfigManager.mapSettingsHazards()
            // Used only when the user has never saved a choice.
            enabledTypes = HazardType.entries
                .filter { it !== HazardType.UNDEFINED }
                .filter { hazardSetting?.types?.getOrDefault(it.getRemoteConfigValue(), true) != false }
        }
        // Premium types are removed only when isPremium is false and loading has finished; any
        // other value, such as still loading, keeps them.
        if (premiumSubscriptionRepository.isPremium().value == false &&
            premiumSubscriptionRepository.isPremiumLoading.value == false
        ) {
            enabledTypes = enabledTypes.filter { !HazardType.premiumTypes.contains(it) }
        }
        return enabledTypes
    }

    // MARK: Interactable Hazards
    fun getCurrentEnabledHazardTypeHazards(excludeUserAdded: Boolean): List<Hazard> =
        hazards.value
            .filterNot { excludeUserAdded && userAddedHazardIds.contains(it.id) }
            .filterNot { it.type !== HazardType.UNDEFINED && !enabledTypes.value.contains(it.type) }

    /**
     * Uses the same rules as the main-list version, but unlike visibleHazards an annotation does
     * not keep a hazard of a disabled type.
     */
    fun getCurrentEnabledAroundRouteHazardTypeHazards(excludeUserAdded: Boolean): List<Hazard> =
        aroundRouteHazards.value
            .filterNot { excludeUserAdded && userAddedHazardIds.contains(it.id) }
            .filterNot { it.type !== HazardType.UNDEFINED && !enabledTypes.value.contains(it.type) }

    fun setHazardToInteractable(hazard: Hazard) {
        // A hazard already interacted with is not asked about again, and an id is never added
        // twice.
        if (!interactedHazardIds.contains(hazard.id) &&
            !interactableHazardIds.contains(hazard.id)
        ) {
            // Saved at once, so the question survives a restart and updateInteractableHazards
            // fetches it again.
            interactableHazardIds.add(hazard.id)
            sharedPrefManager.setInteractableHazardIds(interactableHazardIds)
        }
    }

    private fun removeHazardFromInteractable(hazardId: String) {
        // Preferences are written only when the list actually changes.
        if (interactableHazardIds.contains(hazardId)) {
            interactableHazardIds.remove(hazardId)
            sharedPrefManager.setInteractableHazardIds(interactableHazardIds)
        }
    }

    fun clearUserAddedHazardIds() {
        // Hazards that were kept only because they were user-added stay visible until a combined
        // flow emits again.
        userAddedHazardIds.clear()
    }

    // MARK: Network calls
    fun addHazard(
        type: HazardType,
        coordinate: Coordinate,
        description: String? = null,
        heading: Float? = null
    ) {
        // Set before any check, so the UI shows loading while the placeholder is built and the
        // request is sent.
        _hazardUploadStatus.update { HazardUploadStatus.Loading }

        // Temporary id shown until the server returns the stored hazard
        val loadingId = LOADING_PREFIX + UUID.randomUUID().toString()
        // An UNDEFINED type is something the user is asked to define, so its placeholder gets a
        // question mark; a known type is counted as already confirmed and gets a check mark.
        if (type == HazardType.UNDEFINED) {
            interactableHazardIds.add(loadingId)
        } else {
            interactedHazardIds.add(loadingId)
        }

        val user = AuthManager.getCurrentUser() ?: return
        val currentHazard = Hazard(
            loadingId,
            type,
            coordinate,
            user.uid ?: return,
            description,
            Date(),
            false,
            AuthManager.getCurrentUser()?.uid ?: return,
            InteractionType.ADDED,
            HazardFetchType.USER_ADDED,
            if (type == HazardType.UNDEFINED) {
                HazardAnnotationState.QUESTION_MARK
            } else {
                HazardAnnotationState.CHECK_MARK
            }
        )
        // Marking the placeholder as user-added keeps it visible even when its type is disabled.
        userAddedHazardIds.add(loadingId)
        // Puts the placeholder into the hazard list right away, before the request is sent.
        updateHazard(currentHazard)

        CoroutineScope(dispatcher).launch {
            val token = authTokenManager.authToken.value
            // If the token or the user id is null, the placeholder is dropped and the upload fails.
            val currentUserId = AuthManager.getCurrentUser()?.uid
            // The placeholder is hidden and the lists rebuilt, so it disappears and the status
            // shows an Error with no body.
            if (token == null || currentUserId == null) {
                hiddenHazardIds.add(loadingId)
                updateCurrentHazards()
                _hazardUploadStatus.update { HazardUploadStatus.Error(null) }
                return@launch
            }
            // toInt drops the fraction of the current speed: 12.9 becomes 12.
            val hazardUserInfo = HazardWarningsApi.HazardUserInfo(
                userId = currentUserId,
                coordinate = coordinate,
                speed = TrackingServiceManager.getCurrentSpeed().toInt()
            )
            val result =
                hazardsApi.addHazard(token, type, coordinate, description, hazardUserInfo, heading)
            // The placeholder is hidden in both outcomes; on success, the stored hazard with its
            // server id takes its place through updateHazard.
            hiddenHazardIds.add(loadingId)
            when (result) {
                is HazardWarningsApi.HazardResponse.Error -> {
                    updateCurrentHazards()
                    _hazardUploadStatus.update { HazardUploadStatus.Error(result.errorBody) }
                }

                is HazardWarningsApi.HazardResponse.Success -> {
                    // This id is added to the list directly, without setHazardToInteractable, so
                    // it is not written to preferences.
                    if (type == HazardType.UNDEFINED) {
                        // Adding undefined hazard adds it to interactable instead of interacted.
                        interactableHazardIds.add(result.hazard.id)
                    } else {
                        userAddedHazardIds.add(result.hazard.id)
                        interactedHazardIds.add(result.hazard.id)
                        // The check mark on the new hazard is cleared after the default delay of
                        // three seconds.
                        startDelayedUpdateAfterInteractedHazard(result.hazard.id)
                    }
                    updateHazard(result.hazard)
                    MixpanelService.Event.HazardWarnings.reportHazard(context, result.hazard)
                    AppsFlyerService.Event.reportHazard(context)
                    _hazardUploadStatus.update { HazardUploadStatus.Success }
                }
            }
        }
    }

    /**
     * Local state changes first, so the hazard shows a check mark before the request is sent.
     */
    fun acknowledgeHazard(hazard: Hazard) {
        removeHazardFromInteractable(hazard.id)
        interactedHazardIds.add(hazard.id)
        updateCurrentHazards()
        // Selecting after updateCurrentHazards picks the rebuilt copy that already carries the new
        // annotation.
        setSelected(hazard.id)
        CoroutineScope(dispatcher).launch {
            // Without a token, user id or known location, no request is made, and the id stays in
            // the interacted list, because the delayed clear only starts after a result.
            val token = authTokenManager.authToken.value ?: return@launch
            val result = hazardsApi.acknowledgeHazard(
                token,
                hazard.id,
                hazard.fetchType,
                HazardWarningsApi.HazardUserInfo(
                    userId = AuthManager.getCurrentUser()?.uid ?: return@launch,
                    coordinate = UserCameraManager.latestLocation?.let { Coordinate(it) } ?: return@launch,
                    speed = TrackingServiceManager.getCurrentSpeed().toInt()
                )
            )

            // A null result means the server returned no updated hazard, so the local state and
            // check mark stay as they are.
            if (result != null) {
                updateHazard(result)
                startDelayedUpdateAfterInteractedHazard(result.id)
                MixpanelService.Event.HazardWarnings.hazardStillThere(
                    context,
                    result,
                    AuthManager.getCurrentUser()?.uid == result.userId
                )
            }
        }
    }

    /**
     * Defines an existing hazard with a type, a description and optionally a moved position, then
     * reports the outcome through hazardUploadStatus.
     */
    fun defineHazard(hazardId: String, type: HazardType, description: String?, movedCoordinate: Coordinate?) {
        _hazardUploadStatus.update { HazardUploadStatus.Loading }

        removeHazardFromInteractable(hazardId)
        // Added optimistically. These entries are rolled back on an Error response, and when the
        // request cannot be sent.
        interactedHazardIds.add(hazardId)
        // Keeps the hazard visible while it is being defined, even if the chosen type is disabled.
        userAddedHazardIds.add(hazardId)
        updateCurrentHazards()
        CoroutineScope(dispatcher).launch {
            val token = authTokenManager.authToken.value
            val userId = AuthManager.getCurrentUser()?.uid
            val coordinate = UserCameraManager.latestLocation?.let { Coordinate(it) }
            // Here the request cannot be sent, so the optimistic entries are removed and the lists
            // rebuilt before reporting an Error with no body.
            if (token == null || userId == null || coordinate == null) {
                _hazardUploadStatus.update { HazardUploadStatus.Error(null) }
                interactedHazardIds.remove(hazardId)
                userAddedHazardIds.remove(hazardId)
                updateCurrentHazards()
                return@launch
            }
            val result = hazardsApi.defineHazard(
                token,
                hazardId,
                type,
                description,
                movedCoordinate,
                HazardWarningsApi.HazardUserInfo(
                    userId = userId,
                    coordinate = coordinate,
                    speed = TrackingServiceManager.getCurrentSpeed().toInt()
                )
            )
            // On Error, list.remove takes out one occurrence of the id, and the server's errorBody
            // is passed to the status.
            when (result) {
                is HazardWarningsApi.HazardResponse.Error -> {
                    _hazardUploadStatus.update { HazardUploadStatus.Error(result.errorBody) }
                    interactedHazardIds.remove(hazardId)
                    userAddedHazardIds.remove(hazardId)
                    updateCurrentHazards()
                }
                is HazardWarningsApi.HazardResponse.Success -> {
                    // Uses the id the server returned, and the check mark stays for the default
                    // delay before it is cleared.
                    removeHazardFromInteractable(result.hazard.id)
                    interactedHazardIds.add(result.hazard.id)
                    updateHazard(result.hazard)
                    startDelayedUpdateAfterInteractedHazard(result.hazard.id)
                    MixpanelService.Event.HazardWarnings.defineHazard(
                        context,
                        result.hazard,
                        AuthManager.getCurrentUser()?.uid == result.hazard.userId
                    )
                    _hazardUploadStatus.update { HazardUploadStatus.Success }
                }
            }
        }
    }

    /**
     * The hazard is hidden right away, and no step here undoes this, whatever the server answers.
     */
    fun rejectHazard(hazardId: String) {
        removeHazardFromInteractable(hazardId)
        interactedHazardIds.remove(hazardId)
        hiddenHazardIds.add(hazardId)
        userAddedHazardIds.remove(hazardId)
        updateCurrentHazards()
        CoroutineScope(dispatcher).launch {
            val token = authTokenManager.authToken.value ?: return@launch
            val result = hazardsApi.rejectHazard(
                token,
                hazardId,
                HazardWarningsApi.HazardUserInfo(
                    userId = AuthManager.getCurrentUser()?.uid ?: return@launch,
                    coordinate = UserCameraManager.latestLocation?.let { Coordinate(it) } ?: return@launch,
                    speed = TrackingServiceManager.getCurrentSpeed().toInt()
                )
            )

            // A null result only skips the analytics event; the hazard stays hidden.
            if (result != null) {
                MixpanelService.Event.HazardWarnings.hazardNotThere(
                    context,
                    result,
                    AuthManager.getCurrentUser()?.uid == result.userId
                )
            }
        }
    }

    fun getHazardsAround(coordinate: Coordinate, distance: Int) {
        // The current enabled types are sent with the request, so the results only hold those
        // types.
        CoroutineScope(dispatcher).launch {
            val token = authTokenManager.authToken.value ?: return@launch
            val result =
                hazardsApi.getHazardsAroundPosition(token, coordinate, distance, enabledTypes.value)
            if (result is HazardWarningsApi.HazardsResponse.Success) {
                addHazardsFromAroundPositionFetch(result.hazards, coordinate, distance)
            }
        }
    }

    fun getHazardsAroundRoute(routeLine: String, distance: Int) {
        CoroutineScope(dispatcher).launch {
            // The route list is emptied before the token check, so it stays empty if the token is
            // missing or the fetch fails.
            _aroundRouteHazards.emit(emptyList())
            val token = authTokenManager.authToken.value ?: return@launch
            val result =
                hazardsApi.getHazardsAroundRoute(token, routeLine, distance, enabledTypes.value)
            if (result is HazardWarningsApi.HazardsResponse.Success) {
                addHazardsFromAroundRouteFetch(result.hazards)
            }
        }
    }

    fun clearAroundRouteHazards() {
        // Empties the route hazards; the main list is not touched.
        _aroundRouteHazards.update {
            listOf()
        }
    }

    /**
     * Recomputes the annotation states of the current hazards on copies of them, and removes
     * hidden hazards.
     */
    fun updateCurrentHazards() {
        // Changing copies leaves the objects already emitted as they were, so StateFlow sees a new
        // list whenever an annotation changes.
        _aroundRouteHazards.update {
            it.map { hazard -> hazard.copy() }.also { hazards ->
                updateHazardAnnotationStates(hazards)
            }.filter { hazard -> !hiddenHazardIds.contains(hazard.id) }
        }
        _hazards.update {
            it.map { hazard -> hazard.copy() }.also { hazards ->
                updateHazardAnnotationStates(hazards)
            }.filter { hazard -> !hiddenHazardIds.contains(hazard.id) }
        }
    }

    /** After the delay, clears the interaction state of the hazard and refreshes the current hazards */
    private fun startDelayedUpdateAfterInteractedHazard(hazardId: String, secondsDelay: Int = 3) {
        CoroutineScope(dispatcher).launch {
            // secondsDelay is in seconds: the default 3 becomes 3000 ms.
            delay(secondsDelay * 1000L)
            removeHazardFromInteractable(hazardId)
            // removeIf takes out every occurrence, which matters because the success paths can add
            // the same id more than once.
            interactedHazardIds.removeIf { it == hazardId }
            updateCurrentHazards()
        }
    }

    /**
     * Adds the new hazards to the existing hazards and removes hazards from the around position fetch
     * type. Since this new fetch already overrides them.
     * Also removes the fetched new hazards in the case they have already been removed in the past.
     */
    private fun addHazardsFromAroundPositionFetch(
        newHazards: List<Hazard>,
        coordinate: Coordinate,
        distance: Int
    ) {
        // Drops earlier around-position results and unannotated hazards closer than distance to
        // the centre: with distance 500, a NONE hazard 200 away is dropped, while a CHECK_MARK one
        // is kept. New hazards come first, so they win on duplicate ids.
        _hazards.update { existingHazards: List<Hazard> ->
            val filteredHazards: List<Hazard> = existingHazards
                // Filter out hazards from the fetch type to not have duplicates.
                .filter { it.fetchType != HazardFetchType.AROUND_POSITION }
                .filterNot { !(it.coordinate.distanceTo(coordinate) >= distance) && it.annotationState == HazardAnnotationState.NONE }
            (newHazards + filteredHazards).distinctBy { it.id }.also { updateHazardAnnotationStates(it) }
                .filter { !hiddenHazardIds.contains(it.id) }
        }
    }

    /**
     * Replaces the around route hazards with the new hazards.
     * Also removes the fetched new hazards in the case they have already been removed in the past.
     */
    private fun addHazardsFromAroundRouteFetch(newHazards: List<Hazard>) {
        // The fetched list replaces the old one without merging, and its hazards get their
        // annotation states directly.
        _aroundRouteHazards.update { _ ->
            newHazards.also { updateHazardAnnotationStates(it) }
                .filter { !hiddenHazardIds.contains(it.id) }
        }
    }

    /**
     * Adds the new hazards, replacing old hazards without annotation that are inside the bounding box.
     */
    private fun addHazardsFromBoundingBoxFetch(
        newHazards: List<Hazard>,
        northEastCorner: Coordinate,
        southWestCorner: Coordinate
    ) {
        // BoundingBox.fromLngLats takes west, south, east, north, so the south-west corner goes
        // first and longitude comes before latitude.
        val box =
            TurfMeasurement.bboxPolygon(
                BoundingBox.fromLngLats(
                    southWestCorner.longitude,
                    southWestCorner.latitude,
                    northEastCorner.longitude,
                    northEastCorner.latitude
                )
            ).geometry() as Polygon

        // Unannotated hazards inside the box are replaced by the fetch result, so hazards the
        // server no longer returns disappear, while annotated ones stay.
        _hazards.update { existingHazards: List<Hazard> ->
            val hazards = existingHazards
                .filterNot { TurfJoins.inside(it.coordinate.toPoint(), box) && it.annotationState == HazardAnnotationState.NONE }
            (newHazards + hazards).distinctBy { it.id }.also { updateHazardAnnotationStates(it) }
                .filter { !hiddenHazardIds.contains(it.id) }
        }
    }

    /**
     * Adds the new hazards to the existing hazards and removes hazards from the id fetch type. Since this
     * new fetch already overrides them.
     */
    private fun addHazardsFromIdFetch(newHazards: List<Hazard>) {
        // Only the results of earlier id fetches are replaced; hazards from other fetch types are
        // kept.
        _hazards.update { existingHazards: List<Hazard> ->
            val hazards = existingHazards
                .filter { it.fetchType != HazardFetchType.ID }
            (newHazards + hazards).distinctBy { it.id }.also { updateHazardAnnotationStates(it) }
                .filter { !hiddenHazardIds.contains(it.id) }
        }
    }

    /** Replaces old hazard with a new hazard with the same id. */
    private fun updateHazard(newHazard: Hazard) {
        // A hazard is updated in the route list only if the list already holds it; new hazards go
        // only into the main list.
        if (_aroundRouteHazards.value.any { it.id == newHazard.id }) {
            _aroundRouteHazards.update { routeHazards ->
                (listOf(newHazard) + routeHazards).distinctBy { it.id }.also { updateHazardAnnotationStates(it) }
                    .filter { !hiddenHazardIds.contains(it.id) }
            }
        }

        // Placing the new hazard first makes distinctBy keep it over the old copy with the same
        // id.
        _hazards.update { existingHazards: List<Hazard> ->
            (listOf(newHazard) + existingHazards).distinctBy { it.id }
                .also { updateHazardAnnotationStates(it) }
                .filter { !hiddenHazardIds.contains(it.id) }
        }
    }

    /**
     * Changes each given hazard object in place and returns nothing, so callers pass the list they
     * are about to store.
     */
    private fun updateHazardAnnotationStates(hazards: List<Hazard>) {
        hazards.forEach { hazard ->
            hazard.annotationState = when {
                // Interacted is checked first, so an id in both lists shows a check mark.
                interactedHazardIds.contains(hazard.id) -> HazardAnnotationState.CHECK_MARK
                interactableHazardIds.contains(hazard.id) -> HazardAnnotationState.QUESTION_MARK
                else -> HazardAnnotationState.NONE
            }
        }
    }

    // MARK: Network calls

    private fun getHazardsInBoundingBox(
        northEastCorner: Coordinate,
        southWestCorner: Coordinate,
        onError: () -> Unit
    ) {
        // onError runs when there is no token or when the response is an Error; a Success is
        // merged into the hazard list, and any other response does nothing.
        CoroutineScope(dispatcher).launch {
            val token = authTokenManager.authToken.value
            if (token == null) {
                onError()
                return@launch
            }
            val result =
                hazardsApi.getHazardsInBoundingBox(
                    token,
                    northEastCorner,
                    southWestCorner,
                    enabledTypes.value
                )
            if (result is HazardWarningsApi.HazardsResponse.Error) {
                onError()
            } else if (result is HazardWarningsApi.HazardsResponse.Success) {
                addHazardsFromBoundingBoxFetch(result.hazards, northEastCorner, southWestCorner)
            }
        }
    }

    /**
     * Entry point from ViewportFetcher for each viewport that needs loading.
     */
    override fun fetchWithViewport(
        northEastCorner: Coordinate,
        southWestCorner: Coordinate,
        viewportFetch: ViewportFetch
    ) {
        // removePreviousFetch is called with the same viewportFetch only when the fetch fails.
        getHazardsInBoundingBox(northEastCorner, southWestCorner) {
            removePreviousFetch(viewportFetch)
        }
    }

    fun resetUploadStatus() {
        // Call this after showing the result, so a later upload does not start from an old Success
        // or Error.
        _hazardUploadStatus.update { HazardUploadStatus.Idle }
    }

    /**
     * Error carries the server's errorBody; it is null when the request could not be sent.
     */
    sealed interface HazardUploadStatus {
        object Idle : HazardUploadStatus
        object Loading : HazardUploadStatus
        object Success : HazardUploadStatus
        data class Error(val errorBody: ErrorBody?) : HazardUploadStatus
    }
}
