/*
 * Holds a round trip's start waypoint, length in meters and optional heading.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.local.WaypointModel

data class RoundTripSettings(
    val startingPoint: WaypointModel,
    val distanceInMeters: Int,
    val directionDegrees: Int?,
)
