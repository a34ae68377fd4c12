/*
 * Decides which nearby hazard to warn the rider about, using successive location fixes. Each call
 * to updateHazardsNearby runs one coroutine at a time. It builds a forward cone from the fix's
 * bearing and keeps the repository's enabled hazards that are within 1000 m and not suppressed. It
 * then emits at most one new warning per run into showingHazardWarning and may speak it. Three ID
 * lists and previousCoordinate carry state from run to run, fetchHazardsDuringTracking refreshes
 * the repository at most once a minute, and clearWarningsAfterTracking resets everything.
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.navigation.utils.internal.toPoint
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfTransformation
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.enums.RiderState
import se.talrolor.garraro.data.extensions.moved
import se.talrolor.garraro.data.machines.RiderStateMachine
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.TextToSpeechType
import se.talrolor.garraro.data.model.distanceTo
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.utils.BuildTrack
import se.talrolor.garraro.data.utils.currentBuildTrack

/**
 * As a singleton, the ID lists and flows below are shared by every caller for the whole process.
 */
@Singleton
class HazardWarningsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val hazardWarningsRepository: HazardWarningsRepository,
    private val audioPlaybackManager: AudioPlaybackManager,
    private val mapSettingsRepository: MapSettingsRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Says how the distance to a hazard changed between the previous run's fix and the current
     * one; calculateApproachState chooses the value.
     */
    enum class ApproachState { INCREASING, DECREASING, UNCHANGED, UNKNOWN }

    /**
     * getConePolygon publishes its debug shapes to hazardPolygons only on the DEBUG and FISH build
     * tracks.
     */
    private val showPolygon =
        currentBuildTrack == BuildTrack.DEBUG || currentBuildTrack == BuildTrack.FISH

    /**
     * Holds the hazard currently displayed, or null when none is shown. The run coroutine and
     * hideShowingHazardWarning both write it.
     */
    private val _showingHazardWarning = MutableStateFlow<Hazard?>(null)
    val showingHazardWarning: StateFlow<Hazard?> = _showingHazardWarning.asStateFlow()

    private val _hazardPolygons = MutableStateFlow<List<Polygon>> (emptyList())
    val hazardPolygons: StateFlow<List<Polygon>> = _hazardPolygons.asStateFlow()

    /**
     * Holds IDs of hazards the rider came within CHECKED_DISTANCE of; leaving that radius
     * afterwards counts as passing them.
     */
    private val checkedHazardIds = mutableListOf<String>()
    /**
     * These IDs are filtered out of every run. Passed hazards stay here until
     * clearWarningsAfterTracking; dismissed hazards stay for 10 s.
     */
    private val warnedHazardIds = mutableListOf<String>()
    /**
     * Holds IDs already spoken. An ID is removed once the rider is beyond the voice threshold, so
     * approaching the hazard again can speak it again.
     */
    private val voicePromptWarnedHazardIds = mutableListOf<String>()

    /**
     * This is non-null while a run is in flight, and the run sets it back to null as its last
     * step.
     */
    private var hazardsNearbyJob: Job? = null
    /**
     * The loop and handleCloseHazardChecking both set this flag; when it is true after the loop,
     * the repository refreshes its current hazards once.
     */
    private var shouldUpdateHazards = false

    /**
     * Holds the fix from the previous run. It is null before the first run and after clearing, so
     * every approach state is UNKNOWN and no warning can be shown in that run.
     */
    private var previousCoordinate: Coordinate? = null
    private var previousHazardsAroundTimestamp: Long = 0

    fun updateHazardsNearby(
        currentLocation: Location,
        isTurnByTurnActive: Boolean,
    ) {
        if (!mapSettingsRepository.hazardWarnings.value) return
        if (hazardsNearbyJob?.isCompleted == false) return // ensures that it only makes request when previous request is done

        // Android reports speed in m/s, and 5 m/s is assumed when there is no reading. The
        // distance is speed times the configured seconds, at least 30 m: 8 m/s × 6 s = 48 m, while
        // 3 m/s × 5 s = 15 m becomes 30 m. It is null when no seconds are set, so the default
        // distances apply.
        val speedMps = if (currentLocation.hasSpeed()) currentLocation.speed else 5f
        val customVoicePromptDistance =
            mapSettingsRepository.hazardSecondsToWarning?.let { seconds ->
                (speedMps * seconds).toInt().coerceAtLeast(30)
            }

        // Each call launches in a fresh scope on the injected dispatcher, so the job is bound to
        // no lifecycle.
        hazardsNearbyJob = CoroutineScope(dispatcher).launch {
            val currentCoordinate = Coordinate(currentLocation.latitude, currentLocation.longitude)

            val conePolygon = getConePolygon(currentLocation, customVoicePromptDistance)

            // The list is sorted nearest first, so a lower index means a closer hazard; during
            // turn-by-turn only hazards around the route are used.
            val hazardsNearby =
                if (isTurnByTurnActive) {
                    hazardWarningsRepository.getCurrentEnabledAroundRouteHazardTypeHazards(true)
                } else {
                    hazardWarningsRepository.getCurrentEnabledHazardTypeHazards(true)
                }
                    .filter { it.coordinate.distanceTo(currentCoordinate) < NEARBY_HAZARDS_DISTANCE }
                    .filterNot { warnedHazardIds.contains(it.id) }
                    .sortedBy { it.coordinate.distanceTo(currentCoordinate) }

            // This is -1 when nothing is shown or when the shown hazard has dropped out of the
            // filtered list.
            var showingHazardIndex =
                hazardsNearby.indexOfFirst { it.id == _showingHazardWarning.value?.id }

            shouldUpdateHazards = false
            hazardsNearby.forEachIndexed { index, hazard ->
                val hazardDistance = hazard.coordinate.distanceTo(currentCoordinate)
                val approachState = calculateApproachState(currentCoordinate, hazard)
                val isShowingHazard =
                    _showingHazardWarning.value?.id == hazard.id

                handleCloseHazardChecking(hazardDistance, hazard)
                handleVoicePromptReset(hazardDistance, hazard, customVoicePromptDistance)

                // A new warning needs all of these: the hazard is not already shown, nothing is
                // shown or it is closer than the shown one, the rider is approaching it, and it
                // lies inside the cone.
                if (
                    !isShowingHazard &&
                    (isNotShowingWarning(showingHazardIndex) || index < showingHazardIndex) &&
                    approachState == ApproachState.DECREASING &&
                    isWithinConePolygon(hazard, conePolygon)
                ) {
                    // The index moves to this hazard even when stationary, so farther hazards
                    // later in this run cannot take the warning.
                    showingHazardIndex = index

                    // don't emit approaching HazardWarning when app is stationary
                    if (RiderStateMachine.currentState.value != RiderState.STATIONARY) {
                        _showingHazardWarning.emit(hazard)
                        // Speech is tried only here, in the run where the hazard becomes the shown
                        // warning.
                        checkIfShouldSpeakVoicePrompt(
                            hazardDistance,
                            hazard,
                            customVoicePromptDistance,
                        )
                        hazardWarningsRepository.setHazardToInteractable(hazard)
                        shouldUpdateHazards = true
                    }
                }
                // A shown hazard is hidden only when the rider is moving away from it and is more
                // than 15 m off; within 15 m it stays shown even while receding.
                if (
                    isShowingHazard &&
                    approachState == ApproachState.INCREASING &&
                    hazardDistance > CHECKED_DISTANCE
                ) {
                    _showingHazardWarning.emit(null)
                }
            }
            val currentShownHazard = _showingHazardWarning.value
            // This clears a warning whose hazard has left the list, for example because it is now
            // warned or lies beyond 1000 m.
            if (currentShownHazard != null && !hazardsNearby.contains(currentShownHazard))
                _showingHazardWarning.emit(null)

            if (shouldUpdateHazards) hazardWarningsRepository.updateCurrentHazards()
            // The current fix is saved so the next run can compare distances against it for the
            // approach state.
            previousCoordinate = currentCoordinate
            hazardsNearbyJob = null
        }
    }

    /**
     * The warning is hidden only if it still shows hazardId, and update checks the ID again in
     * case a different hazard was emitted in between.
     */
    fun hideShowingHazardWarning(hazardId: String) {
        if (_showingHazardWarning.value?.id == hazardId) {
            _showingHazardWarning.update { current ->
                if (current?.id == hazardId) null else current
            }
            startHasBeenWarnedTimer(hazardId)
        }
    }

    /**
     * The dismissed hazard is filtered out of runs for secondsDelay (10 s by default), after which
     * it can be warned again.
     */
    private fun startHasBeenWarnedTimer(hazardId: String, secondsDelay: Int = 10) {
        warnedHazardIds.add(hazardId)

        CoroutineScope(dispatcher).launch {
            delay(secondsDelay * 1000L)
            warnedHazardIds.remove(hazardId)
        }
    }

    fun clearWarningsAfterTracking() {
        _showingHazardWarning.value = null
        checkedHazardIds.clear()
        warnedHazardIds.clear()
        voicePromptWarnedHazardIds.clear()
        previousCoordinate = null
        previousHazardsAroundTimestamp = 0
        _hazardPolygons.value = emptyList()
        hazardWarningsRepository.clearUserAddedHazardIds()
    }

    /**
     * The first call after clearing always fetches because the timestamp is 0. Later calls fetch
     * hazards within 4000 m only when at least 60,000 ms have passed.
     */
    fun fetchHazardsDuringTracking(currentLocation: Location) {
        if (!mapSettingsRepository.hazardWarnings.value) return

        val currentTime = System.currentTimeMillis()

        val interval = 60 * 1000 // 1 minute

        if (currentTime - previousHazardsAroundTimestamp >= interval) {
            hazardWarningsRepository.getHazardsAround(
                Coordinate(
                    currentLocation.latitude,
                    currentLocation.longitude,
                ),
                HAZARD_AROUND_DISTANCE)
            previousHazardsAroundTimestamp = currentTime
        }
    }

    private fun checkIfShouldSpeakVoicePrompt(
        distanceToHazard: Float,
        hazard: Hazard,
        customVoicePromptDistance: Int? = null,
    ) {
        // A hazard is spoken only once, until handleVoicePromptReset removes its ID. At exactly
        // the threshold it is neither spoken nor reset.
        if (distanceToHazard < (customVoicePromptDistance ?: VOICE_PROMPT_DISTANCE) &&
            !voicePromptWarnedHazardIds.contains(hazard.id)
        ) {
            speakHazardVoiceWarning(hazard)
            voicePromptWarnedHazardIds.add(hazard.id)
        }
    }

    private fun handleVoicePromptReset(
        distanceToHazard: Float,
        hazard: Hazard,
        customVoicePromptDistance: Int? = null,
    ) {
        if (distanceToHazard > (customVoicePromptDistance ?: VOICE_PROMPT_DISTANCE)) {
            voicePromptWarnedHazardIds.remove(hazard.id)
        }
    }

    /**
     * The first fix within 15 m marks the hazard checked and interactable. The first fix beyond 15
     * m after that marks it warned and logs it as passed. Warned hazards are filtered out of the
     * next run, so each pass is logged once.
     */
    private fun handleCloseHazardChecking(distanceToHazard: Float, hazard: Hazard) {
        if (distanceToHazard < CHECKED_DISTANCE) {
            if (!checkedHazardIds.contains(hazard.id)) {
                checkedHazardIds.add(hazard.id)
                hazardWarningsRepository.setHazardToInteractable(hazard)
                shouldUpdateHazards = true
            }
        } else if (checkedHazardIds.contains(hazard.id)) {
            warnedHazardIds.add(hazard.id)
            MixpanelService.Event.HazardWarnings.passedHazardWarning(context, hazard)
        }
    }

    private fun calculateApproachState(
        currentCoordinate: Coordinate,
        hazard: Hazard,
    ): ApproachState {
        val previousCoordinate = previousCoordinate ?: return ApproachState.UNKNOWN
        val previousDistance = previousCoordinate.distanceTo(hazard.coordinate)
        val currentDistance = currentCoordinate.distanceTo(hazard.coordinate)
        val distanceDiff = currentDistance - previousDistance

        // For example, going from 120 m to 110 m gives -10, which is DECREASING, and going from
        // 100 m to 103 m gives +3, which is UNCHANGED. A difference of exactly 5 or exactly -2
        // ends in UNKNOWN.
        return when {
            distanceDiff > 5f -> ApproachState.INCREASING
            distanceDiff < -2f -> ApproachState.DECREASING
            distanceDiff < 5f && distanceDiff > -2f -> ApproachState.UNCHANGED
            else -> ApproachState.UNKNOWN
        }
    }

    private fun speakHazardVoiceWarning(hazard: Hazard) {
        audioPlaybackManager.speakText(
            text = context.getString(hazard.type.voicePromptStringResourceId),
            id = hazard.id,
            type = TextToSpeechType.HAZARD,
        )
    }

    private fun isNotShowingWarning(showingHazardIndex: Int): Boolean = showingHazardIndex == -1

    /**
     * With no cone there is no bearing to test against, so no hazard counts as inside.
     */
    private fun isWithinConePolygon(hazard: Hazard, conePolygon: Polygon?): Boolean =
        TurfJoins.inside(hazard.coordinate.toPoint(), conePolygon ?: return false)

    private fun getConePolygon(currentLocation: Location, customVoicePromptDistance: Int?): Polygon? {
        // Without a bearing there is no direction to face, so no new warning can be shown in this
        // run.
        if (!currentLocation.hasBearing()) return null

        val distanceMeters = customVoicePromptDistance ?: WARNING_DISTANCE

        // Longer cones are narrower. The ranges are inclusive, so a shared boundary goes to the
        // first match: 50 gives 110°, and 120 gives 55°. Distances above 1000 fall back to 40°.
        val angleDeg = customVoicePromptDistance?.let { distance ->
            when (distance) {
                in range(0,50) -> 110
                in range(50, 100) -> 80
                in range(100,150) -> 55
                in range(150,250) -> 30
                in range(250,1000) -> 20
                else -> HAZARD_AHEAD_ANGLE
            }
        } ?: HAZARD_AHEAD_ANGLE

        // Generate cone points
        val coneLocations = listOf(
            currentLocation,
            currentLocation.moved( 10f / 2, (currentLocation.bearing - 90) % 360),

            currentLocation.moved(
                distanceMeters.toFloat(),
                (currentLocation.bearing - angleDeg / 2) % 360
            ),
            currentLocation.moved(
                distanceMeters.toFloat(),
                (currentLocation.bearing - angleDeg / 4) % 360
            ),

            currentLocation.moved(
                distanceMeters.toFloat(),
                currentLocation.bearing
            ),

            currentLocation.moved(
                distanceMeters.toFloat(),
                (currentLocation.bearing + angleDeg / 4) % 360
            ),
            currentLocation.moved(
                distanceMeters.toFloat(),
                (currentLocation.bearing + angleDeg / 2) % 360
            ),

            currentLocation.moved( 10f / 2, (currentLocation.bearing + 90) % 360),

            currentLocation
        )

        // The ring runs from the origin to a point 5 m to the left of the bearing, then through
        // five points at full length at −a/2, −a/4, 0, +a/4 and +a/2. It then goes to 5 m on the
        // right and repeats the origin to close the ring. The angle divisions are integer, so 55°
        // gives offsets of 27° and 13°.
        val conePolygon = Polygon.fromLngLats(
            listOf(coneLocations.map { Point.fromLngLat(it.longitude, it.latitude) })
        )

        if (showPolygon) {
            // These circles show the cone length, the 15 m check radius and the voice threshold,
            // for drawing on the map.
            val fullCircle = TurfTransformation.circle(currentLocation.toPoint(), distanceMeters.toDouble(), "meters")
            val checkedHazardCircle = TurfTransformation.circle(currentLocation.toPoint(), CHECKED_DISTANCE.toDouble(), "meters")
            val voicePromptCircle = TurfTransformation.circle(currentLocation.toPoint(), (customVoicePromptDistance ?: VOICE_PROMPT_DISTANCE).toDouble(), "meters")
            // With a speed-based distance only the check circle and the cone are published;
            // otherwise all three circles and the cone are.
            if (customVoicePromptDistance != null) {
                _hazardPolygons.value = listOf(checkedHazardCircle, conePolygon)
            } else {
                _hazardPolygons.value = listOf(fullCircle, checkedHazardCircle, voicePromptCircle, conePolygon)
            }
        }

        return conePolygon
    }

    /**
     * Returns an inclusive range, so both ends match in the when above.
     */
    private fun range(from: Int, to: Int): IntRange = from..to

    companion object {
        // This is in meters, the unit passed to the circle call, and is the radius for counting a
        // hazard as reached and then passed.
        private const val CHECKED_DISTANCE = 15
        private const val NEARBY_HAZARDS_DISTANCE = 1000 // used when checking hazards in the area
        private const val WARNING_DISTANCE =
            500 // default cone length when no custom distance is set
        private const val VOICE_PROMPT_DISTANCE =
            100
        private const val HAZARD_AHEAD_ANGLE =
            40 // what angle hazards ahead should be checked in (left & right)
        private const val HAZARD_AROUND_DISTANCE = 4000 // radius when fetching hazards around
    }
}
