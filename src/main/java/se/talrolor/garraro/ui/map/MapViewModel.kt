/*
 * Backs the map screen by re-exposing flows from repositories and managers as LiveData or
 * StateFlow for the UI and forwarding user actions back to those managers. Ride stats live here in
 * LiveData fields and plain lists, and reset() clears them together. distanceToShowingHazard is
 * recomputed from each tracked coordinate emission while a hazard warning is showing. Recentering
 * has a start and a stop call, each guarded by a flag so that repeated calls do nothing. A
 * coroutine in viewModelScope refreshes interactable hazards each minute until it is cancelled or
 * the view model is cleared.
 */
package se.talrolor.garraro.ui.map

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.Timestamp

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import se.talrolor.garraro.data.enums.RiderState
import se.talrolor.garraro.data.extensions.distanceTo
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine
import se.talrolor.garraro.data.machines.RiderStateMachine
import se.talrolor.garraro.data.managers.AutoRecenterTimerManager
import se.talrolor.garraro.data.managers.ExplorerModeManager
import se.talrolor.garraro.data.managers.ExplorerPoiMarker
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.HazardWarningsManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.distanceTo
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.repositories.PlacesRepository
import se.talrolor.garraro.data.repositories.SegmentsRepository
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository
import se.talrolor.garraro.data.utils.ExplorerPerimeters
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.toFormattedDataString

/**
 * View model for the map screen: ride tracking stats, hazards, route planning, recentering and explorer markers.
 */
class MapViewModel @Inject constructor(
	private val hazardWarningsRepository: HazardWarningsRepository,
	private val hazardWarningsManager: HazardWarningsManager,
	private val trackingPermissionRepository: TrackingPermissionRepository,
	private val mapSettingsRepository: MapSettingsRepository,
	private val segmentsRepository: SegmentsRepository,
	private val placesRepository: PlacesRepository,
	private val recenterButtonUIStateMachine: RecenterButtonUIStateMachine,
	private val autoRecenterTimerManager: AutoRecenterTimerManager,
	private val tripPlannerManager: TripPlannerManager,
	private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
	private val explorerModeManager: ExplorerModeManager
) : ViewModel() {

	// region vars
	private val _distance = MutableLiveData(0.0)
	val distance: LiveData<Double> = _distance

	private val _speed = MutableLiveData(0.0)
	val speed: LiveData<Double> = _speed

	private val _timeElapsed = MutableLiveData(0.0) // seconds
	val timeElapsed: LiveData<Double> = _timeElapsed

	/**
	 * These lists are not observable, so changes to them notify nobody; reset() clears speeds,
	 * altitudes and accelerations.
	 */
	val speeds = arrayListOf<Double>()
	/**
	 * asLiveData collects the tracking flow only while this LiveData has an active observer.
	 */
	val coordinates = TrackingService.coordinatesFlow.asLiveData()
	val altitudes = arrayListOf<Double>()
	val accelerations = arrayListOf<Double>()
	val distances = arrayListOf<Double>()

	val hazardWarningsEnabled: LiveData<Boolean> = mapSettingsRepository.hazardWarnings.asLiveData()

	val hazards: LiveData<List<Hazard>> = hazardWarningsRepository.visibleHazards.asLiveData()
	val showingHazardWarning = hazardWarningsManager.showingHazardWarning.asLiveData()
	val hazardUploadStatus = hazardWarningsRepository.hazardUploadStatus
	val enabledHazardTypes: StateFlow<List<HazardType>> = hazardWarningsRepository.enabledTypes
	val selectedHazard = hazardWarningsRepository.selectedHazard.asLiveData()
	val selectedSegment = segmentsRepository.selectedSegment.asLiveData()
	val selectedPlace = placesRepository.selectedPlace
	val recenterButtonUIState = recenterButtonUIStateMachine.currentState.asLiveData()
	val hazardPolygons = hazardWarningsManager.hazardPolygons.asLiveData()

	/**
	 * Holds 500 until a coordinate arrives during a showing warning, and MediatorLiveData observes
	 * coordinates only while it has an active observer itself.
	 */
	val distanceToShowingHazard = MediatorLiveData<Int>().apply {
		value = 500
		addSource(coordinates) {
			// asLiveData fills value only while showingHazardWarning is observed, so the update is
			// skipped when it is null.
			showingHazardWarning.value?.let { hazard ->
				val location = it.lastOrNull() ?: return@addSource
				// toInt truncates, so 123.9 m becomes 123.
				value = hazard.coordinate.distanceTo(location).toInt()
			}
		}
	}
	val shouldStartAfterPermissionFlow =
		trackingPermissionRepository.shouldStartAfterPermissionFlow.asLiveData()

	private val _shouldShowRemoveBtn = MutableLiveData(false)
	val shouldShowRemoveBtn: LiveData<Boolean> = _shouldShowRemoveBtn
	// endregion

	private var interactableHazardsJob: Job? = null

	// region Route Planner
	var startTimestamp: Timestamp? = null
		private set

	/**
	 * Index 0 makes the new waypoint the route's start.
	 */
	fun addStartWaypoint(waypointModel: WaypointModel) =
		tripPlannerManager.addWaypoint(0, waypointModel)

	fun updateWaypoint(index: Int, waypoint: WaypointModel) =
		tripPlannerManager.updateWaypoint(index, waypoint)

	fun addStartWaypointToRoutePreview(waypointModel: WaypointModel) =
		tripPlannerManager.addStartWaypointToRoutePreview(waypointModel)

	fun clearEmptyWaypoints() = tripPlannerManager.clearEmptyWaypoints()

	fun setupInitialListIfEmpty() = tripPlannerManager.setupInitialListIfEmpty()

	fun previewRoute(route: Route) = tripPlannerManager.previewRoute(route)
	fun previewPlannedRoute(plannedRoute: PlannedRoute, isEditing: Boolean) =
		tripPlannerManager.previewPlannedRoute(plannedRoute, isEditing)

	fun isStartingAtUserPosition(): Boolean {
		// With no waypoints, or a first waypoint without a location, the route counts as starting
		// at the user.
		val waypoint = tripPlannerManager.routeSettings.value.waypoints.firstOrNull()?.location
			?: return true

		// Counts as the user's position within 100 m, so 80 m gives true and 150 m gives false; an
		// unknown user location gives false.
		return UserCameraManager.latestLocation?.let { waypoint.distanceTo(it) < 100.0 } ?: false
	}

	/**
	 * Only waypoints with a location count, so [A, empty, B] gives 2 and returns true.
	 */
	fun areWaypointsSearchable() =
		tripPlannerManager.routeSettings.value.waypoints.filter { it.location != null }.size >= 2

	fun clearPreviewAndSettings() = tripPlannerManager.clearPreviewAndSettings()

	/**
	 * A single waypoint within 100 m of the user gives false, so nothing needs calculating yet.
	 */
	fun shouldShowCalculateRoute() =
		areWaypointsSearchable() || !isStartingAtUserPosition()

	fun getSvedeaUIEnabled(): Boolean {
		return firebaseRemoteConfigManager.svedeaUIEnabled()
	}

	fun setShouldShowRemoveBtn(should: Boolean) {
		// postValue allows calls from any thread; rapid posts may reach observers only as the last
		// value.
		_shouldShowRemoveBtn.postValue(should)
	}

	val routePreviewState = tripPlannerManager.routePreviewState
	val routeSettings = tripPlannerManager.routeSettings
	val droppedPin = tripPlannerManager.droppedPin
	val polylineForCamera = tripPlannerManager.polylineForCamera
	// endregion

	fun setTimeElapsed(time: Long) {
		_timeElapsed.postValue(time.toDouble())
	}

	fun updateShouldStartAfterPermissionFlow(should: Boolean?) {
		trackingPermissionRepository.setShouldStartAfterPermissionFlow(should)
	}

	/**
	 * Both checks are strict and treat missing values as 0, so 10 seconds fails and 11 seconds
	 * with 11 coordinates passes.
	 */
	fun isRideLongEnough(): Boolean {
		return (TrackingService.timerInSeconds.value?.toInt() ?: 0) > MIN_RIDE_DURATION &&
			(TrackingService.coordinates.value?.size ?: 0) > MIN_RIDE_DURATION
	}

	fun getPresentableDistance(distanceUnit: DistanceUnit): String {
		// A missing distance is shown as zero in the chosen unit.
		val metersTraveled = TrackingService.metersTraveled.value ?: 0.0
		return convertLengthUnit(distanceUnit, metersTraveled).toFormattedDataString()
	}

	fun reset() {
		speeds.clear()
		altitudes.clear()
		accelerations.clear()
		minAltitude = 0.0
		maxAltitude = 0.0
		// Posting zeros makes observers redraw the cleared stats.
		_distance.postValue(0.0)
		_speed.postValue(0.0)
		_timeElapsed.postValue(0.0)
	}

	fun addHazard(shouldShowDefineCallback: ((show: Boolean) -> Unit)) {
		// Without a known location the method returns before invoking the callback.
		val location = UserCameraManager.latestLocation?.let(::Coordinate) ?: return
		val bearing = TrackingServiceManager.getLastLocationBearing()
		// A stationary rider is asked to define the hazard (callback true) and nothing is stored
		// yet; a moving rider gets an UNDEFINED hazard at the current location and bearing.
		if (RiderStateMachine.currentState.value == RiderState.STATIONARY) {
			shouldShowDefineCallback.invoke(true)
		} else {
			hazardWarningsRepository.addHazard(
				type = HazardType.UNDEFINED,
				coordinate = location,
				heading = bearing
			)
			shouldShowDefineCallback.invoke(false)
		}
	}

	fun clearUserAddedHazardIds() {
		hazardWarningsRepository.clearUserAddedHazardIds()
	}

	fun clearHazardsAfterTracking() {
		hazardWarningsManager.clearWarningsAfterTracking()
	}

	fun hideShowingHazardWarning(hazardId: String) {
		hazardWarningsManager.hideShowingHazardWarning(hazardId)
	}

	// region recenter
	private var isRecenterManagerAndMachinesStarted = false

	fun startRecenterManagerAndStateMachines(onTimerFinished: () -> Unit) {
		// The flag makes a second start ignore its callback, so the timer keeps the first one.
		if (isRecenterManagerAndMachinesStarted) return
		isRecenterManagerAndMachinesStarted = true

		recenterButtonUIStateMachine.startMachine()
		autoRecenterTimerManager.startManager(onTimerFinished)
	}

	fun stopRecenterManagerAndStateMachines() {
		// Stopping before any start does nothing, and a later start works again.
		if (!isRecenterManagerAndMachinesStarted) return
		isRecenterManagerAndMachinesStarted = false

		recenterButtonUIStateMachine.endMachine()
		autoRecenterTimerManager.stopManager()
	}

	fun getSecondsLeft() = autoRecenterTimerManager.getSecondsLeft()

	private val _isAnimatingMapCoveringUI = MutableStateFlow(false)
	val isAnimatingMapCoveringUI = _isAnimatingMapCoveringUI.asStateFlow()

	fun updateIsAnimatingMapCoveringUI(isAnimating: Boolean) {
		// tryEmit on a MutableStateFlow always succeeds, and emitting the current value again does
		// not notify collectors.
		_isAnimatingMapCoveringUI.tryEmit(isAnimating)
	}

	// endregion recenter

	private var maxAltitude = 0.0
	private var minAltitude = 0.0

	fun resetHazardUploadStatus() {
		hazardWarningsRepository.resetUploadStatus()
	}

	fun startInteractableHazardsJob() {
		// Cancelling first keeps a single refresh loop running even if this is called repeatedly.
		interactableHazardsJob?.cancel()
		// Refresh interactable hazards once a minute until cancelled
		interactableHazardsJob = viewModelScope.launch {
			while (true) {
				// Runs at once, then every 60 seconds; viewModelScope ends the loop when the view
				// model is cleared.
				hazardWarningsRepository.updateInteractableHazards()
				delay(60_000L)
			}
		}
	}

	fun cancelInteractableHazardsJob() {
		interactableHazardsJob?.cancel()
	}

	fun invalidateHazardsCache() {
		hazardWarningsRepository.clearAllPreviousFetches()
	}

	// Explorer Mode

	val explorerMarkers: StateFlow<List<ExplorerPoiMarker>> =
		explorerModeManager.poiMarkers.stateIn(
			viewModelScope, kotlinx.coroutines.flow.SharingStarted.WhileSubscribed(5000), emptyList()
		)

	fun explorerMarkerTapped(explorerPoiMarker: ExplorerPoiMarker) =
		explorerModeManager.selectExplorerPoiMarker(explorerPoiMarker)

	fun setupExplorerPerimeters(perimeters: ExplorerPerimeters) =
		explorerModeManager.setupPerimeters(perimeters)

	fun setupExplorerMarkersVisible(visible: Boolean) =
		explorerModeManager.setMarkersVisible(visible)

	companion object {
		// isRideLongEnough compares this against both timer seconds and the coordinate count.
		private const val MIN_RIDE_DURATION = 10 // seconds
	}
}
