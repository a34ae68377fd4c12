/*
 * Tracks one ride in progress: the current ride is restored from shared preferences at
 * construction, and location updates become linked tracking samples that are buffered and written
 * to that ride's file. A ride must first be created so its id exists; samples, route info and
 * deletion are all keyed by that id. Writing the route info successfully, or deleting the ride,
 * clears the ride, the last sample and the buffer, and removes the ride from preferences. File
 * writes run in fire-and-forget IO coroutines.
 */
package se.talrolor.garraro.data.repositories

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.managers.FileLoggingManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.CurrentRideTrackingModel
import se.talrolor.garraro.data.model.CurrentRideTrackingState
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.TrackingSample
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentRideRepository @Inject constructor(
        private val sharedPrefManager: SharedPrefManager,
        private val fileLoggingManager: FileLoggingManager
) {
    var currentRide: CurrentRideTrackingModel? = sharedPrefManager.getCurrentRide()
    var isSaving = false

    internal var latestSample: TrackingSample? = null
    private val samples = mutableListOf<TrackingSample>() // To aggregate a few samples before writing to file

    fun addLocation(location: Location, locationTimestamp: Long) {
        // Each sample is built from the previous one held in latestSample, so the chain continues
        // across calls and after readSamplesFromFile restores it.
        val sample = TrackingSample.createWith(location, locationTimestamp.toInt(), latestSample)
        samples.add(sample)
        latestSample = sample

        // The buffer is flushed on the fifth sample, for example; fewer than five stay in memory
        // until writeSamplesToFile is called directly.
        if (samples.size >= 5) writeSamplesToFile()
    }


    fun writeSamplesToFile() {
        if (samples.size > 0 && currentRide != null) {
            // The coroutine gets its own list, so clearing the buffer below does not empty what is
            // still being written.
            val samplesCopy = samples.map { it.copy() }
            // The route id is read now, so a ride cleared before the coroutine runs does not
            // change the target file.
            val routeId = currentRide!!.routeId

            CoroutineScope(Dispatchers.IO).launch {
                fileLoggingManager.logTrackingSamplesToFile(routeId, samplesCopy)
            }

            // The buffer is cleared right after the launch, without waiting for the write to
            // finish.
            samples.clear()
        }
    }


    /**
     * Reports false with no route id if there is no ride; otherwise the callback receives the file
     * write's result together with the ride's route id.
     */
    fun writeRouteInfoToFile(
            route: Route,
            trimStart: Int,
            trimEnd: Int,
            onSuccessCallback: (Boolean, String?, Long?) -> Unit
    ) {
        val ride = currentRide
        if (ride == null) {
            onSuccessCallback(false, null, null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The ride checked above is used inside the coroutine, not re-read from the field.
            fileLoggingManager.writeRouteInfoToFile(ride.routeId, route, trimStart, trimEnd) {
                    success: Boolean,
                    recordingFileSizeBytes: Long? ->
                onSuccessCallback(success, ride.routeId, recordingFileSizeBytes)

                // The callback runs before this reset, and on failure the ride and buffered
                // samples are kept.
                if (success) {
                    currentRide = null
                    latestSample = null
                    samples.clear()
                    isSaving = false
                    sharedPrefManager.clearCurrentRide()
                }
            }
        }
    }

    fun readSamplesFromFile(): ArrayList<TrackingSample>? {
        val ride = currentRide ?: return null

        val samples = fileLoggingManager.readTrackingSamplesFromFile(ride.routeId)
        // Restores the chaining point for the next addLocation; it becomes null if nothing was
        // read.
        latestSample = samples?.lastOrNull()
        return samples
    }

    fun updateCurrentRideState(state: CurrentRideTrackingState) {
        currentRide?.let {
            it.state = state
            sharedPrefManager.setCurrentRide(it)
        }
    }

    fun createNewCurrentRide(onCreateCallback: (succeeded: Boolean) -> Unit) {
        // A new document reference supplies a generated id without writing anything to Firestore.
        val id = FirestoreManager.routeCollection.document().id
        val model = CurrentRideTrackingModel(id, CurrentRideTrackingState.DRIVING)
        currentRide = model
        // The ride is stored before the tracking file exists; onCreateCallback reports whether
        // file creation succeeded.
        sharedPrefManager.setCurrentRide(model)

        CoroutineScope(Dispatchers.IO).launch {
            fileLoggingManager.createNewTrackingFile(id, onCreateCallback)
        }
    }

    fun deleteCurrentRide() {
        currentRide?.let {
            fileLoggingManager.deleteTrackingFile(it.routeId)
            isSaving = false
            currentRide = null
            latestSample = null
            samples.clear()
        }
        // Preferences are cleared even when no ride is held in memory.
        sharedPrefManager.clearCurrentRide()
    }
}
