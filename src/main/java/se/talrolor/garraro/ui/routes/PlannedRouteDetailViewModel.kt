/*
 * Holds the editable state of one planned route for a detail screen, with one LiveData pair per
 * field. The route comes from the trip planner manager at construction, but the per-field values
 * keep their defaults until setPlannedRoute copies the route into them. The UI then changes fields
 * through the update methods, and savePlannedRouteChanges writes them back onto the same route
 * object. The change checks compare the fields either with that route or with the manager's
 * original route. Every setter uses postValue, so new values become visible on the main thread
 * only after the posted update runs.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.Timestamp
import javax.inject.Inject
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.PlannedRouteAvoid

/** View model for editing a planned route */
class PlannedRouteDetailViewModel @Inject constructor(
    private val tripPlannerManager: TripPlannerManager
) : ViewModel() {
    // Overall states
    private val _plannedRoute = MutableLiveData<PlannedRoute?>()
    val plannedRoute: LiveData<PlannedRoute?> get() = _plannedRoute

    private val _startTimestamp = MutableLiveData<Timestamp?>(null)
    val startTimestamp: LiveData<Timestamp?> = _startTimestamp

    private val _endTimestamp = MutableLiveData<Timestamp?>(null)
    val endTimestamp: LiveData<Timestamp?> = _endTimestamp

    private val _isFullDay = MutableLiveData<Boolean>(false)
    val isFullDay: LiveData<Boolean> = _isFullDay

    private val _roadType = MutableLiveData<RoadType?>(RoadType.AVOID_HIGHWAY)
    val roadType: LiveData<RoadType?> = _roadType

    private val _name = MutableLiveData<String>("")
    val name: LiveData<String> = _name

    private val _description = MutableLiveData<String>("")
    val description: LiveData<String> = _description

    private val _region = MutableLiveData<String>("")
    val region: LiveData<String> = _region

    private val _distance = MutableLiveData<Double>(0.0)
    val distance: LiveData<Double> get() = _distance

    private val _duration = MutableLiveData<Double>(0.0)
    val duration: LiveData<Double> get() = _duration

    private val _lineStringForMapDetails = MutableLiveData<String?>(null)
    val lineStringForMapDetails: LiveData<String?> get() = _lineStringForMapDetails

    private val _waypoints = MutableLiveData<ArrayList<WaypointModel>>(ArrayList())
    val waypoints: LiveData<ArrayList<WaypointModel>> get() = _waypoints

    private val _avoidFerries = MutableLiveData(false)
    val avoidFerries: LiveData<Boolean> get() = _avoidFerries

    private val _avoidTolls = MutableLiveData(false)
    val avoidTolls: LiveData<Boolean> get() = _avoidTolls

    private val _avoidUnpaved = MutableLiveData(false)
    val avoidUnpaved: LiveData<Boolean> get() = _avoidUnpaved

    private val _routingPoints = MutableLiveData<List<Coordinate>?>(null)
    val routingPoints: LiveData<List<Coordinate>?> get() = _routingPoints

    private val _waypointIndices = MutableLiveData<List<Int>?>(null)
    val waypointIndices: LiveData<List<Int>?> get() = _waypointIndices

    /**
     * Prefers the route being edited and falls back to one built from the current planner
     * settings; the map polyline is filled only when the preview state is a Success, and otherwise
     * stays null.
     */
    init {
        _plannedRoute.value =
            tripPlannerManager.getEditedPlannedRoute() ?: tripPlannerManager.getPlannedRouteFromCurrentSettings()

        _lineStringForMapDetails.value =
            (tripPlannerManager.routePreviewState.value as? TripPlannerManager.RoutePreviewState.Success)?.routePreview?.polyline
    }

    /**
     * Copies every field of the given route into the editable LiveData values. The waypoints are
     * copied into a new ArrayList, so later edits through replaceWaypoint change that copy rather
     * than the route's own list. The avoid list becomes three booleans, one per PlannedRouteAvoid
     * value.
     */
    fun setPlannedRoute(plannedRoute: PlannedRoute) {
        _plannedRoute.postValue(plannedRoute)

        _startTimestamp.postValue(plannedRoute.startTimestamp)
        _endTimestamp.postValue(plannedRoute.endTimestamp)
        _isFullDay.postValue(plannedRoute.isFullDay)

        _roadType.postValue(plannedRoute.roadType)

        _waypoints.postValue(ArrayList(plannedRoute.waypoints))
        _distance.postValue(plannedRoute.distance.toDouble())
        _duration.postValue(plannedRoute.duration.toDouble())

        _name.postValue(plannedRoute.name)
        _description.postValue(plannedRoute.description)
        _region.postValue(plannedRoute.region)

        _avoidFerries.postValue(plannedRoute.avoid.contains(PlannedRouteAvoid.FERRY))
        _avoidTolls.postValue(plannedRoute.avoid.contains(PlannedRouteAvoid.TOLL))
        _avoidUnpaved.postValue(plannedRoute.avoid.contains(PlannedRouteAvoid.UNPAVED))
    }

    /**
     * Discards pending edits by copying the held route back into the fields; it requires a
     * non-null route.
     */
    fun resetPlannedRoute() {
        setPlannedRoute(_plannedRoute.value!!)
    }

    /**
     * Writes each non-null field onto the held route and posts that same object again so observers
     * are notified; it returns null only when no route is held.
     */
    fun savePlannedRouteChanges(): PlannedRoute? {
        val plannedRoute = _plannedRoute.value
        _startTimestamp.value?.let { plannedRoute?.startTimestamp = it }
        _endTimestamp.value?.let { plannedRoute?.endTimestamp = it }
        _isFullDay.value?.let { plannedRoute?.isFullDay = it }
        // Only keep waypoints with a non-null location
        _waypoints.value?.let { waypoints -> plannedRoute?.waypoints =
            ArrayList(waypoints.filter { it.location != null }) }

        // Distance and duration are truncated to whole numbers, for example 1234.9 becomes 1234.
        _distance.value?.let { plannedRoute?.distance = it.toLong() }
        _duration.value?.let { plannedRoute?.duration = it.toLong() }
        _name.value?.let { plannedRoute?.name = it }
        _description.value?.let { plannedRoute?.description = it }
        _region.value?.let { plannedRoute?.region = it }

        _roadType.value?.let { plannedRoute?.roadType = it }

        // Routing points and waypoint indices are kept only for curvy road types; for any other
        // type, or a null one, both are cleared.
        if (_roadType.value?.isCurvy == true) {
            _routingPoints.value?.let { plannedRoute?.routingPoints = ArrayList(it) }
            _waypointIndices.value?.let { plannedRoute?.waypointIndices = ArrayList(it) }
        } else {
            plannedRoute?.routingPoints = null
            plannedRoute?.waypointIndices = null
        }

        // Rebuilt from the three flags in the fixed order ferry, toll, unpaved; with ferries and
        // unpaved on, the list is [FERRY, UNPAVED].
        plannedRoute?.avoid = listOfNotNull(
            if (_avoidFerries.value == true) PlannedRouteAvoid.FERRY else null,
            if (_avoidTolls.value == true) PlannedRouteAvoid.TOLL else null,
            if (_avoidUnpaved.value == true) PlannedRouteAvoid.UNPAVED else null,
        )


        plannedRoute?.let { _plannedRoute.postValue(it) }

        return plannedRoute
    }


    /**
     * Replaces the waypoint at position when one exists there, and otherwise inserts it. With
     * three waypoints, position 1 replaces the second and position 3 appends; a position above the
     * size makes add throw. The list is changed in place and the same instance is posted.
     */
    fun replaceWaypoint(position: Int, waypointModel: WaypointModel) {
        val waypoints = _waypoints.value!!
        if (waypoints.size > position) {
            waypoints.removeAt(position)
        }
        waypoints.add(position, waypointModel)
        _waypoints.postValue(waypoints)
    }

    /**
     * True when any info field differs from the held route. Because updates use postValue, a
     * change that was posted but not yet applied is not seen here.
     */
    fun hasRouteInfoChanged(): Boolean {
        return _startTimestamp.value != _plannedRoute.value?.startTimestamp ||
                _endTimestamp.value != _plannedRoute.value?.endTimestamp ||
                _description.value != _plannedRoute.value?.description ||
                _name.value != _plannedRoute.value?.name ||
                _isFullDay.value != _plannedRoute.value?.isFullDay ||
                _region.value != _plannedRoute.value?.region
    }

    /**
     * True when the manager has no original route to compare against.
     */
    val isEditingInfo: Boolean get() {
        return tripPlannerManager.originalPlannedRoute == null
    }

    /**
     * Compares the route-shaping settings with the manager's original route, and is false when
     * there is none. Waypoints are compared only by their non-null locations, in order, so a
     * waypoint without a location counts as absent. A missing avoid list on the original counts as
     * every flag off.
     */
    fun hasRouteWaypointsChanged(): Boolean {
        if (tripPlannerManager.originalPlannedRoute == null) return false

        val waypointsLocation = _waypoints.value?.mapNotNull { it.location }
        val originalWaypointsLocation =
            tripPlannerManager.originalPlannedRoute?.waypoints?.mapNotNull { it.location }



        return waypointsLocation != originalWaypointsLocation ||
                _roadType.value != tripPlannerManager.originalPlannedRoute?.roadType ||
                _avoidFerries.value != (tripPlannerManager.originalPlannedRoute?.avoid?.contains(
                    PlannedRouteAvoid.FERRY) ?: false) ||
                _avoidTolls.value != (tripPlannerManager.originalPlannedRoute?.avoid?.contains(
                    PlannedRouteAvoid.TOLL) ?: false) ||
                _avoidUnpaved.value != (tripPlannerManager.originalPlannedRoute?.avoid?.contains(
                    PlannedRouteAvoid.UNPAVED) ?: false)
    }

    fun updateStartTimestamp(newTimestamp: Timestamp) {
        _startTimestamp.postValue(newTimestamp)
    }

    fun updateEndTimestamp(newTimestamp: Timestamp) {
        _endTimestamp.postValue(newTimestamp)
    }

    fun updateIsFullDay(newIsFullDay: Boolean) {
        _isFullDay.postValue(newIsFullDay)
    }

    fun updateDistance(newDistance: Double) {
        _distance.postValue(newDistance)
    }

    fun updateDuration(newDuration: Double) {
        _duration.postValue(newDuration)
    }

    fun updateName(newName: String) {
        _name.postValue(newName)
    }

    fun updateDescription(newDescription: String) {
        _description.postValue(newDescription)
    }

    fun updateRegion(newRegion: String) {
        _region.postValue(newRegion)
    }
}
