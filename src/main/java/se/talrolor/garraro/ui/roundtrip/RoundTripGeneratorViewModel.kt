/*
 * Holds the round-trip generator screen's state (chosen direction, distance text, distance in
 * meters and starting waypoint) and passes avoidance toggles and generate requests to
 * TripPlannerManager, whose route settings and preview streams it exposes again. The distance is
 * stored twice: setDisplayedDistance keeps the text shown to the user, while setDistanceInMeters
 * feeds generation. fetchRoundTrip builds its settings from the meters value, the starting
 * waypoint and the direction, and does nothing until a waypoint has been set. Setters use
 * postValue, so a value read right after a setter may still be the old one until the main thread
 * applies it.
 */
package se.talrolor.garraro.ui.roundtrip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import javax.inject.Inject

import se.talrolor.garraro.data.enums.RoundTripDirection
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.utils.convertLengthUnitToMeter

class RoundTripGeneratorViewModel @Inject constructor(
    private val tripPlannerManager: TripPlannerManager
): ViewModel() {

    private val _selectedDirection = MutableLiveData(RoundTripDirection.RANDOM)
    val selectedDirection: LiveData<RoundTripDirection> get() = _selectedDirection

    private val _displayedDistance = MutableLiveData("")
    val displayedDistance: LiveData<String> get() = _displayedDistance

    private val _startingWaypoint = MutableLiveData<WaypointModel?>(null)
    val startingWaypoint: LiveData<WaypointModel?> get() = _startingWaypoint

    val routeSettings = tripPlannerManager.routeSettings
    val routePreviewState = tripPlannerManager.routePreviewState
    val routePreviewType = tripPlannerManager.routePreviewType

    val roundTripSettings = tripPlannerManager.roundTripSettings.asLiveData()

    /**
     * Position order of the previously selected direction, 1 if none was selected.
     */
    var previousDirectionOrder: Int = 1
        private set

    /**
     * Starts at 0, so generating before setDistanceInMeters is called uses the lower clamp of
     * 50,000 m.
     */
    private var distanceInMeters: Int = 0

    fun updateAvoidFerries(avoidFerries: Boolean) {
        tripPlannerManager.updateAvoidFerries(avoidFerries)
    }

    fun updateAvoidTolls(avoidTolls: Boolean) {
        tripPlannerManager.updateAvoidTolls(avoidTolls)
    }

    fun updateAvoidUnpaved(avoidUnpaved: Boolean) {
        tripPlannerManager.updateAvoidUnpaved(avoidUnpaved)
    }

    /**
     * Checks if the route currently being viewed is originated
     * from the round trip generator or not.
     */
    val isCurrentRouteRoundTrip: Boolean get() {
        // Reads the manager's current preview type, so it is false while that LiveData has no
        // value yet.
        return routePreviewType.value == TripPlannerManager.RoutePreviewType.ROUND_TRIP
    }

    fun fetchRoundTrip() {
        // Returns without fetching when no starting waypoint is available.
        val settings = getCurrentSettingsOnGenerate() ?: return
        tripPlannerManager.fetchRoundTrip(settings)
    }

    fun chooseDirection(roundTripDirection: RoundTripDirection) {
        // Reads the order of the direction being replaced before the new one is posted, and falls
        // back to 1, matching the initial value, if none is set.
        previousDirectionOrder = _selectedDirection.value?.getPositionOrderForUpArrow() ?: 1
        _selectedDirection.postValue(roundTripDirection)
    }

    fun setStartingPoint(waypoint: WaypointModel) {
        _startingWaypoint.postValue(waypoint)
    }

    fun setDisplayedDistance(distanceInUserPreferredUnit: String) {
        _displayedDistance.postValue(distanceInUserPreferredUnit)
    }

    fun setDistanceInMeters(distanceUnit: DistanceUnit, distance: Int) {
        // The converted length is narrowed to Int before storing; clamping happens later, in
        // getCurrentSettingsOnGenerate.
        distanceInMeters = convertLengthUnitToMeter(
            value = distance,
            distanceUnit = distanceUnit,
        ).toInt()
    }

    fun getCurrentSettingsOnGenerate(): RoundTripSettings? {
        // Keeps the distance between 50 km and 300 km: 20,000 becomes 50,000, 400,000 becomes
        // 300,000 and 120,000 stays as it is.
        val distanceInMeters = distanceInMeters.coerceIn(50_000, 300_000)
        val startingWaypoint = this.startingWaypoint.value ?: return null
        // Passes the direction's degrees, which are null only if selectedDirection holds no value;
        // it starts as RANDOM.
        val selectedDirectionOrderRaw = selectedDirection.value?.degrees

        return RoundTripSettings(
            startingWaypoint,
            distanceInMeters,
            selectedDirectionOrderRaw
        )
    }
}
