/*
 * Tears down the current ride by ending the tracking service and stopping ride-service updates. It
 * then deletes the ride and the stored log file name, leaves navigation mode on the map and quits
 * the fragment.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.managers.TrackingServiceManager

class TrackingFileFailedAction(
    private val fragment: NavigationFragment
) : () -> Unit {
    override fun invoke() {
        TrackingServiceManager.endTracking(fragment.activity)
        fragment.stopListeningToRideServiceUpdates()

        // Clean up ride and log file and leave navigation mode
        fragment.currentRideRepository.deleteCurrentRide()
        fragment.sharedPrefManager.clearCurrentLogFileName()
        fragment.mapCommunicator.finishNavigationMode()
        fragment.mapCommunicator.setIsInNavigationMode(false)
        fragment.quit()
    }
}
