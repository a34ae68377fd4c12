/*
 * Background job that uploads a recorded ride's CSV file, named after its route id, and records
 * the ride's upload state. While the app is in the foreground, progress, completion and errors go
 * through the lazily injected TrackedRidesRepository. In the background, the same state is written
 * straight to SharedPrefManager. The upload callbacks are bridged into the coroutine. Success
 * deletes the local file and returns the route id as output. A failed upload marks the ride queued
 * and retries. A missing file or user id fails the work for good.
 */
package se.talrolor.garraro.data.workers

import android.content.Context
import android.net.Uri

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.ForegroundManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.RideTrackingUploadState
import se.talrolor.garraro.data.model.TrackedRideState
import se.talrolor.garraro.data.repositories.TrackedRidesRepository

@HiltWorker
class RideTrackingFileUploadWorker @AssistedInject constructor(@Assisted val context: Context,
@Assisted workerParams: WorkerParameters,
private val trackedRidesRepository: Lazy<TrackedRidesRepository>,
private val sharedPrefManager: SharedPrefManager) : CoroutineWorker(context, workerParams) {

    companion object {
        const val ROUTE_ID_DATA_KEY = "ROUTE_ID"
        const val UNIQUE_WORK_NAME = "TRACKING_UPLOAD"
        const val USER_ID_DATA_KEY = "USER_ID"
    }

    override suspend fun doWork(): Result {
        // A missing route id fails at once, because there is no ride whose state could be updated.
        val routeId = inputData.getString(ROUTE_ID_DATA_KEY) ?: return Result.failure()
        val userId = inputData.getString(USER_ID_DATA_KEY)
        val file = File(context.filesDir, "$routeId.csv")
        // Both the CSV file and a user id are needed; without either, the ride is marked as
        // errored below.
        if (file.exists() && userId != null) {
            val fileUri = Uri.fromFile(file)
            if (isInForeground()) {
                // Progress is set to 10 at once, and the progress callback overwrites it only with
                // higher values.
                trackedRidesRepository.get().updateUploadProgress(routeId, 10)
            }

            return suspendCoroutine { cont ->
                val fileName = "$routeId.csv"
                StorageManager.uploadTrackingFile(fileName, fileUri,
                    onFinishCallback = {
                        if (it) {
                            // The foreground check runs again when the upload ends, since the app
                            // may have changed state while it ran.
                            if (!isInForeground()) {
                                sharedPrefManager.getRides().firstOrNull { ride -> ride.routeId == routeId }?.apply {
                                    state = TrackedRideState.UPLOADED
                                    sharedPrefManager.setTrackedRide(this)
                                }
                            } else {
                                // In the foreground, the repository marks the ride and its upload
                                // as done.
                                trackedRidesRepository.get().updateRideAndRideUploadWhenUploaded(routeId)
                            }

                            MixpanelService.Event.RouteUpload.routeFileUploaded(context, routeId, file.length())

                            // A failure to delete the file is ignored, because the upload has
                            // already succeeded.
                            try {
                                file.delete()
                            } catch (e: Exception) {}

                            val output = Data.Builder().put(ROUTE_ID_DATA_KEY, routeId).build()
                            cont.resume(Result.success(output))
                        } else {
                            // A failed upload leaves the ride queued, and the job asks WorkManager
                            // to run it again.
                            if (isInForeground()) {
                                trackedRidesRepository.get().updateUploadQueued(routeId)
                            } else {
                                sharedPrefManager.setRideTrackingUploadState(routeId, RideTrackingUploadState.QUEUED)
                            }

                            cont.resume(Result.retry())
                        }
                    },
                    onProgressChangedCallback = {
                        val newProgress = it / 3
                        if (newProgress > 10 && isInForeground()) {
                            // Raw progress is divided by three before it is shown. A value of 45
                            // gives 15 and is shown; 30 gives 10 and is skipped, because it does
                            // not pass the starting 10. Updates stop once the ride is marked
                            // uploaded.
                            val ride = trackedRidesRepository.get().rides.firstOrNull { ride -> ride.routeId == routeId }
                            if (ride != null && ride.state != TrackedRideState.UPLOADED) {
                                trackedRidesRepository.get().updateUploadProgress(routeId, newProgress)
                            }
                        }
                    }
                )
            }
        } else {
            // When the file or user id is missing, the error is recorded in the same place a
            // queued state would go.
            if (isInForeground()) {
                trackedRidesRepository.get().updateUploadError(routeId)
            } else {
                sharedPrefManager.setRideTrackingUploadState(routeId, RideTrackingUploadState.ERROR)
            }

            // Failure is final here, because a retry would find the same missing input.
            return Result.failure()
        }
    }

    /**
     * The check is made at each call site instead of once per run, so every step sees the app's
     * current state.
     */
    private fun isInForeground(): Boolean {
        return ForegroundManager.isInForeground()
    }
}
