/*
 * Builds one tracking point from an Android Location, taking acceleration and running distance
 * from the sample before it. Each point also converts to and from a semicolon-separated line.
 * createWith handles live locations, with each call passing the previous result as prevSample.
 * toPrintableFormat writes seven fields and a trailing newline, and createFromPrintableFormat
 * reads seven fields back.
 */
package se.talrolor.garraro.data.model

import android.location.Location
import se.talrolor.garraro.data.extensions.roundTo
import se.talrolor.garraro.data.extensions.toStringRounded

data class TrackingSample(
    val timestamp: Int,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Double,
    val acceleration: Double,
    val distance: Double
) {

    companion object {

        /**
         * prevSample defaults to null, which gives 0.0 acceleration and 0.0 distance, as for the
         * first point of a track.
         */
        fun createWith(
            location: Location,
            timestamp: Int,
            prevSample: TrackingSample? = null
        ): TrackingSample = TrackingSample(
            timestamp,
            location.latitude,
            location.longitude,
            location.altitude,
            location.speed.toDouble(),
            calculateAcceleration(location, timestamp, prevSample),
            calculateDistance(location, prevSample)
        )

        fun createFromPrintableFormat(string: String): TrackingSample? {
            val split = string.split(";")
            // Exactly seven fields are required; a field that fails to parse becomes 0 or 0.0
            // instead of rejecting the line.
            if (split.size != 7) {
                return null
            }
            return try {
                TrackingSample(
                    split[0].toIntOrNull() ?: 0,
                    split[1].toDoubleOrNull() ?: 0.0,
                    split[2].toDoubleOrNull() ?: 0.0,
                    split[3].toDoubleOrNull() ?: 0.0,
                    split[4].toDoubleOrNull() ?: 0.0,
                    split[5].toDoubleOrNull() ?: 0.0,
                    split[6].toDoubleOrNull() ?: 0.0
                )
            } catch (e: Exception) {
                null
            }
        }

        private fun calculateAcceleration(
            location: Location,
            timestamp: Int,
            prevSample: TrackingSample?
        ): Double {
            // The change in speed is divided by the elapsed timestamp units. Example: speed 6 now,
            // 4 at previous timestamp 10, current timestamp 12 gives (6 - 4) / 2 = 1.0 before
            // rounding. With no previous sample the result is 0.0.
            return prevSample?.let {
                // Non-positive time differences are treated as one second
                val elapsed =
                    (timestamp - it.timestamp).let { t -> if (t <= 0) 1 else t }
                ((location.speed - it.speed) / elapsed).roundTo(2)
            } ?: 0.0
        }

        private fun calculateDistance(location: Location, prevSample: TrackingSample?): Double {
            // The distance is a running total: the previous total plus the step from the previous
            // coordinate to this location, as given by Coordinate.distanceTo.
            return prevSample?.let {
                it.distance + Coordinate(it.latitude, it.longitude).distanceTo(location)
            } ?: 0.0
        }
    }

    fun toPrintableFormat(): String {
        // Latitude and longitude keep seven decimals, while altitude, speed, acceleration and
        // distance keep two; the timestamp is written unchanged.
        val decimalsCoordinates = 7
        val decimalsMetrics = 2
        return "${timestamp};" +
                "${latitude.toStringRounded(decimalsCoordinates)};" +
                "${longitude.toStringRounded(decimalsCoordinates)};" +
                "${altitude.toStringRounded(decimalsMetrics)};" +
                "${speed.toStringRounded(decimalsMetrics)};" +
                "${acceleration.toStringRounded(decimalsMetrics)};" +
                "${distance.toStringRounded(decimalsMetrics)}\n"
    }
}
