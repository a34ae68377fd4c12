/*
 * Turns the repository's list of ride uploads into UI state: a delete menu, a count, an overall
 * state and an average progress. Each of these is a MediatorLiveData that is rebuilt every time
 * the list emits. Menu clicks go out only through onDeleteAlert, which the UI has to set. Removal,
 * decode observation and retries are passed on to TrackedRidesRepository.
 */
package se.talrolor.garraro.ui.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.interfaces.TextAndClickListener
import se.talrolor.garraro.data.model.RideTrackingUploadModel
import se.talrolor.garraro.data.model.RideTrackingUploadState
import se.talrolor.garraro.data.repositories.TrackedRidesRepository

@HiltViewModel
class RideUploadViewModel @Inject constructor(
    private val trackedRidesRepository: TrackedRidesRepository
) : ViewModel() {

    val rideUploads: LiveData<ArrayList<RideTrackingUploadModel>> = trackedRidesRepository.rideUploads

    val isUploadsOpened = MutableLiveData(false)
    var onDeleteAlert: ((String) -> Unit)? = null

    /**
     * Each upload becomes a menu entry showing its route name; a click passes its routeId to
     * onDeleteAlert and does nothing while that callback is null.
     */
    val rideUploadsMenuItems = MediatorLiveData<ArrayList<TextAndClickListener>>().apply {
        value = ArrayList()
        addSource(rideUploads) { uploads ->
            val items = ArrayList<TextAndClickListener>()
            uploads.forEach { rideUpload ->
                items.add(
                    object : TextAndClickListener {
                        override val text = rideUpload.routeName
                        override var onClickListener: View.OnClickListener? = View.OnClickListener {
                            onDeleteAlert?.invoke(rideUpload.routeId)
                        }
                    }
                )
            }
            value = items
        }
    }

    /**
     * This has no value until rideUploads first emits.
     */
    val uploadsSize = MediatorLiveData<Int>().apply {
        addSource(rideUploads) { uploads ->
            value = uploads.size
        }
    }

    // ERROR only when every upload failed; UPLOADING when any upload is neither failed nor queued
    val uploadsState = MediatorLiveData<RideTrackingUploadState>().apply {
        // An empty list is reported as UPLOADING. For example, states [ERROR, QUEUED] give QUEUED,
        // and [ERROR, ERROR] give ERROR.
        addSource(rideUploads) { uploads ->
            value = if (uploads.size == 0) RideTrackingUploadState.UPLOADING
                    else if (uploads.find { it.state != RideTrackingUploadState.ERROR } != null) {
                        if (uploads.find { it.state != RideTrackingUploadState.ERROR && it.state != RideTrackingUploadState.QUEUED } != null) {
                            RideTrackingUploadState.UPLOADING
                        }
                        else RideTrackingUploadState.QUEUED
                    }
                    else RideTrackingUploadState.ERROR
        }
    }

    val combinedProgress = MediatorLiveData<Int>().apply {
        value = 0
        addSource(rideUploads) { uploads ->
            if (uploads.size > 0) {
                val summary = uploads.sumOf { ride ->
                    ride.progress
                }
                // This is integer division, so progress values 50 and 25 give 75 / 2 = 37. An
                // empty list leaves the last average in place.
                value = summary / uploads.size
            }
        }
    }

    fun removeRide(routeId: String) {
        trackedRidesRepository.deleteRoute(routeId)
    }

    fun toggleUploadsMenu() {
        // The elvis binds tighter than ==, so this flips the flag and treats null as closed;
        // postValue applies the new value later on the main thread.
        isUploadsOpened.postValue(isUploadsOpened.value?: false == false)
    }

    fun startObservingDecoding(routeId: String) {
        trackedRidesRepository.observeRouteDecoding(routeId)
    }

    /**
     * Only the forced path uses the callbacks. The other path checks the current state and updates
     * made in the background, in that order.
     */
    fun retryUploads(forced: Boolean, failedDecodingCallback: ((String) -> Unit)? = null,
                     failedUploadingCallback: ((String) -> Unit)? = null) {
        if (forced) trackedRidesRepository.forceTriggerRetry(failedDecodingCallback, failedUploadingCallback)
        else {
            trackedRidesRepository.checkStateAndTriggerRetry()
            trackedRidesRepository.checkForBackgroundUpdatedRideUploads()
        }
    }
}
