// Stand-in for the Navigation SDK v2's RouteProgress, RouteLegProgress, RouteStepProgress and TripNotificationState (not
// served). Progress is worked out from a location: it is snapped to the route line with Turf; the current leg and step
// are where the distance travelled falls among the steps' distances; the banner and voice instructions are the step's
// ones due at the distance left in the step.
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc

class RouteStepProgress internal constructor(val stepIndex: Int, val step: LegStep, val distanceRemaining: Float)

class RouteLegProgress internal constructor(val legIndex: Int, val routeLeg: RouteLeg, val currentStepProgress: RouteStepProgress?)

/**
 * Only these fields are kept. The SDK's RouteProgress carries more, such as its progress state and
 * remaining waypoints.
 */
class RouteProgress internal constructor(
    val route: DirectionsRoute,
    val currentLegProgress: RouteLegProgress?,
    val distanceTraveled: Float,
    val distanceRemaining: Float,
    val durationRemaining: Double,
    val bannerInstructions: BannerInstructions?,
    val voiceInstructions: VoiceInstructions?,
    internal val distanceFromRoute: Double,
) {
    internal companion object {
        fun along(route: DirectionsRoute, location: Point): RouteProgress? {
            val line = LineString.fromPolyline(route.geometry() ?: return null, 6).coordinates()
            if (line.size < 2) return null
            val nearest = TurfMisc.nearestPointOnLine(location, line, TurfConstants.UNIT_METERS)
            val snapped = nearest.geometry() as Point
            val index = nearest.getNumberProperty("index").toInt()
            val traveled = TurfMeasurement.length(line.subList(0, index + 1) + snapped, TurfConstants.UNIT_METERS)
            val total = TurfMeasurement.length(line, TurfConstants.UNIT_METERS)
            val steps = route.legs().orEmpty().withIndex().flatMap { (legIndex, leg) ->
                leg.steps().orEmpty().withIndex().map { (stepIndex, step) -> Triple(legIndex, stepIndex, step) }
            }
            var stepEnd = 0.0
            val current = steps.firstOrNull { stepEnd += it.third.distance(); traveled < stepEnd } ?: steps.lastOrNull()
            val stepLeft = (stepEnd - traveled).coerceAtLeast(0.0)
            val step = current?.third
            return RouteProgress(
                route,
                current?.let { (legIndex, stepIndex, step) ->
                    RouteLegProgress(legIndex, route.legs()!![legIndex], RouteStepProgress(stepIndex, step, stepLeft.toFloat()))
                },
                traveled.toFloat(),
                (total - traveled).coerceAtLeast(0.0).toFloat(),
                route.duration() * (1 - traveled / total),
                step?.bannerInstructions()?.filter { it.distanceAlongGeometry() >= stepLeft }?.minByOrNull { it.distanceAlongGeometry() },
                step?.voiceInstructions()?.filter { it.distanceAlongGeometry() >= stepLeft }?.minByOrNull { it.distanceAlongGeometry() },
                nearest.getNumberProperty("dist").toDouble(),
            )
        }
    }
}

sealed class TripNotificationState {
    /**
     * Only the banner is carried. The SDK's TripNotificationData also gives the distance and
     * duration remaining.
     */
    class TripNotificationData internal constructor(val bannerInstructions: BannerInstructions?) : TripNotificationState()
}
