/*
 * Keeps one Firestore ride document per signed-in user, keyed by the user id, that mirrors a live
 * ride. uploadRideStarted looks up a region through a cloud function, deletes any earlier document
 * and writes a fresh RideModel. Only after that write succeeds does the shared isRideStarted flag
 * turn on. Every update method returns early until then and merges its fields into the same
 * document, and changeRideState with IDLE deletes the document and clears the flag.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import android.location.Location
import com.google.firebase.Timestamp
import com.google.firebase.firestore.SetOptions
import com.mapbox.geojson.Point
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.extensions.toGeoPoint
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.RideModel
import timber.log.Timber

object RidesManager {

    /**
     * Set only by the start write's success listener and cleared on IDLE, so it gates every later
     * update.
     */
    private var isRideStarted = false
    private val ridesCollection = FirestoreManager.ridesCollection

    fun uploadRideStarted(userName: String,
                          turnByTurn: Boolean = false,
                          userPosition: Point,
                          safetyTrackingId: String? = null) {
        Timber.tag("ridesManager").d("UploadRideStarted")
        val userId = AuthManager.getCurrentUser()?.uid ?: ""
        val startTime = Timestamp.now()

        var region: String? = null

        // The ride is built and written inside this callback, so nothing is stored until the
        // region lookup answers; region may be null.
        CloudFunctionsManager.getRegionFromCoordinate(userPosition) { regionName: String? ->
            region = regionName
            val ride = RideModel(userId, userName,  turnByTurn, startTime, startTime, userPosition.toGeoPoint(), userPosition.toGeoPoint(), "ANDROID", safetyTrackingId, false, false, region)

            // Remove any previous ride document before writing the new one
            ridesCollection.document(userId).delete()
                .addOnCompleteListener {
                    // Runs from the complete listener, so the new ride is written even if the
                    // delete failed. If this set fails, the flag stays false and every later
                    // update is dropped.
                    ridesCollection.document(userId).set(ride.data)
                        .addOnSuccessListener {
                            isRideStarted = true
                        }
                }
        }
    }

    fun updateRide(location: Location) {
        if (!isRideStarted) return
        Timber.tag("ridesManager").d("UpdateRide")

        AuthManager.getCurrentUser()?.uid?.let { userId ->
            val locationData = updateLocation(location)
            // A merge overwrites only the timestamp and coordinate and keeps the start fields
            // written by uploadRideStarted.
            ridesCollection.document(userId).set(locationData, SetOptions.merge())
        }
    }

    fun updateRideSafetyTrackingId(safetyTrackingId: String) {
        if (!isRideStarted) return
        Timber.tag("ridesManager").d("UpdateRideSafetyTrackingId")

        AuthManager.getCurrentUser()?.uid?.let { userId ->
            val safetyTrackingIdData = mapOf("safetyTrackingId" to safetyTrackingId)
            ridesCollection.document(userId).set(safetyTrackingIdData, SetOptions.merge())
        }
    }

    fun updateRide(crashed: Boolean) {
        if (!isRideStarted) return
        Timber.tag("ridesManager").d("UpdateRide")

        AuthManager.getCurrentUser()?.uid?.let { userId ->
            val rideData = mapOf("hasCrashed" to crashed)
            ridesCollection.document(userId).set(rideData, SetOptions.merge())
        }
    }

    fun changeRideState(state: TrackingState) {
        if (!isRideStarted) return
        Timber.tag("ridesManager").d("ChangeRideState")

        AuthManager.getCurrentUser()?.uid?.let { userId ->
            val rideData = HashMap<String, Any>()

            // Running and paused states write only isPaused, so a pause keeps the last coordinate
            // in the document.
            when (state) {
                TrackingState.TRACKING, TrackingState.TRACKING_ALLOWING_AUTO_PAUSE -> {
                    rideData["isPaused"] = false
                    ridesCollection.document(userId).set(rideData, SetOptions.merge())
                }
                TrackingState.PAUSED, TrackingState.AUTO_PAUSED -> {
                    rideData["isPaused"] = true
                    ridesCollection.document(userId).set(rideData, SetOptions.merge())
                }
                TrackingState.IDLE -> {
                    ridesCollection.document(userId).delete()
                    // The flag is cleared right after the delete is issued, without waiting for it
                    // to finish, so updates stop at once.
                    isRideStarted = false
                }
            }
        }
    }

    /**
     * Uses the device clock at call time, not the location's own fix time.
     */
    private fun updateLocation(location: Location): HashMap<String, Any> = hashMapOf(
        "updated" to Timestamp.now(),
        "lastCoordinate" to location.toGeoPoint()
    )
}
