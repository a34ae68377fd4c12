/*
 * Holds one safety tracking session and turns it into key–value maps using SafetyTrackingField
 * keys. Every constructor parameter has a default, so the class also gets a no-argument
 * constructor, which Firestore object mapping relies on. @IgnoreExtraProperties lets a stored
 * document carry keys with no matching property. @JvmField keeps the boolean flags as plain fields
 * named isPaused, hasEnded and hasCrashed.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties
import se.talrolor.garraro.data.model.SafetyTrackingField.*

@IgnoreExtraProperties
data class SafetyTrackingModel(
    var id: String? = null,
    var userName: String = "",
    var userId: String? = "",
    var gpsSignal: Double = -1.0,
    var batteryPercentage: Float = -1f,
    var totalRideTime: Int = 0,
    var totalDistance: Double = 0.0,
    var currentSpeed: Double = 0.0,
    var lastCoordinate: GeoPoint? = null,
    var startCoordinate: GeoPoint? = null,
    var startTimestamp: Timestamp? = Timestamp.now(),
    var endTimestamp: Timestamp? = null,
    var distanceUnit: DistanceUnit = DistanceUnit.KILOMETER,
    @JvmField var isPaused: Boolean = false,
    @JvmField var hasEnded: Boolean = false,
    @JvmField var hasCrashed: Boolean = false,
) {
    // Full record: the update time reuses startTimestamp, the id is left out, and the unit is
    // stored as its distanceUnit value rather than the enum.
    val saveData: Map<String, Comparable<*>?>
        get() = mapOf(
            USERNAME.field to userName,
            USERID.field to userId,
            GPS_SIGNAL.field to gpsSignal,
            BATTERY_PERCENTAGE.field to batteryPercentage,
            TOTAL_RIDE_TIME.field to totalRideTime,
            TOTAL_DISTANCE.field to totalDistance,
            CURRENT_SPEED.field to currentSpeed,
            LAST_COORDINATE.field to lastCoordinate,
            START_COORDINATE.field to startCoordinate,
            START_TIMESTAMP.field to startTimestamp,
            END_TIMESTAMP.field to endTimestamp,
            IS_PAUSED.field to isPaused,
            HAS_ENDED.field to hasEnded,
            HAS_CRASHED.field to hasCrashed,
            UPDATED.field to startTimestamp,
            DISTANCE_UNIT.field to distanceUnit.distanceUnit
        )

    // Only the live ride values; each read stamps updated with a fresh Timestamp.now(), so two
    // reads differ.
    val updateData: Map<String, Comparable<*>?>
        get() = mapOf(
            GPS_SIGNAL.field to gpsSignal,
            BATTERY_PERCENTAGE.field to batteryPercentage,
            TOTAL_RIDE_TIME.field to totalRideTime,
            TOTAL_DISTANCE.field to totalDistance,
            CURRENT_SPEED.field to currentSpeed,
            LAST_COORDINATE.field to lastCoordinate,
            UPDATED.field to Timestamp.now()
        )
}
