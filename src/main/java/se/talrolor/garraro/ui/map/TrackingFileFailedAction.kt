/*
 * Tears down a ride whose tracking file failed. It ends tracking, leaves tracking mode, resets the
 * camera, stops ride updates, deletes the ride, clears the log file name, then resets the
 * fragment.
 */
package se.talrolor.garraro.ui.map

import android.app.Activity
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.UserCameraManager

internal class TrackingFileFailedAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        TrackingServiceManager.endTracking(fragment.activity as Activity?)
        fragment.mapCommunicator.setIsInTrackingMode(false)
        // The camera reset is posted to the UI thread, and it is skipped when the fragment has no
        // activity.
        fragment.activity?.runOnUiThread { UserCameraManager.resetCameraToTrackingModeNone(fragment.requireActivity()) }
        fragment.stopListeningToRideServiceUpdates()
        fragment.currentRideRepository.deleteCurrentRide()
        fragment.sharedPrefManager.clearCurrentLogFileName()
        fragment.reset()
    }
}
