/*
 * Holds the state of one ride and turns it into a map whose keys are RideModelField names. The
 * values include Firebase Timestamp and GeoPoint objects, so the map can be written as a Firestore
 * document.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint

/**
 * created has no default value, so every instance must be given a creation timestamp.
 */
data class RideModel (
    var userId: String = "",
    var userName: String? = null,
    var turnByTurn: Boolean = false,
    var created: Timestamp,
    var updated: Timestamp? = null,
    var startCoordinate: GeoPoint? = null,
    var lastCoordinate: GeoPoint? = null,
    val platform: String = "android",
    var safetyTrackingId: String? = "",
    var isPaused: Boolean = false,
    var hasCrashed: Boolean = false,
    var region: String? = null
) {
    /**
     * Builds a new map on each read, so callers can change the returned map without changing the
     * model. An entry is written for every RideModelField, including null values, so nullable
     * fields appear as explicit null keys rather than being left out.
     */
    val data: MutableMap<String, Any?>
        get() {
            val data = mutableMapOf<String, Any?>()
            data[RideModelField.USER_ID.fieldName] = this.userId
            data[RideModelField.USER_NAME.fieldName] = this.userName
            data[RideModelField.TURN_BY_TURN.fieldName] = this.turnByTurn
            data[RideModelField.CREATED.fieldName] = this.created
            data[RideModelField.UPDATED.fieldName] = this.updated
            data[RideModelField.START_COORDINATE.fieldName] = this.startCoordinate
            data[RideModelField.LAST_COORDINATE.fieldName] = this.lastCoordinate
            data[RideModelField.PLATFORM.fieldName] = this.platform
            data[RideModelField.SAFETY_TRACKING_ID.fieldName] = this.safetyTrackingId
            data[RideModelField.IS_PAUSED.fieldName] = this.isPaused
            data[RideModelField.HAS_CRASHED.fieldName] = this.hasCrashed
            data[RideModelField.REGION.fieldName] = this.region
            data[RideModelField.SAFETY_TRACKING_ID.fieldName] = this.safetyTrackingId
            return data
        }
}
