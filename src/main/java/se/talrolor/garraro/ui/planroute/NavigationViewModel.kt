/*
 * Backs the turn-by-turn navigation screen by turning manager, repository and tracking-service
 * streams into LiveData and StateFlow values for the UI, and by holding per-trip statistics.
 * Construction starts the recenter state machine, navigation and explorer markers, and onCleared
 * undoes each of these. Info cards draw from an ordered list of NavigationInfo entries; the UI
 * moves through it with the wrap-around index helpers, skipping indexes already shown. A single
 * cancellable coroutine refreshes hazards along the current route. Most other methods pass calls
 * straight through to the injected managers.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.Timestamp
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.RiderState
import se.talrolor.garraro.data.local.NavigationInfo
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.machines.RecenterButtonUIState
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine
import se.talrolor.garraro.data.machines.RiderStateMachine
import se.talrolor.garraro.data.managers.AudioPlaybackManager
import se.talrolor.garraro.data.managers.AutoRecenterTimerManager
import se.talrolor.garraro.data.managers.ExplorerModeManager
import se.talrolor.garraro.data.managers.ExplorerPoiMarker
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.HazardWarningsManager
import se.talrolor.garraro.data.managers.NavigationManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.model.RouteSettings
import se.talrolor.garraro.data.model.TextToSpeechType
import se.talrolor.garraro.data.model.distanceTo
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository
import se.talrolor.garraro.data.utils.ExplorerPerimeters
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertShortLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableShortDistanceUnit
import se.talrolor.garraro.data.utils.getPresentableSpeedUnit
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.toDecimals
import se.talrolor.garraro.data.utils.toFormattedDataString
import se.talrolor.garraro.databinding.NavigationInfoCardBinding

class NavigationViewModel @Inject constructor
    (
    private val navigationManager: NavigationManager,
    internal val hazardWarningsRepository: HazardWarningsRepository,
    private val hazardWarningsManager: HazardWarningsManager,
    private val trackingPermissionRepository: TrackingPermissionRepository,
    private val mapSettingsRepository: MapSettingsRepository,
    private val audioPlaybackManager: AudioPlaybackManager,
    private val recenterButtonUIStateMachine: RecenterButtonUIStateMachine,
    private val autoRecenterTimerManager: AutoRecenterTimerManager,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val explorerModeManager: ExplorerModeManager,
) : ViewModel() {

    companion object {
        /**
         * Used for two checks in isRideLongEnough: timer seconds and number of recorded
         * coordinates must each be strictly greater than this.
         */
        private const val MIN_RIDE_DURATION = 10
    }

    // Kotlin runs init blocks and property initializers in declaration order, so this block runs
    // before the fields below exist. It must use only constructor parameters.
    init {
        recenterButtonUIStateMachine.startMachine()
        navigationManager.startNavigation()
        explorerModeManager.setMarkersVisible(true)
    }

    // reset() empties speeds, altitudes and accelerations but leaves distances as it is.
    val speeds: ArrayList<Double> = ArrayList()
    val altitudes: ArrayList<Double> = ArrayList()
    val accelerations: ArrayList<Double> = ArrayList()
    val distances: ArrayList<Double> = ArrayList()

    // Readable from outside but assignable only inside this class.
    var startTimestamp: Timestamp? = null
        private set

    // Both return to 0.0 in reset().
    private var minAltitude = 0.0
    private var maxAltitude = 0.0

    // Each Mutable backing field is private and exposed read-only, so only this class writes it.
    private val _distance = MutableLiveData(0.0)
    val distance: LiveData<Double> = _distance
    private val _speed = MutableLiveData(0.0)
    val speed: LiveData<Double> = _speed
    private val _timeElapsed = MutableLiveData(0.0)
    val timeElapsed: LiveData<Double> = _timeElapsed

    val coordinates: LiveData<List<Coordinate>> = TrackingService.coordinatesFlow.asLiveData()
    // Recomputed on every coordinate emission. It reads the altitude of the tracking manager's
    // latest location rather than the emitted list, and becomes null when no location is known.
    val altitude: MediatorLiveData<Double> = MediatorLiveData<Double>().apply {
        addSource(coordinates) { this.value = TrackingServiceManager.getLatestLocation()?.altitude }
    }

    val hazards: LiveData<List<Hazard>> = hazardWarningsRepository.visibleHazards.asLiveData()
    val showingHazardWarning = hazardWarningsManager.showingHazardWarning.asLiveData()
    val enabledHazardTypes = hazardWarningsRepository.enabledTypes
    val hazardUploadStatus = hazardWarningsRepository.hazardUploadStatus.asLiveData()
    // WhileSubscribed(5000) keeps the upstream collection running for five seconds after the last
    // collector leaves. An empty list is served until the first emission.
    val explorerMarkers = explorerModeManager.poiMarkers.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Starts at 500 and changes only while a hazard warning is showing and the coordinate list is
    // non-empty. An empty list returns early and keeps the old value. The distance is truncated,
    // so 123.9 becomes 123.
    val distanceToShowingHazard: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        value = 500
        addSource(coordinates) { coordinateList ->
            showingHazardWarning.value?.let { hazard ->
                val latestCoordinate = coordinateList.lastOrNull() ?: return@addSource
                value = hazard.coordinate.distanceTo(latestCoordinate).toInt()
            }
        }
    }
    val hazardWarningsEnabled = mapSettingsRepository.hazardWarnings.asLiveData()
    val voiceEnabled = mapSettingsRepository.voiceEnabled.asLiveData()

    private val _distanceRemaining = MutableLiveData(0.0)
    val distanceRemaining: LiveData<Double> = _distanceRemaining
    private val _durationRemaining = MutableLiveData(0.0)
    val durationRemaining: LiveData<Double> = _durationRemaining
    private val _upcomingBanner = MutableLiveData<PrimaryManeuver?>(null)
    val upcomingBanner: LiveData<PrimaryManeuver?> = _upcomingBanner

    val shouldStartAfterPermissionFlow = trackingPermissionRepository.shouldStartAfterPermissionFlow.asLiveData()

    val recenterButtonUIState: LiveData<RecenterButtonUIState> = recenterButtonUIStateMachine.currentState.asLiveData()
    // A StateFlow's tryEmit always succeeds and drops values equal to the current one.
    private val _isAnimatingMapCoveringUI = MutableStateFlow(false)
    val isAnimatingMapCoveringUI = _isAnimatingMapCoveringUI.asStateFlow()
    // Held so that starting a new refresh or calling cancelHazardsAroundRouteJob stops the
    // previous loop.
    private var hazardsAroundRouteJob: Job? = null

    // Both must be assigned before first read. Reading either earlier throws
    // UninitializedPropertyAccessException.
    lateinit var infoCardDataSource: HashMap<NavigationInfoCardBinding, LiveData<*>>
    lateinit var infoCardIndexes: HashMap<NavigationInfoCardBinding, Int>

    val routeSettings: StateFlow<RouteSettings> = navigationManager.routeSettings
    val routePreviewState: StateFlow<TripPlannerManager.RoutePreviewState> = navigationManager.routePreviewState
    val currentRoute: Flow<DirectionsRoute?> = navigationManager.currentRouteFlow

    // Kept in its own field so that remove and contains in the speed toggles find this exact
    // entry.
    private val speedNavigationInfo =
        NavigationInfo(speed, null, { getPresentableSpeed(it!!) }, { it!!.getPresentableSpeedUnit() }, R.string.Speed)
    // List order defines the info-card indexes, with speed at index 1. Its presentation lambdas
    // use !! and assume the source value is non-null when called.
    private val availableNavigationInfo: ArrayList<NavigationInfo<*>> = arrayListOf(
        NavigationInfo(durationRemaining, { getPresentableDurationRemaining() }, null, null, R.string.remaining),
        speedNavigationInfo,
        NavigationInfo(distanceRemaining, null, { getPresentableDistanceRemaining(it!!) }, { it!!.getPresentableDistanceUnit() }, R.string.remaining),
        NavigationInfo(altitude, null, { getPresentableAltitude(it!!) }, { it!!.getPresentableShortDistanceUnit() }, R.string.Altitude),
        NavigationInfo(upcomingBanner, null, null, null, R.string.Next),
        NavigationInfo(TrackingService.metersTraveled, null, { getPresentableDistance(it!!) }, { it!!.getPresentableDistanceUnit() }, R.string.driven),
        NavigationInfo(timeElapsed, { getPresentableTime() }, null, null, R.string.driven)
    )

    // Reverses the setup done in init and also stops the auto-recenter timer and clears route
    // hazards. viewModelScope is cancelled on clear, which ends the hazard refresh loop.
    override fun onCleared() {
        recenterButtonUIStateMachine.endMachine()
        autoRecenterTimerManager.stopManager()
        hazardWarningsRepository.clearAroundRouteHazards()
        explorerModeManager.setMarkersVisible(false)
        super.onCleared()
    }

    // A null timer or coordinate list counts as false. For example, 11 seconds with 12 points
    // returns true, while exactly 10 seconds returns false.
    fun isRideLongEnough(): Boolean {
        return TrackingService.timerInSeconds.value?.toInt()?.let { it > MIN_RIDE_DURATION } == true
                && TrackingService.coordinates.value?.size?.let { it > MIN_RIDE_DURATION } == true
    }

    fun getPresentableDistance(distanceUnit: DistanceUnit): String {
        // Throws if metersTraveled has no value yet.
        return toFormattedDataString(distanceUnit.convertLengthUnit(TrackingService.metersTraveled.value!!))
    }

    internal fun getPresentableSpeed(distanceUnit: DistanceUnit): String {
        // A missing speed shows as 0, rounded to no decimals.
        return toDecimals(distanceUnit.convertSpeedUnit(TrackingService.currentSpeed.value ?: 0.0), 0)
    }

    internal fun getPresentableTime(): String {
        // Throws if _timeElapsed holds null; it starts at 0.0.
        return secondsToElapsedTimeString(_timeElapsed.value!!)
    }

    internal fun getPresentableAltitude(distanceUnit: DistanceUnit): String {
        // Falls back to 0.0 while no location has given an altitude.
        return toFormattedDataString(distanceUnit.convertShortLengthUnit(altitude.value ?: 0.0))
    }

    internal fun getPresentableDistanceRemaining(distanceUnit: DistanceUnit): String {
        // Both remaining-value formatters use !! on fields that start at 0.0 and are never posted
        // null.
        return toFormattedDataString(distanceUnit.convertLengthUnit(_distanceRemaining.value!!))
    }

    internal fun getPresentableDurationRemaining(): String {
        return secondsToElapsedTimeString(_durationRemaining.value!!)
    }

    fun updateUpcomingBanner(newPrimaryManeuver: PrimaryManeuver?) {
        // postValue may be called from any thread; the value reaches observers later on the main
        // thread. If several posts arrive before dispatch, only the last one is delivered.
        _upcomingBanner.postValue(newPrimaryManeuver)
    }

    fun updateDistanceRemaining(distance: Double?) {
        // A null argument is ignored and the previous distance stays. The duration update below
        // works the same way.
        distance?.let { _distanceRemaining.postValue(it) }
    }

    fun updateDurationRemaining(duration: Double?) {
        duration?.let { _durationRemaining.postValue(it) }
    }

    fun setSpeed(speed: Double) {
        _speed.postValue(speed)
    }

    fun setTimeElapsed(seconds: Long) {
        _timeElapsed.postValue(seconds.toDouble())
    }

    fun updateShouldStartAfterPermissionFlow(shouldStart: Boolean?) {
        trackingPermissionRepository.setShouldStartAfterPermissionFlow(shouldStart)
    }

    // All posts are asynchronous, so observers may briefly see old values after this returns.
    fun reset() {
        speeds.clear()
        altitudes.clear()
        accelerations.clear()
        minAltitude = 0.0
        maxAltitude = 0.0

        _distance.postValue(0.0)
        _speed.postValue(0.0)
        _timeElapsed.postValue(0.0)
        _distanceRemaining.postValue(0.0)
        _durationRemaining.postValue(0.0)
    }

    fun removeSpeedFromInfoCards() {
        // Removing the entry shifts every later index down by one. Indexes stored elsewhere, such
        // as in infoCardIndexes, may then point to different entries.
        availableNavigationInfo.remove(speedNavigationInfo)
    }

    fun addSpeedToInfoCards() {
        // The contains check prevents a duplicate entry. Reinserting at 1 restores speed's
        // original position in the list.
        if (!availableNavigationInfo.contains(speedNavigationInfo)) {
            availableNavigationInfo.add(1, speedNavigationInfo)
        }
    }

    fun getNavigationInfo(index: Int): NavigationInfo<*> {
        // An index past the end, for example after speed was removed, falls back to the first
        // entry.
        return availableNavigationInfo.getOrNull(index) ?: availableNavigationInfo.first()
    }

    private fun getPreviousNavigationInfoIndex(index: Int): Int {
        // Steps backward and wraps from 0 to the last index.
        return if (index == 0) availableNavigationInfo.lastIndex else index - 1
    }

    // Steps backward past taken indexes. With seven entries, index 0 and taken [6, 5], it returns
    // 4. If every other index is taken, the loop stops on the start index and returns it.
    fun getPreviousNavigationInfoIndex(index: Int, taken: ArrayList<Int> = ArrayList()): Int {
        var prevIndex = getPreviousNavigationInfoIndex(index)
        while (prevIndex in taken && prevIndex != index) {
            prevIndex = getPreviousNavigationInfoIndex(prevIndex)
        }
        return prevIndex
    }

    private fun getNextNavigationInfoIndex(index: Int): Int {
        // Steps forward and wraps from the last index to 0.
        return if (index == availableNavigationInfo.lastIndex) 0 else index + 1
    }

    // Mirrors the previous-index search. With seven entries, index 2 and taken [3], it returns 4;
    // if all others are taken, it returns index.
    fun getNextNavigationInfoIndex(index: Int, taken: ArrayList<Int> = ArrayList()): Int {
        var nextIndex = getNextNavigationInfoIndex(index)
        while (nextIndex != index && nextIndex in taken) {
            nextIndex = getNextNavigationInfoIndex(nextIndex)
        }
        return nextIndex
    }

    // The first fetch runs immediately and later fetches every five minutes. A route without
    // geometry skips the fetch but keeps waiting, and the loop runs until it is cancelled.
    fun startHazardsAroundRouteJob(directionsRoute: DirectionsRoute) {
        hazardsAroundRouteJob?.cancel()
        hazardsAroundRouteJob = viewModelScope.launch {
            // Refresh the hazards along the route every five minutes
            while (true) {
                directionsRoute.geometry()?.let { hazardWarningsRepository.getHazardsAroundRoute(it, 20) }
                delay(5 * 60 * 1000L)
            }
        }
    }

    fun cancelHazardsAroundRouteJob() {
        hazardsAroundRouteJob?.cancel()
    }

    // Does nothing if no latest location is known. A stationary rider gets the callback with true
    // and no hazard is stored; otherwise an UNDEFINED hazard is added at the current position and
    // bearing, and the callback gets false.
    fun addHazard(shouldShowDefineCallback: (shouldShowDefineHazardDialog: Boolean) -> Unit) {
        UserCameraManager.latestLocation?.let {
            val coordinate = Coordinate(it)
            val bearing = TrackingServiceManager.getLastLocationBearing()
            if (RiderStateMachine.currentState.value == RiderState.STATIONARY) {
                shouldShowDefineCallback(true)
            } else {
                hazardWarningsRepository.addHazard(HazardType.UNDEFINED, coordinate, heading = bearing)
                shouldShowDefineCallback(false)
            }
        }
    }

    fun hideShowingHazardWarning(hazardId: String) {
        hazardWarningsManager.hideShowingHazardWarning(hazardId)
    }

    fun clearUserAddedHazardIds() {
        hazardWarningsRepository.clearUserAddedHazardIds()
    }

    fun clearHazardsAfterTracking() {
        hazardWarningsManager.clearWarningsAfterTracking()
    }

    // If voice is currently enabled, this only mutes speech and saves nothing. Otherwise it saves
    // the given flag. It throws if the setting has no value.
    fun toggleVoiceEnabled(enabled: Boolean) {
        if (mapSettingsRepository.voiceEnabled.value!!) {
            audioPlaybackManager.muteTextToSpeech()
        } else {
            mapSettingsRepository.saveVoiceEnabled(enabled)
        }
    }

    fun speakText(text: CharSequence, identifier: String, type: TextToSpeechType) {
        audioPlaybackManager.speakText(text, identifier, type)
    }

    fun startAutoRecenterManager(onTimerFinished: () -> Unit) {
        autoRecenterTimerManager.startManager(onTimerFinished)
    }

    fun getSecondsLeft(): Int {
        return autoRecenterTimerManager.getSecondsLeft()
    }

    fun updateIsAnimatingMapCoveringUI(isAnimating: Boolean) {
        // Called by the UI while it animates the map-covering UI.
        _isAnimatingMapCoveringUI.tryEmit(isAnimating)
    }

    fun invalidateHazardsCache() {
        hazardWarningsRepository.clearAllPreviousFetches()
    }

    fun resetHazardUploadStatus() {
        hazardWarningsRepository.resetUploadStatus()
    }

    fun explorerMarkerTapped(explorerPoiMarker: ExplorerPoiMarker) {
        explorerModeManager.selectExplorerPoiMarker(explorerPoiMarker)
    }

    fun setupExplorerPerimeters(perimeters: ExplorerPerimeters) {
        explorerModeManager.setupPerimeters(perimeters)
    }

    // Waypoints

    fun getNextWaypointIndex() = navigationManager.getNextWaypointIndex()

    // The waypoint methods below hand straight through to navigationManager, which owns all route
    // and waypoint state.
    fun getNextWaypoint(): WaypointModel? = navigationManager.getNextWaypoint()

    fun getLastWaypointIndex() = navigationManager.getLastWaypointIndex()

    fun setRemainingWaypoints(remaining: Int) {
        navigationManager.updateRemainingWaypoints(remaining)
    }

    // Asks navigationManager to go back to its latest correct route settings after an error.
    fun resetToLatestCorrectOnError() = navigationManager.resetToLatestCorrectSettings()

    fun endNavigation() {
        navigationManager.endNavigation()
    }

    fun skipWaypoint() {
        navigationManager.skipNextWaypoint()
    }

    fun handleOnOffRoute() {
        navigationManager.handleOnOffRoute()
    }

    // The value comes from Firebase Remote Config on each call.
    fun getSvedeaUIEnabled(): Boolean {
        return firebaseRemoteConfigManager.svedeaUIEnabled()
    }
}
