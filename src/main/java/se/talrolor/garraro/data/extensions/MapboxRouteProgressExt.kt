/*
 * Helpers that read the current leg and step position from Mapbox navigation progress and collect
 * the legs and steps still ahead. The step list is the rest of the current leg followed by every
 * later leg. The distance helper uses that list to decide whether the next maneuver's length is
 * added to what remains of the current step.
 */
package se.talrolor.garraro.data.extensions

import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.navigation.base.trip.model.RouteProgress

/**
 * Returns -1 when no leg progress is available.
 */
fun RouteProgress.getCurrentLegIndex(): Int {
    return currentLegProgress?.legIndex ?: -1
}

fun RouteProgress.getCurrentStepIndex(): Int {
    return currentLegProgress?.currentStepProgress?.stepIndex ?: -1
}

fun RouteProgress.getRemainingLegs(): List<RouteLeg>? {
    return try {
        // With index -1 this yields every leg, and any exception, such as an out-of-range index,
        // yields null.
        route.legs()?.subList(getCurrentLegIndex() + 1, route.legs()!!.size)
    } catch (e: Exception) {
        null
    }
}

fun RouteProgress.getRemainingSteps(): List<LegStep>? {
    return try {
        val currentLeg = listOf(currentLegProgress?.routeLeg).filterNotNull()
        val remainingLegs = getRemainingLegs().orEmpty()

        (currentLeg + remainingLegs).flatMapIndexed { index, routeLeg ->
            return@flatMapIndexed when (index) {
                // Only the current leg, which comes first, skips the steps up to and including the
                // current step index.
                0 -> routeLeg.steps()?.subList(getCurrentStepIndex() + 1, routeLeg.steps()!!.size)
                else -> routeLeg.steps()
            } ?: emptyList()
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * When the next step is a roundabout or rotary, its distance is added
 * to the distance remaining on the current step.
 */
fun RouteProgress.getAdjustedDistanceToNextInstruction(): Double? {
    val currentStepProgress = currentLegProgress?.currentStepProgress
    val remainingSteps = getRemainingSteps()

    // Falls back to the current step's remaining distance only when there is no next step.
    return remainingSteps?.firstOrNull()?.let { step ->
        val includeStepDistance = step.maneuver().type() in listOf(
            "roundabout",
            "rotary"
        )

        val additionalDistance = when {
            includeStepDistance -> step.distance()
            else -> 0.0
        }

        // This return leaves the function, so with a next step but no step progress the result is
        // null, e.g. 120 m remaining plus a 40 m roundabout step gives 160.
        return currentStepProgress?.let {
            it.distanceRemaining + additionalDistance
        }
    } ?: currentStepProgress?.distanceRemaining?.toDouble()
}
