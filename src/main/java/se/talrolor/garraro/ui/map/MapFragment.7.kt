package se.talrolor.garraro.ui.map

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.firebase.firestore.GeoPoint
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.managers.SensorErrorType
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.SafetyTrackingModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.isBackgroundLocationCorrect
import se.talrolor.garraro.data.utils.isBatteryOptimizationCorrect
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.common.GarraroImageAlert
import se.talrolor.garraro.ui.common.GarraroMultiImageAlert
import se.talrolor.garraro.ui.common.PopupDialog

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {
    lateinit var binding: MapFragmentBinding

    private var hasMissingSensors = false
    private var isBackgroundLocationCorrect = false
    private var isBatteryOptimizationCorrect = false

    fun start() {
        val username = currentUserViewModel.currentUserProfile.value?.fullName.orEmpty()

        // Map and hazard state from any earlier ride is reset before the listeners are attached.
        mapCommunicator.setIsInTrackingMode(false)
        viewModel.clearUserAddedHazardIds()
        viewModel.cancelInteractableHazardsJob()

        listenForRideInfo()
        listenForCoordinateChanges()
        listenToTrackingServiceUpdates()

        // Start analytics fire only for a fresh ride from IDLE, not when resuming a paused one.
        if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
            MixpanelService.Event.Map.StartRide(
                mapCommunicator.userPosition,
                currentUserViewModel.isSafetyTrackingEnabled
            ).track(context)
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.TRACKING)

            AppsFlyerService.Event.startRide(context)
        }

        // Safety tracking setup runs on every start, including resumes; a new safety tracking
        // session is only begun from IDLE.
        if (currentUserViewModel.isSafetyTrackingEnabled) {
            TrackingServiceManager.setupSafetyTracking(
                currentUserViewModel.currentUserSafetyTracking.value,
                currentUserViewModel.currentUserProfile.value?.fullName
            )

            if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
                val currentUser = AuthManager.getCurrentUser()
                val userId = currentUser?.uid
                val startCoordinate = mapCommunicator.userPosition?.let {
                    GeoPoint(it.latitude(), it.longitude())
                }

                val safetyTracking = SafetyTrackingModel(
                    userId = userId,
                    userName = username,
                    distanceUnit = currentUserViewModel.getDistanceUnit()
                )
                // The model's default start coordinate is kept when no user position is known yet.
                if (startCoordinate != null) {
                    safetyTracking.startCoordinate = startCoordinate
                }
                val countryCode = requireContext().getLocale().country

                // The ride-started upload waits for the safety tracking id from this callback, so
                // the ride is linked to that session; it is skipped if no position is known when
                // the callback runs.
                SafetyTrackingManager.beginSafetyTracking(
                    safetyTracking,
                    countryCode
                ) { safetyTrackingId ->
                    mapCommunicator.userPosition?.let {
                        RidesManager.uploadRideStarted(
                            username,
                            false,
                            it,
                            safetyTrackingId
                        )
                    }
                }
                EventService.logEvent(Event.startRideWithSafetyTracking)
            }
        } else if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
            // Without safety tracking the ride is uploaded with an empty safety tracking id, and
            // only when a user position is already known.
            mapCommunicator.userPosition?.let {
                RidesManager.uploadRideStarted(username, false, it, "")
            }
        }

        // Paused or auto-paused rides resume the existing session instead of starting a new one,
        // so no start event or ride upload is sent for them.
        if (trackingStateMachine.currentState.value == TrackingState.PAUSED ||
            trackingStateMachine.currentState.value == TrackingState.AUTO_PAUSED
        ) {
            MixpanelService.Event.Map.ResumeRide(
                mapCommunicator.userPosition,
                currentUserViewModel.isSafetyTrackingEnabled
            ).track(context)
            resumeTracking()
        } else if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
            startTracking(false)

            val seenPopups = sharedPrefManager.getHasSeenPopups()
            val hazardsEnabled = mapSettingsRepository.hazardWarnings.value

            // The hazard introduction shows at most once per user, and never while hazard warnings
            // are turned off; this early return skips nothing else, as it is the last step of
            // start.
            if (seenPopups.contains("hazardWarnings") || !hazardsEnabled) {
                return
            }

            // The popup is marked as seen before it is shown, so a fragment torn down during the
            // delay still never shows it again.
            sharedPrefManager.setHasSeenPopups(seenPopups + listOf("hazardWarnings"))

            // Introduce the hazard features once, shortly after the first ride starts
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed callback checks that the fragment still has an activity, because the
                // user may leave the map within the 400 ms.
                activity?.let {
                    val slideTitle1 = getString(R.string.report_hazards_new_feature_title)
                    val slideMsg1 = getString(R.string.report_hazards_new_feature_description)
                    val slide1 = GarraroImageAlert(slideTitle1, slideMsg1, R.drawable.report_hazard_new_feature)

                    val slideTitle2 = getString(R.string.hazard_types_new_feature_title)
                    val slideMsg2 = getString(R.string.hazard_types_new_feature_description)
                    val slide2 = GarraroImageAlert(slideTitle2, slideMsg2, R.drawable.hazard_types_new_feature)

                    val slideTitle3 = getString(R.string.hazard_warnings_new_feature_title)
                    val slideMsg3 = getString(R.string.hazard_warnings_new_feature_description)
                    val slide3 = GarraroImageAlert(slideTitle3, slideMsg3, R.drawable.hazard_warnings_new_feature)

                    val slideTitle4 = getString(R.string.hazards_area_safe_new_feature_title)
                    val slideMsg4 = getString(R.string.hazards_area_safe_new_feature_description)
                    val slide4 = GarraroImageAlert(slideTitle4, slideMsg4, R.drawable.hazard_area_safe_new_feature)

                    GarraroMultiImageAlert(
                        listOf(slide1, slide2, slide3, slide4),
                        true
                    ).show(it)
                }
            }, 400)
        }
    }

    /**
     * fromBackup marks a restart of an earlier session; in that case the start-route click event
     * is not logged.
     */
    private fun startTracking(fromBackup: Boolean) {
        setupExplorerMode(true)
        viewModel.setupExplorerMarkersVisible(true)

        TrackingServiceManager.startTracking(
            activity,
            currentUserViewModel.isSafetyTrackingEnabled,
            false,
            fromBackup
        ) { error ->
            if (error == null) {
                // A successful start clears any earlier missing-sensor flag, so the crash
                // detection banner opens the permission flow again instead of the sensor error.
                hasMissingSensors = false
                MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.TRACKING)
                if (!fromBackup) {
                    EventService.logEvent(Event.startRouteClicked)
                }
            } else {
                handleMissingSensors(error)
            }
        }
    }

    private fun resumeTracking() {
        TrackingServiceManager.resumeTracking(
            activity,
            currentUserViewModel.isSafetyTrackingEnabled,
            false
        )
    }

    /**
     * Logs which sensors are missing and asks the user whether to ride without crash detection;
     * tracking only starts if they continue.
     */
    private fun handleMissingSensors(errorType: SensorErrorType) {
        hasMissingSensors = true
        val params = when (errorType) {
            SensorErrorType.NO_ACCELEROMETER -> {
                EventParameters(hashMapOf(EventParameterKey.type to EventParameterValue.noAccelerometer))
            }
            SensorErrorType.NO_GYROSCOPE -> {
                EventParameters(hashMapOf(EventParameterKey.type to EventParameterValue.noGyroscope))
            }
            SensorErrorType.NO_SENSORS -> {
                EventParameters(hashMapOf(EventParameterKey.type to EventParameterValue.noGyroscopeAndAccelerometer))
            }
        }
        EventService.logEvent(Event.noSensorsAlertDisplayed, params)

        val activity = requireActivity()
        // The "missingSensors" key lets the user hide this dialog in future through its checkbox.
        PopupDialog(activity).showErrorDialogWithShowAgainCheckbox(
            getString(R.string.crash_detection_not_available),
            getString(R.string.missing_sensors_alert),
            "missingSensors",
            getString(R.string.Continue),
            getString(R.string.Cancel)
        ) {
            // getActivity() is used inside the callback because the dialog may be answered after
            // the fragment has detached, where requireActivity() would throw.
            TrackingServiceManager.startTrackingAfterAlert(
                getActivity(),
                currentUserViewModel.isSafetyTrackingEnabled,
                false
            )

            MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.TRACKING)
            EventService.logEvent(Event.startRouteClicked)
        }
    }

    /**
     * Missing sensors cannot be fixed by permissions, so only an error is shown; otherwise the
     * permission flow opens and an active ride is paused while the user changes settings.
     */
    private fun onCrashDetectionDeactivatedBannerClicked() {
        if (hasMissingSensors) {
            activityCommunicator.popup
                .showErrorDialog(getString(R.string.missing_sensors_error_alert))
        } else {
            openCorrectPermissionFlow()

            if (trackingStateMachine.isTracking()) {
                pause()
            }
        }
    }

    /**
     * Refreshes the cached permission checks, then applies layout for the state: banner visibility
     * first, then state-specific content, and last the disabled override.
     */
    private fun updateTopView(uiState: UiState) {
        context?.let {
            isBackgroundLocationCorrect = it.isBackgroundLocationCorrect()
            isBatteryOptimizationCorrect = it.isBatteryOptimizationCorrect()
        }

        with(binding) {
            when (uiState) {
                // Idle and planning states hide the tracking banner and show the landscape
                // planning buttons; tracking states do the reverse.
                UiState.DEFAULT,
                UiState.PRE_PLANNING -> {
                    topView.visibility = View.GONE
                    containerLandscape.visibility = View.GONE
                    centerButtonsLandscape.visibility = View.VISIBLE
                    addHazardContainerLandscape.visibility = View.VISIBLE
                }

                UiState.TRACKING,
                UiState.PAUSED_TRACKING,
                UiState.AUTO_PAUSED_TRACKING -> {
                    topView.visibility = View.VISIBLE
                    containerLandscape.visibility = View.VISIBLE
                    centerButtonsLandscape.visibility = View.GONE
                    addHazardContainerLandscape.visibility = View.GONE
                }

                else -> {}
            }
            when (uiState) {
                UiState.DEFAULT,
                UiState.PRE_PLANNING -> {
                    autoPauseTopBar.visibility = View.GONE
                    autoPauseTopBarLandscape.visibility = View.GONE
                    autoPauseTopBarDividerLandscape.visibility = View.GONE
                }
                // Both pause states stop the auto-recenter timer.
                UiState.PAUSED_TRACKING -> {
                    autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.TRACKING_PAUSED)

                    topViewText.text = getString(R.string.Crash_Detection_Paused)
                    topViewTextLandscape.text = getString(R.string.Crash_Detection_Paused)
                    topViewContainer.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorBackgroundDark)
                    topViewText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                    topViewIcon.setImageResource(R.drawable.garraro)
                    topViewContainerLandscape.backgroundTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.colorBackgroundDark)
                    topViewTextLandscape.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                }
                UiState.TRACKING -> {
                    setupCrashDetectionBanner()
                    autoPauseTopBar.visibility = View.GONE
                    autoPauseTopBarLandscape.visibility = View.GONE
                    autoPauseTopBarDividerLandscape.visibility = View.GONE
                    topViewLandscapeLeft.background = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bottom_left_info_navigation
                    )
                    topViewLandscapeRight.background = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bottom_right_info_navigation
                    )
                }
                UiState.AUTO_PAUSED_TRACKING -> {
                    autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.TRACKING_PAUSED)

                    setupCrashDetectionBanner()
                    autoPauseTopBar.visibility = View.VISIBLE
                    autoPauseTopBarLandscape.visibility = View.VISIBLE
                    autoPauseTopBarDividerLandscape.visibility = View.VISIBLE

                    // While auto-paused the landscape corners use a flat dark background in place
                    // of the rounded navigation drawables used in TRACKING.
                    topViewLandscapeLeft.background = AppCompatResources.getDrawable(
                        requireContext(),
                        R.color.colorBackgroundDark
                    )

                    topViewLandscapeRight.background = AppCompatResources.getDrawable(
                        requireContext(),
                        R.color.colorBackgroundDark
                    )
                }
                else -> {}
            }

            // This runs after the per-state setup so that a disabled crash detection message
            // overrides any banner text set above; a null setting does not count as disabled.
            if (mapSettingsRepository.crashDetectionEnabled.value == false) {
                topViewText.text = getString(R.string.crash_detection_disabled)
                topViewTextLandscape.text = getString(R.string.crash_detection_disabled)
                topViewContainer.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.colorBackgroundDark)
                topViewText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                topViewIcon.setImageResource(R.drawable.garraro)
                topViewContainerLandscape.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.colorBackgroundDark)
                topViewTextLandscape.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            }
        }
    }
}
