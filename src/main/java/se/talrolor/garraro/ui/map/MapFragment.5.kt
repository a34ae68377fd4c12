package se.talrolor.garraro.ui.map

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.roundToMultiple
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.toGeoPoint
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.SafetyTrackingModel
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.convertShortLengthUnit
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getPresentableShortDistanceUnit
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.safetytracking.SafetyTrackingFragment

@SuppressLint("MissingPermission")
@AndroidEntryPoint
class MapFragment: Hilt_MapFragment(),
    MapView.OnDelegateProvider,
    ComponentCallbacks2,
    PermissionsListener {

    private lateinit var locationPermissionsManager: PermissionsManager
    private lateinit var mapFeaturesInteractionManager: MapFeaturesInteractionManager

    private lateinit var binding: MapFragmentBinding
    private val viewModel by viewModels<MapViewModel>()
    private val currentUserViewModel by activityViewModels<CurrentUserViewModel>()
    private val trackingStateMachine by lazy {
        activityViewModelProvider<TrackingStateMachine>()
    }
    private val hazardsStateMachine by lazy {
        activityViewModelProvider<HazardsStateMachine>()
    }
    private val rideCheckCommunicator by lazy {
        activityViewModelProvider<RideCheckCommunicator>()
    }
    private val autoRecenterTimerStateMachine by lazy {
        activityViewModelProvider<AutoRecenterTimerStateMachine>()
    }
    private val offlineMapStateMachine by lazy {
        activityViewModelProvider<OfflineMapStateMachine>()
    }
    private val allHazardsModelsConstruct by lazy {
        activityViewModelProvider<AllHazardsModelsConstructViewModel>()
    }
    private val hazardsInteractionManager by lazy {
        activityViewModelProvider<HazardsInteractionManager>()
    }
    private val activityCommunicator by lazy {
        activityViewModelProvider<ActivityCommunicator>()
    }
    private val mapCommunicator by lazy {
        activityViewModelProvider<MapCommunicator>()
    }
    private val offlineMapCommunicator by lazy {
        activityViewModelProvider<OfflineMapCommunicator>()
    }
    private val currentUserRouteCommunicator by lazy {
        activityViewModelProvider<CurrentUserRouteCommunicator>()
    }

    override val locationPermissionsGranted get() = PermissionsManager.areLocationPermissionsGranted(requireActivity())

    private fun startHazardWarningDistanceListener() {
        // Below 20, only the title is shown, in portrait and landscape alike; at 20 or more, the
        // distance and full title appear instead. Both orientations are always updated together,
        // so whichever layout is inflated stays consistent.
        viewModel.distanceToShowingHazard.observe(viewLifecycleOwner) { distance ->
            binding.hazardWarningTitleOnly.isVisible = distance < 20
            binding.hazardWarningTitleOnlyLandscape.isVisible = distance < 20

            binding.hazardWarningDistance.isVisible = distance >= 20
            binding.hazardWarningDistanceLandscape.isVisible = distance >= 20
            binding.hazardWarningTitle.isVisible = distance >= 20
            binding.hazardWarningTitleLandscape.isVisible = distance >= 20

            // Distance is converted into the user's short unit and rounded before bucketing, so
            // the 20 threshold above applies to the raw value while the displayed number is in the
            // converted unit.
            val roundedDistance = convertShortLengthUnit(
                unit = currentUserViewModel.distanceUnit,
                shortDistance = distance
            ).roundToInt()

            // Displayed distance is snapped to a multiple of the unit's step: 10 for KILOMETER, 50
            // for MILES. For example, 137 becomes 140 with the first step and 150 with the second,
            // assuming roundToMultiple rounds to the nearest multiple.
            val finalDistance = when (currentUserViewModel.distanceUnit) {
                DistanceUnit.KILOMETER -> roundedDistance.roundToMultiple(10)
                DistanceUnit.MILES -> roundedDistance.roundToMultiple(50)
            }

            binding.hazardWarningDistance.text = finalDistance.toString() +
                    getString(
                        currentUserViewModel.distanceUnit.getPresentableShortDistanceUnit()
                    )

            binding.hazardWarningDistanceLandscape.text = finalDistance.toString() +
                    getString(
                        currentUserViewModel.distanceUnit.getPresentableShortDistanceUnit()
                    )
        }
    }

    private fun setupSafetyTracking() = binding.run {
        safetyIconContainer.setOnClickListener {
            // Opening the safety screen counts as a map interaction, so auto-recenter is told
            // first and does not recenter behind the fullscreen view.
            autoRecenterTimerStateMachine.transition(
                AutoRecenterTimerStateAction.DID_START_INTERACTION
            )
            activityCommunicator.navigateFullscreen(
                fragment = SafetyTrackingFragment.newInstance(),
                enterAnimation = R.animator.slide_up,
                exitAnimation = R.animator.slide_down
            )
            EventService.logEvent(Event.safetyTrackingIconClicked)
        }
        currentUserViewModel.currentUserSafetyTracking.observe(viewLifecycleOwner) { safetyTracking ->
            safetyTracking ?: return@observe
            // The service and remote tracking session are only touched while a ride is underway;
            // when IDLE, only the toggle and icon below run.
            if (trackingStateMachine.currentState.value != TrackingState.IDLE) {
                TrackingServiceManager.setupSafetyTracking(
                    safetyTracking = safetyTracking,
                    userName = currentUserViewModel.currentUserProfile.value?.fullName
                )
                // Disabling ends the session and clears the ride's tracking id to an empty string,
                // so the ride no longer points at the ended session.
                if (!safetyTracking.isSafetyTrackingEnabled) {
                    SafetyTrackingManager.endSafetyTracking { }
                    RidesManager.updateRideSafetyTrackingId("")
                } else {
                    // A new session is begun only when enabled and no id exists yet, so repeated
                    // emissions for an already running session do not begin a duplicate.
                    if ((safetyTracking.currentSafetyTrackingId == null) &&
                        safetyTracking.isSafetyTrackingEnabled
                    ) {
                        val currentUserCountry = requireContext().getLocale().country
                        val currentUserName =
                            currentUserViewModel.currentUserProfile.value?.fullName ?: ""
                        val currentUserId = AuthManager.currentUser?.uid
                        val userPosition = mapCommunicator.userPosition

                        val safetyTrackingModel = SafetyTrackingModel().apply {
                            userId = currentUserId
                            userName = currentUserName
                            distanceUnit = currentUserViewModel.distanceUnit
                            // Without a known position the model keeps its default start
                            // coordinate.
                            if (userPosition != null) {
                                startCoordinate = userPosition.toGeoPoint()
                            }
                        }

                        SafetyTrackingManager.beginSafetyTracking(
                            safetyTracking = safetyTrackingModel,
                            country = currentUserCountry,
                            callback = { }
                        )
                    }
                }
            }
            // This runs for every non-null emission, even when IDLE, so the service flag always
            // mirrors the user's setting.
            TrackingServiceManager.toggleSafetyTracking(safetyTracking.isSafetyTrackingEnabled)
            safetyIcon.imageTintList = if (safetyTracking.isSafetyTrackingEnabled) {
                ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
            } else {
                ContextCompat.getColorStateList(requireContext(), R.color.textColor)
            }
        }
    }

    /**
     * Rebuilds every ride button for the given state. Listeners are reassigned on each call,
     * capturing this uiState, so this must be called again whenever the state changes or
     * rideButton1 will act on a stale state.
     */
    private fun setupRideButtons(uiState: UiState) = binding.run {
        // Primary portrait button: start, calculate, resume or pause depending on state; the whens
        // are exhaustive, so a new UiState must be handled here.
        rideButton1.setTitle(
            when(uiState) {
                UiState.DEFAULT -> {
                    getString(R.string.start_ride)
                }
                UiState.PRE_PLANNING -> {
                    getString(R.string.calculate_route)
                }
                UiState.PAUSED_TRACKING,
                UiState.AUTO_PAUSED_TRACKING -> {
                    getString(R.string.Resume_Session)
                }

                UiState.TRACKING -> {
                    getString(R.string.Pause_Session)
                }
            }
        )
        // These start buttons only distinguish PRE_PLANNING; every other state shows the
        // start-ride label.
        startTrackingButton.setTitle(
            when(uiState) {
                UiState.PRE_PLANNING -> {
                    getString(R.string.calculate_route)
                }
                else -> {
                    getString(R.string.start_ride)
                }
            }
        )
        startRideLandscape.setTitle(
            when(uiState) {
                UiState.PRE_PLANNING -> {
                    getString(R.string.calculate_route)
                }
                else -> {
                    getString(R.string.start_ride)
                }
            }
        )
        rideButton2.setTitle(getString(R.string.End_ride))

        // Paused states use the bordered shape with primary-coloured text to set resume apart from
        // start and pause.
        rideButton1.button.background = when(uiState) {
            UiState.DEFAULT,
            UiState.TRACKING,
            UiState.PRE_PLANNING -> AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.rounded_shape
            )
            UiState.AUTO_PAUSED_TRACKING,
            UiState.PAUSED_TRACKING -> {
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.rounded_shape_with_border
                )
            }
        }

        rideButton1.button.setTextColor(
            ContextCompat.getColor(requireContext(), when(uiState) {
                UiState.DEFAULT,
                UiState.TRACKING,
                UiState.PRE_PLANNING -> R.color.colorWhite
                UiState.AUTO_PAUSED_TRACKING,
                UiState.PAUSED_TRACKING -> {
                    R.color.colorPrimary
                }
            })
        )

        // End is only offered while paused, in both orientations; a ride must be paused before it
        // can be ended.
        rideButton2.button.isVisible = uiState == UiState.PAUSED_TRACKING ||
                uiState == UiState.AUTO_PAUSED_TRACKING

        // In landscape exactly one of start, pause or resume+end is visible for each state.
        startRideLandscape.root.isVisible = uiState == UiState.PRE_PLANNING ||
                uiState == UiState.DEFAULT

        pauseRideLandscape.isVisible = uiState == UiState.TRACKING

        resumeRideLandscape.root.isVisible =
                uiState == UiState.PAUSED_TRACKING ||
                        uiState == UiState.AUTO_PAUSED_TRACKING

        endRideLandscape.root.isVisible =
                uiState == UiState.PAUSED_TRACKING ||
                        uiState == UiState.AUTO_PAUSED_TRACKING

        resumeRideLandscape.setButtonText(resources.getString(R.string.Resume_Session))
        resumeRideLandscape.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.very_rounded_shape_ripple
            )
        )
        resumeRideLandscape.setTextColorResource(R.color.colorPrimary)
        resumeRideLandscape.setIconDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.play_icon_orange
            )
        )

        endRideLandscape.setButtonText(resources.getString(R.string.End_Session))
        endRideLandscape.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.very_rounded_shape_orange_ripple
            )
        )
        endRideLandscape.setTextColorResource(R.color.colorWhite)
        endRideLandscape.setIconDrawable(AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.finishflag_icon
            )
        )

        pauseRideLandscape.setSafeOnClickListener { pause() }
        resumeRideLandscape.setOnClick(SafeClickListener {
            EventService.logEvent(Event.resumeAfterPausedRouteClicked)
            start()
        })
        rideButton1.setOnClick(SafeClickListener {
            // Toggles on the captured state: pause while tracking, otherwise start, which also
            // serves as resume when paused.
            if (uiState == UiState.TRACKING) pause() else start()
        })
        startTrackingButton.setOnClick(
            SafeClickListener {
                start()
            }
        )
        startRideLandscape.setOnClick(
            SafeClickListener {
                start()
            }
        )

        // Both end buttons share one handler; SafeClickListener guards against rapid repeated
        // taps.
        rideButton2.setOnClick(SafeClickListener { end() })
        endRideLandscape.setOnClick(SafeClickListener { end() })
    }
}
