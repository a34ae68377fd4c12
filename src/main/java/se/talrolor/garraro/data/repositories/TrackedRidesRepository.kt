/*
 * Keeps the user's tracked rides in a list persisted through SharedPrefManager and moves each one
 * from SAVED through upload and decoding until it is removed. A saved ride gets a unique
 * WorkManager upload job per routeId. Once it is marked UPLOADED, a Firestore snapshot listener
 * follows its decoding document until DECODED, which removes the ride along with its listener, job
 * and tracking file. UI progress lives in rideUploads, a LiveData list of upload models that the
 * update helpers change only in the foreground. Error and queued states reached in the background
 * are parked in prefs and applied later by checkForBackgroundUpdatedRideUploads.
 */
package se.talrolor.garraro.data.repositories

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FileLoggingManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.garraro.data.managers.ForegroundManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.RideTrackingUploadModel
import se.talrolor.garraro.data.model.RideTrackingUploadState
import se.talrolor.garraro.data.model.TrackedRideModel
import se.talrolor.garraro.data.model.TrackedRideState
import se.talrolor.garraro.data.workers.RideTrackingFileUploadWorker

@Singleton
class TrackedRidesRepository
@Inject
constructor(
        @ApplicationContext private val context: Context,
        private val sharedPrefManager: SharedPrefManager,
        private val fileLoggingManager: FileLoggingManager
) {
    private val workManager = WorkManager.getInstance(context)

    // In-memory copy of the persisted rides; updateRides refills it from prefs, and removeRide
    // edits both it and prefs so the two stay in step.
    val rides: ArrayList<TrackedRideModel>
    // One Firestore listener per routeId; observeRouteDecoding adds nothing while a key is
    // present, so an old listener must be removed before a fresh one can be attached.
    private val decodingListeners = HashMap<String, ListenerRegistration>()
    // Per-route flag for setQueuedAfterDelay: false while a delayed QUEUED change is pending, true
    // once a snapshot with data arrives, which cancels that change.
    private val decodingQueCheckers = HashMap<String, Boolean>()

    // Starts null if the singleton is created in the background; helpers then fall back to a new
    // empty list.
    val rideUploads: MutableLiveData<ArrayList<RideTrackingUploadModel>> =
            MutableLiveData<ArrayList<RideTrackingUploadModel>>().apply {
                if (ForegroundManager.isInForeground()) {
                    value = ArrayList()
                }
            }

    // Properties declared above are initialised before this block runs, which is needed because
    // checkStateAndTriggerRetry may call removeRide and touch the maps and rideUploads.
    init {
        rides = sharedPrefManager.getRides()
        getRidesAndCheckState()
    }

    // Runs in init, after rides is assigned; a separate list read from prefs is passed in so
    // removals from rides do not disturb the iteration.
    private fun getRidesAndCheckState(): ArrayList<TrackedRideModel> {
        val initRides = sharedPrefManager.getRides()
        checkStateAndTriggerRetry(initRides)
        return initRides
    }

    // Refills rides from prefs and returns the loaded list; both lists hold the same ride objects,
    // so a state change through one is seen in the other.
    private fun updateRides(): ArrayList<TrackedRideModel> {
        val initRides = sharedPrefManager.getRides()
        rides.clear()
        rides.addAll(initRides)
        return initRides
    }

    // Re-drives each ride from its persisted state: SAVED re-enqueues the upload, UPLOADED drops
    // and re-attaches the decoding listener, DECODED is removed. Without an argument rides is
    // reloaded from prefs first.
    fun checkStateAndTriggerRetry(initialRides: ArrayList<TrackedRideModel>? = null) {
        (initialRides ?: updateRides()).forEach { ride ->
            when (ride.state) {
                TrackedRideState.SAVED -> startUploadWorker(ride.routeId, ride.routeName)
                TrackedRideState.UPLOADED -> {
                    removeDecodingListener(ride.routeId)
                    observeRouteDecoding(ride.routeId)
                }
                TrackedRideState.DECODED -> removeRide(ride.routeId)
                else -> {}
            }
        }
        // if no rides are left remove rideUploadModels
        if ((initialRides ?: rides).size == 0) {
            // Iterates a copy because removeRideUpload removes from the live list. The test above
            // uses the passed list when given, otherwise rides after this loop's removals.
            rideUploads.value?.toList()?.forEach { removeRideUpload(it.routeId) }
        }
    }

    // The ride is persisted as SAVED, so checkStateAndTriggerRetry can re-enqueue its upload after
    // a restart.
    fun saveTrackedRide(routeId: String, routeName: String) {
        val ride =
                TrackedRideModel(
                        routeId = routeId,
                        state = TrackedRideState.SAVED,
                        routeName = routeName
                )
        startUploadWorker(routeId, routeName)
        rides.add(ride)
        sharedPrefManager.setRides(rides)
    }

    // Returns if the ride is not in prefs. Otherwise an existing upload model moves to DECODING or
    // one is created from the ride, and only this ride is written back.
    fun updateRideAndRideUploadWhenUploaded(routeId: String) {
        val ride = updateRides().firstOrNull { it.routeId == routeId } ?: return
        ride.state = TrackedRideState.UPLOADED
        val rideUpload =
                rideUploads.value?.firstOrNull { it.routeId == routeId }?.apply {
                    state = RideTrackingUploadState.DECODING
                }
                        ?: RideTrackingUploadModel.createWith(ride)
        updateRideUpload(rideUpload)
        sharedPrefManager.setTrackedRide(ride)
    }

    fun removeIfExists(routeId: String?) {
        // A null or unknown routeId is ignored.
        if (routeId != null && rides.any { it.routeId == routeId }) removeRide(routeId)
    }

    fun removeAllRides() {
        // Ids are collected first because removeRide removes from rides, which would break a
        // direct forEach over it.
        rides.map { it.routeId }.forEach { removeRide(it) }
    }

    // Tears down everything held for a route: upload job, decoding listener and flag, tracking
    // file, the ride in memory and prefs, and its upload model.
    private fun removeRide(routeId: String) {
        workManager.cancelUniqueWork(getUniqueWorkName(routeId))
        removeDecodingListener(routeId)
        decodingQueCheckers.remove(routeId)
        fileLoggingManager.deleteTrackingFile(routeId)
        rides.removeAll { it.routeId == routeId }
        sharedPrefManager.removeRide(routeId)
        removeRideUpload(routeId)
    }

    fun deleteRoute(routeId: String) {
        val ride = rides.firstOrNull { it.routeId == routeId }
        // Only an UPLOADED ride also has its server route deleted; rides in other states are
        // cleaned up locally.
        if (ride?.state == TrackedRideState.UPLOADED) {
            RouteManager.deleteRouteWithoutCallback(routeId)
        }
        removeRide(routeId)
    }

    private fun removeDecodingListener(routeId: String) {
        // remove() unregisters the Firestore listener; dropping the map entry alone would leave it
        // firing.
        decodingListeners[routeId]?.remove()
        decodingListeners.remove(routeId)
    }

    private fun getRouteNameFromRides(routeId: String) =
            rides.firstOrNull { it.routeId == routeId }?.routeName

    // Applies states that updateUploadError and updateUploadQueued stored in prefs while in the
    // background. Each stored state is copied into the matching model in place and cleared from
    // prefs, and the list is posted only if at least one changed.
    fun checkForBackgroundUpdatedRideUploads() {
        if (!ForegroundManager.isInForeground()) return
        val rideUploads = this.rideUploads.value ?: arrayListOf()
        val rideUploadsWithBackgroundDecodingUpdate =
                rideUploads.mapNotNull { rideUpload ->
                    val rideTrackingUploadState =
                            sharedPrefManager.getRideTrackingUploadState(rideUpload.routeId)
                    if (rideTrackingUploadState != null) {
                        rideUpload.state = rideTrackingUploadState
                        sharedPrefManager.removeRideTrackingUploadState(rideUpload.routeId)
                        return@mapNotNull rideUpload
                    }
                    return@mapNotNull null
                }
        if (rideUploadsWithBackgroundDecodingUpdate.isNotEmpty()) this.rideUploads.postValue(rideUploads)
    }

    // Replaces the model with the same routeId or appends it; a replaced entry moves to the end of
    // the list.
    private fun updateRideUpload(rideTrackingUploadModel: RideTrackingUploadModel) {
        if (!ForegroundManager.isInForeground()) return
        val rideUploads = this.rideUploads.value ?: arrayListOf()
        rideUploads
                .firstOrNull { it.routeId == rideTrackingUploadModel.routeId }
                ?.also { rideUploads.remove(it) }
        rideUploads.add(rideTrackingUploadModel)
        this.rideUploads.postValue(rideUploads)
    }

    // Patch-style update where null arguments leave fields unchanged. let yields Unit for a found
    // entry, so the add runs only when none matches, with routeName defaulting to routeId, state
    // QUEUED and progress 0; e.g. updateUploadProgress("r1", 5) on an empty list adds r1 as
    // UPLOADING at 5.
    private fun updateRideUpload(
            routeId: String,
            routeName: String? = null,
            state: RideTrackingUploadState? = null,
            progress: Int? = null
    ) {
        if (!ForegroundManager.isInForeground()) return
        val rideUploads = this.rideUploads.value ?: arrayListOf()
        rideUploads
                .firstOrNull { it.routeId == routeId }
                ?.let {
                    if (routeName != null) it.routeName = routeName
                    if (state != null) it.state = state
                    if (progress != null) it.progress = progress
                }
                ?: rideUploads.add(
                        RideTrackingUploadModel(
                                routeId = routeId,
                                routeName = routeName ?: routeId,
                                state = state ?: RideTrackingUploadState.QUEUED,
                                progress = progress ?: 0
                        )
                )
        this.rideUploads.postValue(rideUploads)
    }

    // Unlike the update helpers this also runs in the background, and it posts only when an entry
    // was removed.
    private fun removeRideUpload(routeId: String) {
        val rideUploads = this.rideUploads.value ?: arrayListOf()
        rideUploads
                .firstOrNull { it.routeId == routeId }
                ?.also {
                    rideUploads.remove(it)
                    this.rideUploads.postValue(rideUploads)
                }
    }

    // Shows every ride as UPLOADING at 5%, then acts on each after a short main-thread delay.
    // SAVED re-enqueues the upload; UPLOADED reports the decoding retry to the cloud function and
    // drops the ride locally; DECODED shows 100% and is removed.
    fun forceTriggerRetry(
            failedDecodingCallback: ((routeId: String) -> Unit)? = null,
            failedUploadingCallback: ((routeId: String) -> Unit)? = null
    ) {
        updateRides().forEach { ride ->
            updateUploadProgress(ride.routeId, 5)
            when (ride.state) {
                TrackedRideState.SAVED ->
                        Handler(Looper.getMainLooper())
                                .postDelayed(
                                        {
                                            startUploadWorker(ride.routeId, ride.routeName)
                                            failedUploadingCallback?.invoke(ride.routeId)
                                        },
                                        400
                                )
                TrackedRideState.UPLOADED ->
                        Handler(Looper.getMainLooper())
                                .postDelayed(
                                        {
                                            CloudFunctionsManager.notifyRouteDecodingErrorRetry(
                                                    ride.routeId
                                            )
                                            failedDecodingCallback?.invoke(ride.routeId)
                                            removeRide(ride.routeId)
                                        },
                                        200
                                )
                TrackedRideState.DECODED -> {
                    updateRideUpload(ride.routeId, progress = 100)
                    Handler(Looper.getMainLooper())
                            .postDelayed({ removeRide(ride.routeId) }, 300)
                }
                else -> {}
            }
        }
        // Checked before the delayed removals run, so upload models are cleared here only when
        // prefs held no rides.
        if (rides.size == 0) rideUploads.value?.toList()?.forEach { removeRideUpload(it.routeId) }
    }

    fun updateUploadProgress(routeId: String, progress: Int) {
        updateRideUpload(routeId, state = RideTrackingUploadState.UPLOADING, progress = progress)
    }

    // In the background only the state is stored in prefs, without routeName, until
    // checkForBackgroundUpdatedRideUploads picks it up.
    fun updateUploadError(routeId: String, routeName: String? = null) {
        if (ForegroundManager.isInForeground()) {
            updateRideUpload(routeId, routeName, RideTrackingUploadState.ERROR, 0)
        } else sharedPrefManager.setRideTrackingUploadState(routeId, RideTrackingUploadState.ERROR)
    }

    fun updateUploadQueued(routeId: String) {
        if (ForegroundManager.isInForeground()) {
            updateRideUpload(routeId, state = RideTrackingUploadState.QUEUED, progress = 0)
        } else
                sharedPrefManager.setRideTrackingUploadState(
                        routeId,
                        RideTrackingUploadState.QUEUED
                )
    }

    private fun startUploadWorker(routeId: String, routeName: String) {
        // get() blocks the calling thread until WorkManager answers. QUEUED is shown unless a job
        // is running, so a running upload's progress is not reset; with no job at all getOrNull
        // gives null and QUEUED is shown.
        val workInfos = workManager.getWorkInfosForUniqueWork(getUniqueWorkName(routeId))
        val workInfo = workInfos.get().getOrNull(0)
        if (workInfo?.state != WorkInfo.State.RUNNING) {
            updateRideUpload(routeId, routeName, RideTrackingUploadState.QUEUED)
        }

        // The job waits until any network is connected.
        val network = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // USER_ID is null when no user is signed in; failed runs retry with linear backoff
        // starting at WorkManager's minimum delay.
        val job =
                OneTimeWorkRequest.Builder(RideTrackingFileUploadWorker::class.java)
                        .setInputData(
                                workDataOf(
                                        "ROUTE_ID" to routeId,
                                        "USER_ID" to AuthManager.currentUser?.uid
                                )
                        )
                        .setConstraints(network)
                        .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                WorkRequest.MIN_BACKOFF_MILLIS,
                                TimeUnit.MILLISECONDS
                        )
                        .addTag(routeId)
                        .build()

        // KEEP leaves an unfinished job under this name in place and drops the new request, so
        // repeated calls do not start parallel uploads.
        workManager.enqueueUniqueWork(getUniqueWorkName(routeId), ExistingWorkPolicy.KEEP, job)
    }

    // e.g. route "abc" gives "TRACKING_UPLOAD-abc", the same name removeRide cancels.
    private fun getUniqueWorkName(routeId: String) = "TRACKING_UPLOAD-$routeId"

    // MetadataChanges.INCLUDE also delivers snapshots when only metadata, such as whether data
    // came from the cache, changes.
    fun observeRouteDecoding(routeId: String) {
        if (decodingListeners.containsKey(routeId)) return

        val ref = FirestoreManager.getRouteDecodingRef(routeId)
        val listener =
                ref.addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, e ->
                    if (e != null) {
                        // Shown as an upload error in the foreground, stored in prefs in the
                        // background.
                        updateUploadError(routeId)
                        return@addSnapshotListener
                    }
                    // No decoding data yet: a QUEUED model at 35% is shown after a second unless a
                    // snapshot with data arrives first.
                    if (snapshot?.data == null) {
                        val rideUpload =
                                RideTrackingUploadModel(
                                        routeId = routeId,
                                        routeName = getRouteNameFromRides(routeId) ?: routeId,
                                        state = RideTrackingUploadState.QUEUED,
                                        progress = 35
                                )
                        return@addSnapshotListener setQueuedAfterDelay(routeId, rideUpload)
                    }
                    val data = snapshot.data ?: return@addSnapshotListener
                    // Cancels any pending delayed QUEUED change from an earlier empty or cached
                    // snapshot.
                    decodingQueCheckers[routeId] = true
                    val rideUpload =
                            RideTrackingUploadModel.parseFromFirebase(
                                    data = data,
                                    routeId = routeId,
                                    routeName = getRouteNameFromRides(routeId) ?: routeId
                            )
                    when (rideUpload.state) {
                        RideTrackingUploadState.DECODED -> {
                            // The decoded route is logged and shown, then removed 200 ms later,
                            // which also removes this listener.
                            MixpanelService.Event.RouteUpload.routeFileDecoded(
                                    context,
                                    rideUpload.routeId
                            )
                            updateRideUpload(rideUpload)
                            Handler(Looper.getMainLooper()).postDelayed({ removeRide(routeId) }, 200)
                        }
                        RideTrackingUploadState.ERROR ->
                                updateUploadError(
                                        routeId,
                                        getRouteNameFromRides(routeId) ?: routeId
                                )
                        else -> {
                            // Cached data may be stale, so it is shown as QUEUED only if no
                            // snapshot with data follows within a second; server data is shown as
                            // is.
                            if (snapshot.metadata.isFromCache)
                                    setQueuedAfterDelay(routeId, rideUpload)
                            else updateRideUpload(rideUpload)
                        }
                    }
                }
        decodingListeners[routeId] = listener
    }

    // Re-checks the flag after 1000 ms and posts upload as QUEUED only if it is still false. E.g.
    // an empty snapshot at 0 ms then server data at 400 ms leaves the server state shown; a route
    // removed meanwhile has no flag, so nothing is posted.
    private fun setQueuedAfterDelay(routeId: String, upload: RideTrackingUploadModel) {
        decodingQueCheckers[routeId] = false
        Handler(Looper.getMainLooper()).postDelayed({
            val noSnapshot = decodingQueCheckers[routeId] == false
            if (noSnapshot) {
                upload.state = RideTrackingUploadState.QUEUED
                updateRideUpload(upload)
            }
        }, 1000)
    }
}
