package se.talrolor.garraro.ui.map

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.machines.RecenterButtonUIState
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit
import se.talrolor.garraro.data.utils.getExplorerModePerimeters
import se.talrolor.garraro.data.utils.isBackgroundLocationCorrect
import se.talrolor.garraro.data.utils.isBatteryOptimizationCorrect
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.toDecimals
import se.talrolor.garraro.data.utils.toFormattedDataString
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.permission.InitialPermissionMode
import se.talrolor.garraro.ui.permission.PermissionFlowFragment

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {

    private val viewModel: MapViewModel by hiltNavGraphViewModels(R.id.nav_graph)
    private lateinit var binding: MapFragmentBinding

    // Set in checkSettingsAndStart() to decide which permission screen to open.
    // If both are incorrect, the permission flow opens in BOTH mode, otherwise
    // it only opens the missing permission page.
    private var isBackgroundLocationCorrect = false
    private var isBatteryOptimizationCorrect = false

    companion object {
        fun newInstance(): MapFragment {
            return MapFragment()
        }
    }

    private fun setupBottomViews(state: UiState) {
        binding.trackingButtonsContainer.visibility = when (state) {
            UiState.DEFAULT -> View.GONE
            UiState.PRE_PLANNING -> View.GONE
            else -> View.VISIBLE
        }

        binding.defaultButtonsContainer.visibility = when (state) {
            UiState.DEFAULT -> View.VISIBLE
            UiState.PRE_PLANNING -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun setupRecenterButton(state: UiState) {
        OrientationUtils.setOnBoth(
            binding.recenterButton,
            binding.recenterButtonLandscape
        ) { recenterButton ->
            recenterButton.root.setSafeOnClickListener {
                viewModel.reCenter()
            }
        }

        // The observer is only built for the tracking states; in every other state the recenter
        // manager is stopped and all recenter observers for this view lifecycle are removed.
        var recenterStateObserver: Observer<RecenterButtonUIState>? = null
        when (state) {
            UiState.TRACKING, UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> {
                // Recenter logic runs only while a ride is tracking, paused or auto-paused, and
                // the callback recenters the camera on the user.
                viewModel.startRecenterManagerAndStateMachines {
                    recenterUser()
                }
                recenterStateObserver =
                    Observer {
                        OrientationUtils.setOnBoth(
                            binding.recenterButton,
                            binding.recenterButtonLandscape,
                        ) { recenterButton ->
                            recenterButton.recenterImage.setImageResource(it.mapIconId)
                            recenterButton.recenterCardView.setCardBackgroundColor(
                                ContextCompat.getColor(requireContext(), it.backgroundColorId)
                            )
                        }
                    }
                viewModel.recenterButtonUIState.observe(viewLifecycleOwner, recenterStateObserver)
            }

            else -> {
                viewModel.stopRecenterManagerAndStateMachines()
                viewModel.recenterButtonUIState.removeObservers(viewLifecycleOwner)
            }
        }
    }

    private fun calculateRoute() {
        // A current-location start waypoint is added only when the route neither starts at the
        // user nor has searchable waypoints; empty waypoints are dropped afterwards in either
        // case.
        if (!viewModel.isStartingAtUserPosition() && !viewModel.areWaypointsSearchable()) {
            viewModel.addStartWaypoint(
                WaypointModel(
                    getString(R.string.current_location),
                    UserCameraManager.latestLocation
                )
            )
        }
        viewModel.clearEmptyWaypoints()
    }

    private fun setupExplorerPerimeters(uiState: UiState) {
        // Explorer perimeters exist only outside DEFAULT and PRE_PLANNING, the same states in
        // which the tracking buttons are shown.
        if (uiState != UiState.DEFAULT && uiState != UiState.PRE_PLANNING) {
            viewModel.setupExplorerPerimeters(
                binding.getExplorerModePerimeters(
                    isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
                    enabledRedZone = viewModel.hazardWarningsEnabled.value == true,
                    showHeading = mapSettingsRepository.showSpeedometer,
                    context = context ?: return
                )
            )
        }
    }

    private fun checkSettingsAndStart() {
        // Without a context nothing can be checked, so the call does nothing.
        val ctx = context ?: return
        if (checkLocationPermission(ctx)) {
            isBackgroundLocationCorrect = ctx.isBackgroundLocationCorrect()
            isBatteryOptimizationCorrect = ctx.isBatteryOptimizationCorrect()

            // Tracking starts only when both background location and battery optimization are
            // correct; otherwise the permission flow opens first.
            if (isBackgroundLocationCorrect && isBatteryOptimizationCorrect) {
                viewModel.clearEmptyWaypoints()
                start()
            } else {
                openCorrectPermissionFlow()
            }
        } else {
            // Without location permission no flow is opened; the user only gets a toast.
            Toast.makeText(
                ctx,
                getString(R.string.location_permission_toast),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun openCorrectPermissionFlow() {
        // BOTH is also the fallback when both flags are true, although this method is only reached
        // when at least one is false.
        var initialMode = InitialPermissionMode.BOTH

        if (!isBackgroundLocationCorrect && isBatteryOptimizationCorrect) {
            initialMode = InitialPermissionMode.BACKGROUND_LOCATION_ONLY
        } else if (!isBatteryOptimizationCorrect && isBackgroundLocationCorrect) {
            initialMode = InitialPermissionMode.BATTERY_OPTIMIZATION_ONLY
        } else if (!isBackgroundLocationCorrect && !isBatteryOptimizationCorrect) {
            initialMode = InitialPermissionMode.BOTH
        }

        activityCommunicator.navigateFullscreen(
            PermissionFlowFragment.newInstance(initialMode),
            R.animator.slide_up,
            R.animator.slide_down
        )

        // The result is reset to null before observing so a value left by an earlier flow does not
        // fire start() as soon as the observer attaches.
        viewModel.updateShouldStartAfterPermissionFlow(null)

        // A null value means the permission flow has not answered yet, so only true or false is
        // acted on; false closes the flow without starting.
        viewModel.shouldStartAfterPermissionFlow.observe(viewLifecycleOwner) { shouldStart ->
            if (shouldStart != null) {
                // The observer is one-shot: it is removed on the first non-null answer, and the
                // value is cleared again so a later flow starts from null.
                viewModel.shouldStartAfterPermissionFlow.removeObservers(viewLifecycleOwner)
                viewModel.updateShouldStartAfterPermissionFlow(null)

                if (shouldStart) {
                    start()
                }
            }
        }
    }

    private fun onRouteTooShort() {
        MixpanelService.Event.Map.TooShortRide(mapCommunicator.userPosition).track(context)
        Toast.makeText(
            context?.applicationContext,
            getString(R.string.Alert_routeTooShort),
            Toast.LENGTH_LONG
        ).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
        // A too-short ride is tracked as an analytics event and then discarded by resetting the
        // map state and route.
        reset()
    }

    private fun setupSearchBar(state: UiState) {
        OrientationUtils.setOnBoth(binding.searchBarContainer, binding.searchBarContainerLandscape) {
            // The same click handler is set on both orientations, and it acts according to the
            // state captured when it was set.
            when (state) {
                UiState.DEFAULT, UiState.PRE_PLANNING -> {
                    MixpanelService.Event.Direction.DirectionSearchBarClick().track(context)
                    viewModel.dismissInfoCard()
                    activityCommunicator.navigateLeft(
                        R.id.pre_planning_fragment,
                        PrePlanningFragment.newInstance(),
                        TransitionCaller.RECORD_FRAGMENT,
                        wasStartAtFixedLocation = viewModel.wasStartAtFixedLocation
                    )
                }

                UiState.SEARCHABLE -> {
                    val destination = viewModel.getDestinationWaypoint()
                    // With no destination waypoint the click does nothing.
                    if (destination != null) {
                        MixpanelService.Event.Map.DestinationMarkerClick().track(context)
                        viewModel.openDestinationCard(destination)
                        Snackbar.make(
                            binding.root,
                            getString(R.string.float_card_opened),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }

                else -> {}
            }
        }
    }

    private fun listenForDistanceUnitChanges() {
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) {
            // An unknown unit string gives null here; the ride info then falls back to kilometers.
            val distanceUnit = it.distanceUnit.getDistanceUnitFromString()
            TrackingServiceManager.updateDistanceUnit(distanceUnit)

            // The display is refreshed at once with the last known values, so a unit change shows
            // without waiting for the next tracking update.
            setupRideInfo(
                metersTraveled = TrackingService.metersTraveled.value ?: 0.0,
                speed = TrackingServiceManager.currentSpeed,
                seconds = TrackingService.timerInSeconds.value ?: 0L,
                distanceUnit = distanceUnit ?: DistanceUnit.KILOMETER
            )
        }
    }

    /**
     * Each tracking stream updates only its own value and reads the others from their latest
     * stored state, so any single update redraws all three fields.
     */
    private fun listenForRideInfo() {
        TrackingServiceManager.observeMetersTraveled(viewLifecycleOwner) { meters ->
            setupRideInfo(
                meters,
                TrackingServiceManager.currentSpeed,
                TrackingService.timerInSeconds.value ?: 0L,
                TrackingService.distanceUnit
            )
        }
        TrackingServiceManager.observeCurrentSpeed(viewLifecycleOwner) { speed ->
            setupRideInfo(
                TrackingService.metersTraveled.value ?: 0.0,
                speed,
                TrackingService.timerInSeconds.value ?: 0L,
                TrackingService.distanceUnit
            )
        }
        TrackingServiceManager.observeTimerInSeconds(viewLifecycleOwner) { seconds ->
            viewModel.setTimeElapsed(seconds)
            setupRideInfo(
                TrackingService.metersTraveled.value ?: 0.0,
                TrackingServiceManager.currentSpeed,
                seconds,
                TrackingService.distanceUnit
            )
        }
    }

    private fun setupRideInfo(
        metersTraveled: Double,
        speed: Double,
        seconds: Long,
        distanceUnit: DistanceUnit?
    ) {
        binding.rideInfo1.setTopTextSecond(
            convertLengthUnit(
                distanceUnit = distanceUnit,
                value = metersTraveled
            ).toFormattedDataString()
        )
        // The landscape distance carries its own unit suffix. Kilometers get a space before the
        // label, but the miles label is appended with no separator.
        binding.rideInfo1Landscape.setTopTextSecond(
            convertLengthUnit(
                distanceUnit = distanceUnit,
                value = metersTraveled
            ).toFormattedDataString() + if (distanceUnit == DistanceUnit.KILOMETER) {
                " " + getString(R.string.km)
            } else {
                getString(R.string.Miles)
            }
        )
        binding.rideInfo2.setTopTextSecond(
            convertSpeedUnit(distanceUnit = distanceUnit, value = speed).toDecimals(decimals = 0)
        )
        binding.speedometer.speedText.text =
            (convertSpeedUnit(distanceUnit = distanceUnit, value = speed)).toDecimals(decimals = 0)

        // The circle is driven by half the converted speed, truncated to an Int; 37.8 in the
        // current unit animates to 18.
        animateCircle(convertSpeedUnit(distanceUnit, speed).toInt() / 2)

        binding.rideInfo3.setTopTextSecond(seconds.toDouble().secondsToElapsedTimeString())
        binding.rideInfo3Landscape.setTopTextSecond(seconds.toDouble().secondsToElapsedTimeString())
        binding.rideInfo2.topTextViewSecond.setTextSize(28F)
        binding.rideInfo1.setBottomText(
            if (distanceUnit == DistanceUnit.KILOMETER) {
                getString(R.string.km)
            } else {
                getString(R.string.Miles)
            }
        )
        binding.rideInfo2.setBottomText(
            if (distanceUnit == DistanceUnit.KILOMETER) {
                getString(R.string.km_h)
            } else {
                getString(R.string.mph)
            }
        )
        // The time label is lowercased using the device locale.
        binding.rideInfo3.setBottomText(getString(R.string.Time).lowercase(Locale.getDefault()))
    }

    fun reset() {
        viewModel.reset()
        mapCommunicator.clearRoute()
    }
}
