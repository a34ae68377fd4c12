package se.talrolor.garraro.ui.map

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.mapbox.geojson.Point
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.LoadingActivityCommunicator
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.routes.SaveRouteFragment

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {
    private lateinit var binding: MapFragmentBinding

    private var circleAnimator: ObjectAnimator? = null

    companion object {
        /**
         * Creates a new instance of the MapFragment.
         *
         * @return A new instance of fragment MapFragment.
         */
        fun newInstance(): MapFragment {
            return MapFragment()
        }
    }

    private fun showUnsavedRouteAlert(routeId: String) {
        activity?.let {
            GarraroAlert.Builder(it)
            .setTitle(getString(R.string.unsaved_route))
            .setDescription(getString(R.string.unsaved_route_alert_description))
            .setPrimaryButton(
                getString(R.string.save)
                ) {
                    // Saving sets the saving flag before opening the save screen, so the ride is
                    // not treated as abandoned.
                    MixpanelService.Event.RouteUpload.unsavedRouteAlertAnswered(context, true)
                    currentRideRepository.saving = true
                    (it as? TabActivityCommunicator)?.navigateFullscreen(
                        SaveRouteFragment.newInstance(routeId),
                        R.animator.slide_up,
                        R.animator.slide_down
                    )
                }
                .setSecondaryButton(
                    getString(R.string.Delete),
                    R.color.colorAlarm,
                    {
                        // Deleting removes the current ride and resets the save-route entry point,
                        // so a later save is not credited to this alert.
                        MixpanelService.Event.RouteUpload.unsavedRouteAlertAnswered(context, false)
                        currentRideRepository.deleteCurrentRide()
                        MixpanelEntryPoints.resetSaveRouteEntryPoint()
                    })
                .setCancelOnOutsideClick(false)
                .build()
                .show()
        }

    }

    internal fun pause() {
        val userPosition = mapCommunicator.userPosition
        MixpanelService.Event.Map.PauseRide(userPosition, currentUserViewModel.isSafetyTrackingEnabled).track(context)
        TrackingServiceManager.pauseTracking(activity)
        // Any hazard warning on screen is hidden while the ride is paused.
        viewModel.showingHazardWarning.value?.let { hazard ->
            viewModel.hideShowingHazardWarning(hazardId = hazard.id)
        }
        EventService.logEvent(Event.pauseRouteClicked)
    }

    /**
     * Order matters here: ride-service updates stop first and tracking ends before the map leaves
     * tracking mode and hazards and explorer markers are cleared, so nothing is redrawn from a
     * ride that is finishing.
     */
    fun end() {
        stopListeningToRideServiceUpdates()
        TrackingServiceManager.endTracking(activity)
        mapCommunicator.setIsInTrackingMode(false)
        viewModel.clearHazardsAfterTracking()
        viewModel.setupExplorerMarkersVisible(false)
        setupExplorerMode(false)
        val userPosition : Point? = mapCommunicator.userPosition
        // Null tracking values are sent as zero, so a ride with no distance or coordinates still
        // logs an end event.
        MixpanelService.Event.Map.endRide(
            context,
            userPosition,
            currentUserViewModel.isSafetyTrackingEnabled,
            TrackingService.metersTraveled.value ?: 0.0,
            TrackingService.coordinates.value?.size ?: 0
        )
        EventService.logEvent(Event.endRouteClicked)
        if (currentUserViewModel.isSafetyTrackingEnabled) {
            SafetyTrackingManager.endSafetyTracking { }
            EventService.logEvent(Event.endRideWithSafetyTracking)
        }

        // A long enough ride is kept and opens the save screen; otherwise the camera resets and
        // the current ride is deleted without being saved.
        if (viewModel.isRideLongEnough) {
            (activityCommunicator as LoadingActivityCommunicator).setLoading(true)
            // Marks the ride as being saved before reset() runs and the save screen opens.
            currentRideRepository.saving = true
            TrackingServiceManager.uploadAndClearCrashDetectionLogFile(activity)
            routesViewModel.shouldOpenSaveRoute = true
            reset()
            // Read after reset(); if currentRide is null, the save screen gets a null route id.
            val currentRide = currentRideRepository.currentRide
            activityCommunicator.navigateFullscreen(
                SaveRouteFragment.newInstance(currentRide?.routeId),
                R.animator.slide_up,
                R.animator.slide_down
            )
        } else {
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.DEFAULT)
            // The log file name is cleared only for a short ride; a long ride uploads and clears
            // its crash detection log instead.
            sharedPrefManager.clearCurrentLogFileName()
            resetCamera()
            currentRideRepository.deleteCurrentRide()
            onRouteTooShort()
        }
    }

    private fun resetCamera() {
        UserCameraManager.resetCameraToTrackingModeNone(requireActivity())
        updateNavigateButton()
        compassIcon.rotation = 0f
    }

    /**
     * Animates the circle's progress from its current value to toPercentValue over 200 ms at a
     * constant rate.
     */
    private fun animateCircle(toPercentValue: Int) {
        val animator = ObjectAnimator.ofInt(binding.speedometer.animatingCircle, "progress",
            binding.speedometer.animatingCircle.progress, toPercentValue)
        animator.duration = 200
        animator.interpolator = LinearInterpolator()
        animator.start()

        // Only the newest animator is kept; an earlier one is not cancelled here.
        circleAnimator = animator
    }
}
