/*
 * Holds one sensor and location reading and turns it into a semicolon-separated text line that is
 * coded against the previous sample. The timestamp becomes a difference when there is a previous
 * sample. Location, altitude and speed are left empty when unchanged. Accelerometer and gyroscope
 * axes are always printed, rounded to two decimals.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.firestore.GeoPoint

import se.talrolor.garraro.data.local.SensorData

import kotlin.math.round

data class CrashDetectionSample(
    val timestamp: Long,
    val location: GeoPoint,
    val speed: Double,
    val altitude: Double,
    val accelerometer: SensorData,
    val gyroscope: SensorData,
    val absAcc: Double,
    val absGyro: Double
) {
    /**
     * Rounds to two decimals and treats null as 0.0, for example 3.14159 becomes 314.159, then
     * 314.0, then "3.14".
     */
    private fun formatDouble(value: Double?) =
        round((value ?: 0.0).times(100)).div(100).toString()

    /**
     * With no previous timestamp the absolute value is printed. A gap above DEFAULT_TIMESTAMP_DIFF
     * prints the gap, so 1000 after 985 gives "15". A gap of 10 or less gives an empty field.
     */
    private fun getTimestampOrDiff(lastTimestamp: Long?) =
        if (lastTimestamp == null) {
            timestamp.toString()
        } else if (timestamp - lastTimestamp > DEFAULT_TIMESTAMP_DIFF) {
            (timestamp - lastTimestamp).toString()
        } else {
            ""
        }

    /**
     * A null old value always prints the new value, so the first sample of a sequence writes every
     * field.
     */
    private fun <T> getValueIfNew(oldValue: T?, value: T) =
        if (oldValue == null) {
            value.toString()
        } else if (oldValue == value) {
            ""
        } else {
            value.toString()
        }

    // One semicolon-separated line; values unchanged since lastSample are left empty.
    fun toPrintableFormat(lastSample: CrashDetectionSample?, newFile: Boolean): String {
        val timestampOrDiff = getTimestampOrDiff(lastSample?.timestamp)

        val accelerometerX = formatDouble(accelerometer.x)
        val accelerometerY = formatDouble(accelerometer.y)
        val accelerometerZ = formatDouble(accelerometer.z)

        val gyroscopeX = formatDouble(gyroscope.x)
        val gyroscopeY = formatDouble(gyroscope.y)
        val gyroscopeZ = formatDouble(gyroscope.z)

        val latitude = getValueIfNew(lastSample?.location?.latitude, location.latitude)
        val longitude = getValueIfNew(lastSample?.location?.longitude, location.longitude)

        val lastSampleAltitude = lastSample?.altitude
        // Altitude and speed are compared after rounding, so changes under 0.01 count as
        // unchanged.
        val altitudeValue = getValueIfNew(formatDouble(lastSampleAltitude), formatDouble(altitude))

        val lastSampleSpeed = lastSample?.speed
        val speedValue = getValueIfNew(formatDouble(lastSampleSpeed), formatDouble(speed))

        // The ";restore" marker is appended only when there is no previous sample and the file is
        // not new.
        return "$timestampOrDiff;$accelerometerX;$accelerometerY;$accelerometerZ;$gyroscopeX;$gyroscopeY;" +
                "$gyroscopeZ;$latitude;$longitude;$altitudeValue;$speedValue" +
                "${if (!newFile && lastSample == null) {";restore"} else {""}}\n"
    }

}
