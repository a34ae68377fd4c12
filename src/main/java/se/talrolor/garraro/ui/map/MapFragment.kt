/*
 * Runs the main map screen. It switches the overlay between idle, route-planning, tracking and
 * paused layouts, and starts, pauses, resumes and ends rides through TrackingServiceManager. It
 * also shows hazard reporting, hazard warnings, safety tracking and crash-detection status. Two
 * state sources steer the layout: the tracking state machine's current state and the fragment's
 * own uiState flow, both collected from onStart until onStop, while setupUi(state) restyles the
 * portrait and landscape variants of every control. Live distance, speed, time and coordinates
 * arrive through LiveData observers and feed the ride-info views and the drawn track. A ride
 * starts through checkSettingsAndStart, the permission flow when needed, then start; end either
 * opens the save screen or discards a ride that is too short.
 */
package se.talrolor.garraro.ui.map

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.preference.PreferenceManager
import app.garraro.hazards.models.ErrorCode
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.GeoPoint
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.geojson.Point
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.roundToMultiple
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.toGeoPoint
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIState
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.managers.SensorErrorType
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.TrackingService
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.CurrentRideTrackingState
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameterValue
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.model.SafetyTrackingModel
import se.talrolor.garraro.data.model.distanceTo
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.repositories.CurrentRideRepository
import se.talrolor.garraro.data.repositories.HazardWarningsRepository.HazardUploadStatus
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertShortLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit
import se.talrolor.garraro.data.utils.getExplorerModePerimeters
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getPresentableShortDistanceUnit
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.data.utils.isBackgroundLocationCorrect
import se.talrolor.garraro.data.utils.isBatteryOptimizationCorrect
import se.talrolor.garraro.data.utils.screenSize
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString
import se.talrolor.garraro.data.utils.toDecimals
import se.talrolor.garraro.data.utils.toFormattedDataString
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.expandViewHitAreaBy
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.GarraroImageAlert
import se.talrolor.garraro.ui.common.GarraroMultiImageAlert
import se.talrolor.garraro.ui.common.PopupDialog
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.UiState.AUTO_PAUSED_TRACKING
import se.talrolor.garraro.ui.map.UiState.DEFAULT
import se.talrolor.garraro.ui.map.UiState.PAUSED_TRACKING
import se.talrolor.garraro.ui.map.UiState.PRE_PLANNING
import se.talrolor.garraro.ui.map.UiState.TRACKING
import se.talrolor.garraro.ui.permission.InitialPermissionMode
import se.talrolor.garraro.ui.permission.PermissionFlowFragment
import se.talrolor.garraro.ui.planroute.PlanRouteFragment
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorFragment
import se.talrolor.garraro.ui.routes.RoutesViewModel
import se.talrolor.garraro.ui.routes.SaveRouteFragment
import se.talrolor.garraro.ui.safetytracking.SafetyTrackingFragment
import timber.log.Timber



/**
 * The lint suppression covers the whole class; the ride-start paths in checkSettingsAndStart and
 * checkForBackupResume call checkLocationPermission themselves before tracking begins.
 */
@SuppressLint("MissingPermission")
@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {

    /**
     * Assigned first thing in onCreateView; every setup method and observer below reads it, so
     * none of them may run before the view is inflated.
     */
    internal lateinit var binding: MapFragmentBinding

    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    @Inject
    lateinit var currentRideRepository: CurrentRideRepository

    /**
     * Activity-scoped so that the shouldOpenSaveRoute flag set in end() is read from the same
     * instance that other fragments of this activity obtain.
     */
    private val routesViewModel: RoutesViewModel by activityViewModels()

    /**
     * Activity-scoped, so route settings, hazards, the recenter button state and the
     * permission-flow answer outlive this fragment's view and are the same instance other
     * fragments of the activity get through activityViewModels.
     */
    internal val viewModel: MapViewModel by activityViewModels()

    /**
     * Collector job for uiState, created in onStart and cancelled in onStop, so the collection
     * runs only while the fragment is started.
     */
    private var uiStateJob: Job? = null
    /**
     * Layout state this fragment renders. It starts at DEFAULT, and the route-settings observer in
     * onCreateView sets it to DEFAULT or PRE_PLANNING while no ride is active. Hazard handlers,
     * the search bar and the map-covering animation read its current value to decide which
     * controls they act on.
     */
    internal val uiState = MutableStateFlow(UiState.DEFAULT)

    internal lateinit var tabActivityCommunicator: TabActivityCommunicator

    /**
     * Holds the most recent speedometer-ring animator started by animateCircle; each new animator
     * starts from the ring's current progress value.
     */
    private var circleAnimator: ObjectAnimator? = null

    /**
     * Running animators of the map-covering controls. animateAllMapCoveringUI cancels all six
     * before building new ones, so a quick hide followed by a show does not leave two animations
     * driving the same translation.
     */
    private var defaultButtonsAnimator: ViewPropertyAnimator? = null
    private var defaultLandscapeButtonsAnimator: ViewPropertyAnimator? = null
    private var addHazardLandscapeButtonAnimator: ViewPropertyAnimator? = null
    private var iconsContainerAnimator: ViewPropertyAnimator? = null
    private var searchBarAnimator: ViewPropertyAnimator? = null
    private var searchBarLandscapeAnimator: ViewPropertyAnimator? = null
    /**
     * Set true when starting tracking reports a sensor error, and false again on a successful
     * start. setupCrashDetectionBanner uses it to pick the deactivated message, and the banner
     * click uses it to choose between an error dialog and the permission flow.
     */
    private var hasMissingSensors = false
    // Set in checkSettingsAndStart() to decide which permission screen to open.
    // If both are incorrect, the permission flow opens in BOTH mode, otherwise
    // it only opens the missing permission page.
    private var isBackgroundLocationCorrect = false
    /**
     * Both flags are also refreshed at the top of updateTopView on every layout change, so the
     * crash-detection banner reflects settings the user changed outside the app.
     */
    private var isBatteryOptimizationCorrect = false
    /**
     * Inflates the data-binding layout, caches the gpsInfo controls into shared properties, and
     * wires the static click listeners and LiveData observers. It also watches route settings to
     * choose the idle layout and to open the route preview. The hosting activity must implement
     * TabActivityCommunicator, otherwise the cast below throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.map_fragment, container, false)
        tabActivityCommunicator = activity as TabActivityCommunicator

        // Caches the gpsInfo controls in properties reachable without the binding; resetCamera,
        // for example, resets compassIcon's rotation through this reference.
        navigateIcon = binding.gpsInfo.navigateIcon
        navigateContainer = binding.gpsInfo.navigateContainer
        compassIcon = binding.gpsInfo.compassIcon
        compassContainer = binding.gpsInfo.compassContainer
        mapSettingsContainer = binding.gpsInfo.settingsContainer

        // Every setup call here registers observers on viewLifecycleOwner, which only exists from
        // onCreateView onward. The last three listeners are registered again by start() when it
        // finds they are no longer attached.
        setupHazardsUI()
        setupRemoveLineIcon()
        setupSafetyTracking()
        setupBottomButtons()
        addExtendedTouchArea()
        listenForDistanceUnitChanges()
        listenForRideInfo()
        listenForCoordinateChanges()
        listenToTrackingServiceUpdates()

        // Runs on every route-settings emission. While the tracking state is IDLE it recomputes
        // DEFAULT versus PRE_PLANNING; during a ride the layout state is left alone, so a tracking
        // or paused layout is not replaced by an idle one.
        viewModel.routeSettings.asLiveData().observe(viewLifecycleOwner) { settings ->
            if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
                // tryEmit on a MutableStateFlow always succeeds and acts as a plain value update;
                // emitting a value equal to the current one is dropped by the StateFlow, so
                // collectors see no change.
                uiState.tryEmit(
                    if (viewModel.shouldShowCalculateRoute()) UiState.PRE_PLANNING else UiState.DEFAULT
                )
            }
            // Open PreviewRouteFragment if the last waypoint has a location and at least 2 waypoints do
            val shouldOpenPreviewRouteFragment = settings.waypoints.lastOrNull()?.location != null &&
                    settings.waypoints.filter { it.location != null }.size >= 2
            // Example: waypoints [home located, empty, shop located] have a located last entry and
            // two located entries, so the preview opens; [home located, shop located, empty] has
            // an unlocated last entry and does not.
            if (shouldOpenPreviewRouteFragment) {
                // Replaces only when the map itself or the place search is on top, so an
                // already-shown preview or planner is not replaced by a new preview on the next
                // settings emission.
                when (mapRootFragment.getShowingFragment()) {
                    is MapFragment, is SearchPlaceFragment -> {
                        mapRootFragment.replace(
                            PreviewRouteFragment(),
                            R.animator.fade_in, R.animator.fade_out
                        )
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * Refreshes the navigate button and starts the two state collectors each time the fragment
     * becomes visible; onStop cancels them again.
     */
    override fun onStart() {
        super.onStart()
        updateNavigateButton()
        setupUiStateListeners()
    }

    /**
     * Cancels both collectors; since onStart creates fresh ones, each start/stop cycle holds one
     * collector per flow.
     */
    override fun onStop() {
        super.onStop()
        trackingStateJob?.cancel()
        uiStateJob?.cancel()
    }

    /**
     * Collector job for the tracking state machine, paired with uiStateJob and cancelled at the
     * same point in onStop.
     */
    private var trackingStateJob: Job? = null


    /**
     * Launches two collectors on Dispatchers.Default in scopes that are not tied to the fragment,
     * so the stored jobs are the only way they end. collectLatest cancels the handling of an older
     * value when a newer one arrives while the handler is suspended, so a burst of states ends
     * with the latest one handled.
     */
    private fun setupUiStateListeners() {
        Timber.tag("TrackingStateMachine").d("start")
        trackingStateJob = CoroutineScope(Dispatchers.Default).launch {
            trackingStateMachine.currentState.collectLatest(trackingStateCollector(this@MapFragment))
        }
        uiStateJob = CoroutineScope(Dispatchers.Default).launch {
            uiState.collectLatest(uiStateCollector(this@MapFragment, this))
        }
    }

    /**
     * Replaces the Compose content of explorerContainer; with false the lambda emits nothing,
     * which empties the explorer overlay after a ride.
     */
    private fun setupExplorerMode(isExplorerMode: Boolean) {
        binding.explorerContainer.setContent {
            if (isExplorerMode) onExplorer()
        }
    }

    /**
     * Renders the explorer-mode composable bound to this fragment; only called from
     * setupExplorerMode while its flag is true.
     */
    @Composable
    private fun onExplorer() = ExplorerModeContent(true, this).Content()

    /**
     * Updates the UI components for the given state.
     */
    fun setupUi(state: UiState) {
        // The map camera is switched to user tracking only on entering TRACKING; the paused states
        // keep whatever camera mode is active.
        if (state == TRACKING) {
            mapCommunicator.setUserTrackingMode()
        }
        when (state) {
            // Ride statistics are only meaningful during a ride, so both idle states hide the
            // container and every ride state shows it.
            DEFAULT, PRE_PLANNING -> binding.rideInfoContainer.visibility = View.GONE
            else -> binding.rideInfoContainer.visibility = View.VISIBLE
        }
        val colorId = when (state) {
            DEFAULT, PRE_PLANNING -> ContextCompat.getColor(
                requireContext(),
                R.color.colorTransparent
            )

            else -> ContextCompat.getColor(requireContext(), R.color.colorBackgroundDark)
        }
        // The bottom strip is transparent while idle so the map shows through, and uses the dark
        // background under the ride controls.
        binding.bottomView.setBackgroundColor(colorId)
        when (state) {
            DEFAULT, PRE_PLANNING -> binding.speedometer.root.visibility = View.GONE
            else -> {
                // The speedometer is made visible only when the recenter button is hidden and the
                // user enabled it in map settings; in the other ride cases its visibility is left
                // as it was.
                if (viewModel.recenterButtonUIState.value == RecenterButtonUIState.HIDDEN) {
                    if (mapSettingsRepository.showSpeedometer) {
                        binding.speedometer.root.visibility = View.VISIBLE
                    }
                }
            }
        }
        //Make sure that the light mode is hidden for speedometer i night mode.
        val context = requireContext()
        // A stored darkMode preference wins; context.isUsingNightMode() is used only as the
        // default when no preference is saved.
        val defaultTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("darkMode", context.isUsingNightMode())
        if(defaultTheme) {
            binding.speedometer.imageViewLightmode.visibility = View.GONE
        } else {
            binding.speedometer.imageViewLightmode.visibility = View.VISIBLE
        }
        when (state) {
            DEFAULT, PRE_PLANNING, PAUSED_TRACKING -> {
                // Showing the tab bar happens immediately, but only when this fragment is the one
                // on top of the map root, so a pushed screen keeps its own tab bar state.
                if (mapRootFragment.getShowingFragment() == this) {
                    activityCommunicator.animateTabBarVisibility(true)
                }
            }

            else -> {
                // Hiding is delayed by 250 ms and checks again at that moment which fragment is on
                // top, so a screen pushed during the delay is not affected. The Handler posts to
                // the main looper because the tab bar views must be changed on the UI thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (mapRootFragment.getShowingFragment() == this) {
                        activityCommunicator.animateTabBarVisibility(false)
                    }
                }, 250)
            }
        }

        // Hazard controls are changed here only when warnings are enabled; when the LiveData is
        // false or has no value yet, setupHazardsUI owns their visibility.
        if (viewModel.hazardWarningsEnabled.value == true) {
            when (state) {
                DEFAULT, PRE_PLANNING -> {
                    //Show add hazard views
                    //Portrait
                    binding.addHazardContainer.visibility = View.VISIBLE
                    //Landscape
                    binding.addHazardContainerLandscape.visibility = View.VISIBLE
                    //Hazard tracking views
                    binding.addHazardTrackingContainer.visibility = View.GONE
                    binding.addHazardTrackingContainerLandscape.visibility = View.GONE
                }

                // All ride states, including the paused ones, show the tracking-mode add-hazard
                // button instead of the idle one.
                PAUSED_TRACKING, TRACKING, AUTO_PAUSED_TRACKING -> {
                    //Hide add hazard views
                    binding.addHazardContainer.visibility = View.GONE
                    binding.addHazardContainerLandscape.visibility = View.GONE
                    //Show hazard tracking views
                    binding.addHazardTrackingContainer.visibility = View.VISIBLE
                    binding.addHazardTrackingContainerLandscape.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }

        // These run after the shared visibility changes above; setupRecenterButton also starts or
        // stops the recenter state machines for the given state.
        updateTopView(state)
        setupRideButtons(state)
        setupSearchBar(state)
        setupNavigateButton()
        setupBottomViews(state)
        setupRecenterButton(state)
    }

    /**
     * Applies the orientation layout once the view exists, then resumes or offers to save a ride
     * left in the repository by an earlier session.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOrientation(resources.configuration.orientation)
        checkForBackupResume()
    }

    /**
     * Re-lays out controls for the new orientation, then waits one second on the main thread
     * before measuring explorer perimeters, giving the rotated layout time to get its new view
     * bounds before they are read.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
        // This scope is not tied to the fragment's lifecycle, so the delayed call runs even if the
        // view changes during the second.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            setupExplorerPerimeters(uiState = uiState.value)
        }
    }

    /**
     * Re-applies the orientation layout, since the device may have rotated while the fragment was
     * paused, and clears any orientation lock so the activity follows the device again.
     */
    override fun onResume() {
        super.onResume()
        setupOrientation(resources.configuration.orientation)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // The screen event distinguishes an idle map from one shown during a ride, based on the
        // tracking state at resume time.
        if(trackingStateMachine.currentState.value == TrackingState.IDLE) {
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.DEFAULT)
        } else {
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.TRACKING)
        }

        EventService.setScreenName(EventScreen.rideScreen)
    }

    /**
     * Positions the side icon column and the road-type buttons for the orientation and shows the
     * matching map container. Example: in portrait with heightPixels 2400, both top margins become
     * (2400 * 0.15).toInt() = 360 px; landscape uses a fixed 50 px.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // layoutParams is statically ViewGroup.LayoutParams, so this copy keeps only width
                // and height; any other margins reset to zero before the top margin and gravity
                // are set.
                val newLayoutParams = FrameLayout.LayoutParams(binding.iconsContainer.layoutParams)
                newLayoutParams.topMargin = (requireActivity().screenSize.heightPixels * 0.15).toInt()
                newLayoutParams.gravity = Gravity.END
                binding.iconsContainer.layoutParams = newLayoutParams

                val newButtonContainerParams =
                    FrameLayout.LayoutParams(binding.roadTypeButtonContainer.layoutParams)
                newButtonContainerParams.topMargin = (requireActivity().screenSize.heightPixels * 0.15).toInt()
                // The start margin is 16 converted by getSizeInDp, while the top margin above
                // stays in raw pixels.
                newButtonContainerParams.marginStart = getSizeInDp(requireContext(), 16)
                newButtonContainerParams.gravity = Gravity.START
                binding.roadTypeButtonContainer.layoutParams = newButtonContainerParams



                // Portrait and landscape have separate map containers; exactly one is visible
                // after either branch, and other orientation values change nothing.
                binding.mapFragment.visibility = View.VISIBLE
                binding.mapFragmentLandscape.visibility = View.GONE
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                val newLayoutParams = FrameLayout.LayoutParams(binding.iconsContainer.layoutParams)
                // Landscape uses a fixed 50 px top margin instead of a share of the screen height.
                newLayoutParams.topMargin = 50
                newLayoutParams.gravity = Gravity.END
                binding.iconsContainer.layoutParams = newLayoutParams

                val newButtonContainerParams =
                    FrameLayout.LayoutParams(binding.roadTypeButtonContainer.layoutParams)
                newButtonContainerParams.topMargin = 50
                newButtonContainerParams.marginStart = getSizeInDp(requireContext(), 16)
                newButtonContainerParams.gravity = Gravity.START
                binding.roadTypeButtonContainer.layoutParams = newButtonContainerParams


                binding.mapFragmentLandscape.visibility = View.VISIBLE
                binding.mapFragment.visibility = View.GONE
            }
        }
    }

    /**
     * Enlarges the tap targets of the navigate icon and the safety icon by 50 on every side,
     * leaving the drawn icons unchanged.
     */
    private fun addExtendedTouchArea() {
        //Navigate Button
        binding.gpsInfo.navigateIcon.expandViewHitAreaBy(50, 50, 50, 50)

        //Add hazard button
        binding.safetyIconContainer.expandViewHitAreaBy(50, 50, 50, 50)
    }

    /**
     * removeObservers drops every observer this view lifecycle registered on the LiveData, so
     * calling this method again replaces the drawing observers instead of stacking duplicates.
     */
    private fun listenForCoordinateChanges() {
        // end() leaves these observers attached, so the next ride's start() clears them first.
        viewModel.coordinates.removeObservers(viewLifecycleOwner)
        // Each emission redraws the whole track from the full coordinate list rather than
        // appending the newest point; emissions are ignored while IDLE, so coordinates from a
        // finished ride are not drawn.
        viewModel.coordinates.observe(viewLifecycleOwner) { coordinates ->
            if(trackingStateMachine.currentState.value != TrackingState.IDLE) {
                mapCommunicator.drawTrackingRoute(ArrayList(coordinates.map { it.toPoint() }))

                // While the camera follows the user, the viewport-settled hook runs after each
                // redraw so hazard loading keeps up with the moving camera.
                if (UserCameraManager.cameraMode != CameraMode.NONE) {
                    mapCommunicator.onViewportSettled()
                }
            }
        }

        viewModel.hazards.removeObservers(viewLifecycleOwner)
        // Hazards from the view model are drawn only while warnings are enabled; when they are
        // off, setupHazardsUI has already cleared the map with an empty list.
        viewModel.hazards.observe(viewLifecycleOwner) { hazards ->
            if (viewModel.hazardWarningsEnabled.value == true) {
                mapCommunicator.showHazards(hazards)
            }
        }
    }

    /**
     * Shows the remove-line button whenever the view model says a follow line is present.
     */
    private fun setupRemoveLineIcon() {
        viewModel.shouldShowRemoveBtn.observe(viewLifecycleOwner) {
            binding.removeLineIconContainer.isVisible = it
        }

        // Clearing the line also sets the LiveData above to false, which hides this button through
        // the observer.
        binding.removeLineIconContainer.setOnClickListener {
            mapCommunicator.clearFollowLine()
            viewModel.setShouldShowRemoveBtn(false)
        }
    }

    /**
     * Prepares the shared waypoint list through setupInitialListIfEmpty before pushing the
     * planner, so the planner reads an initialised list; the round-trip generator below does the
     * same.
     */
    fun navigateToPlanRoute() {
        MixpanelService.Event.RoundTrip.planRouteButtonClicked(context)
        viewModel.setupInitialListIfEmpty()
        mapRootFragment.push(
            PlanRouteFragment.newInstance(),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    fun navigateToRoundTripGenerator() {
        MixpanelService.Event.RoundTrip.roundTripButtonClicked(context)
        viewModel.setupInitialListIfEmpty()
        mapRootFragment.push(
            RoundTripGeneratorFragment.newInstance(),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    /**
     * Portrait buttons get click-wrapper objects and landscape containers the extension function;
     * both end in the same navigate functions, so the two orientations behave alike.
     */
    private fun setupBottomButtons() {
        binding.planRouteButton.setOnClick(SafeClickListener {
            navigateToPlanRoute()
        })

        binding.planRouteContainerLandscape.setSafeOnClickListener {
            navigateToPlanRoute()
        }

        binding.roundTripButton.setOnClick(SafeClickListener {
            navigateToRoundTripGenerator()
        })

        binding.roundTripContainerLandscape.setSafeOnClickListener {
            navigateToRoundTripGenerator()
        }
    }

    /**
     * Sets up the hazard buttons and shows or hides the hazard UI when hazard warnings
     * are turned on or off.
     */
    private fun setupHazardsUI() {
        // OrientationUtils.setOnBoth applies one block to the portrait and the landscape view, so
        // both orientations get the same add-hazard click action.
        OrientationUtils.setOnBoth(
            binding.addHazardContainer,
            binding.addHazardContainerLandscape,
            { view -> view.setSafeOnClickListener(AddHazardClickAction(this)) }
        )

        OrientationUtils.setOnBoth(
            binding.addHazardTrackingContainer,
            binding.addHazardTrackingContainerLandscape,
            { view -> view.setSafeOnClickListener(AddHazardTrackingClickAction(this)) }
        )

        // Refresh hazards on the map when the enabled hazard types change
        viewModel.enabledHazardTypes.asLiveData().observe(viewLifecycleOwner) {
            // Only an explicit false stops the refresh; a null value, before the LiveData has been
            // set, still triggers it.
            if (viewModel.hazardWarningsEnabled.value == false) return@observe
            mapCommunicator.onViewportSettled()
        }

        // React to hazard warnings being enabled or disabled
        viewModel.hazardWarningsEnabled.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                // Draws the cached hazards at once, then invalidates the cache and triggers a
                // viewport refresh, so hazards loaded for the current view replace the cached
                // ones.
                mapCommunicator.showHazards(viewModel.hazards.value.orEmpty())
                viewModel.invalidateHazardsCache()
                mapCommunicator.onViewportSettled()
                // Only TRACKING starts the warning banner listener and shows the tracking add
                // button; every other state, paused ones included, starts the interactable-hazards
                // job and shows the idle add button.
                when (uiState.value) {
                    UiState.TRACKING -> {
                        listenToShowingHazardWarning()
                        binding.addHazardTrackingContainer.isVisible = true
                        binding.addHazardTrackingContainerLandscape.isVisible = true
                    }

                    else -> {
                        viewModel.startInteractableHazardsJob()
                        binding.addHazardContainer.isVisible = true
                        binding.addHazardContainerLandscape.isVisible = true
                    }
                }
            } else {
                // Disabling hides all six hazard views in both orientations, stops the warning
                // listener, clears hazards from the map and cancels the interactable-hazards job.
                binding.addHazardContainer.isVisible = false
                binding.addHazardContainerLandscape.isVisible = false
                binding.addHazardTrackingContainer.isVisible = false
                binding.addHazardTrackingContainerLandscape.isVisible = false
                binding.hazardWarningContainer.isVisible = false
                binding.hazardWarningContainerLandscape.isVisible = false
                stopListenToShowingHazardWarning()
                mapCommunicator.showHazards(emptyList())
                viewModel.cancelInteractableHazardsJob()
            }
        }

        // Registered last so the upload-status observer starts after both enabled-state observers
        // exist.
        listenToHazardUploadStatus()
    }

    /**
     * Mirrors the hazard upload status onto whichever add-hazard button is active. Loading dims
     * the button and swaps its icon for a spinner, Success shows a thumbs-up icon and plays an
     * animation, Error may show an alert and resets the status, and only Idle leaves the button
     * clickable.
     */
    private fun listenToHazardUploadStatus() {
        viewModel
            .hazardUploadStatus
            .asLiveData()
            .observe(
                viewLifecycleOwner,
                Observer { status ->
                    if (viewModel.hazardWarningsEnabled.value == false) {
                        // Returns only on an explicit false; with warnings off the buttons are
                        // hidden anyway.
                        return@Observer
                    }

                    // Example: Loading gives alpha 0.5 and a hidden icon with a visible spinner;
                    // Success gives alpha 1.0 with the thumbs-up drawable; Idle gives alpha 1.0
                    // with the add-hazard drawable and is the only status that leaves the button
                    // clickable.
                    val alpha = if (status == HazardUploadStatus.Loading) 0.5f else 1.0f
                    val drawable =
                        AppCompatResources.getDrawable(
                            requireContext(),
                            if (status == HazardUploadStatus.Success) {
                                R.drawable.thumb_up_filled_white_small
                            } else {
                                R.drawable.add_hazard_icon
                            },
                        )

                    // Only TRACKING updates the tracking button set; every other state updates the
                    // idle set.
                    when (uiState.value) {
                        UiState.TRACKING -> {
                            binding.addHazardTrackingContainer.isClickable =
                                status == HazardUploadStatus.Idle
                            binding.addHazardTrackingContainerLandscape.isClickable =
                                status == HazardUploadStatus.Idle
                            binding.addHazardTrackingContainer.alpha = alpha
                            binding.addHazardTrackingContainerLandscape.alpha = alpha
                            binding.addHazardTrackingIcon.setImageDrawable(drawable)
                            binding.addHazardTrackingIconLandscape.setImageDrawable(drawable)
                            binding.addHazardTrackingIcon.visibility =
                                if (status == HazardUploadStatus.Loading) View.GONE else View.VISIBLE
                            binding.addHazardTrackingIconLandscape.visibility =
                                if (status == HazardUploadStatus.Loading) View.GONE else View.VISIBLE
                            binding.addHazardTrackingSpinner.visibility =
                                if (status == HazardUploadStatus.Loading) View.VISIBLE else View.GONE
                            binding.addHazardTrackingSpinnerLandscape.visibility =
                                if (status == HazardUploadStatus.Loading) View.VISIBLE else View.GONE
                        }

                        else -> {
                            binding.addHazardContainer.isClickable = status == HazardUploadStatus.Idle
                            binding.addHazardContainerLandscape.isClickable = status == HazardUploadStatus.Idle
                            binding.addHazardContainer.alpha = alpha
                            binding.addHazardContainerLandscape.alpha = alpha
                            binding.addHazardIcon.setImageDrawable(drawable)
                            binding.addHazardIconLandscape.setImageDrawable(drawable)
                            binding.addHazardIcon.visibility =
                                if (status == HazardUploadStatus.Loading) View.GONE else View.VISIBLE
                            binding.addHazardIconLandscape.visibility =
                                if (status == HazardUploadStatus.Loading) View.GONE else View.VISIBLE
                            binding.addHazardSpinner.visibility =
                                if (status == HazardUploadStatus.Loading) View.VISIBLE else View.GONE
                            binding.addHazardSpinnerLandscape.visibility =
                                if (status == HazardUploadStatus.Loading) View.VISIBLE else View.GONE
                        }
                    }

                    // Every error resets the status, so the button is clickable again; an error
                    // without a body or code is reset too.
                    if (status is HazardUploadStatus.Error) {
                        // Of all error codes, only HazardTypeIllegalInRegion shows an alert; other
                        // codes pass straight to the reset below.
                        val errorCode = status.errorBody?.code
                        if (errorCode != null) {
                            if (errorCode == ErrorCode.HazardTypeIllegalInRegion) {
                                GarraroAlert.showErrorAlert(
                                    activity = requireActivity(),
                                    title = getString(R.string.could_not_report_hazard_title),
                                    description = getString(R.string.could_not_report_hazard_not_allowed_description),
                                )
                            }
                        }

                        viewModel.resetHazardUploadStatus()
                    } else if (status == HazardUploadStatus.Success) {
                        // The thumbs-up animation targets the icon of the orientation now on
                        // screen, since the views of the other orientation are hidden.
                        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        val animationTarget =
                            when (uiState.value) {
                                UiState.TRACKING -> if (isLandscape) binding.addHazardTrackingIconLandscape else binding.addHazardTrackingIcon
                                else -> if (isLandscape) binding.addHazardIconLandscape else binding.addHazardIcon
                            }

                        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.thumb_like_slowest)
                        // The listener receives the animated view and this fragment so it can act
                        // when the animation ends.
                        animation.setAnimationListener(HazardUploadAnimationListener(animationTarget, this))
                        animationTarget.startAnimation(animation)
                    }
                },
            )
    }

    /**
     * Observes the hazard the view model currently warns about. A non-null hazard, with warnings
     * not explicitly off, gets an initial distance from the newest tracked coordinate, starts the
     * distance listener and fills the banner's icon, titles and secondary section in both
     * orientations. Otherwise the distance observer is detached and the banner hidden.
     */
    internal fun listenToShowingHazardWarning() {
        viewModel.showingHazardWarning.observe(
            viewLifecycleOwner,
            Observer { hazard ->
                if (hazard != null && viewModel.hazardWarningsEnabled.value != false) {
                    // Holds the newest tracked coordinate; with no coordinates yet, no distance is
                    // posted and the distance keeps its previous value.
                    val userLatitude = viewModel.coordinates.value?.lastOrNull()
                    if (userLatitude != null) {
                        // postValue delivers asynchronously on the main thread, so the distance
                        // observer registered on the next line still receives this first value.
                        viewModel.distanceToShowingHazard.postValue(
                            hazard.coordinate.distanceTo(userLatitude).toInt(),
                        )
                    }
                    startHazardWarningDistanceListener()

                    // HazardWarningLayoutAction receives the hazard, so both banner variants are
                    // configured for this specific hazard.
                    OrientationUtils.setOnBoth(
                        binding.hazardWarningContainer,
                        binding.hazardWarningContainerLandscape,
                        HazardWarningLayoutAction(this, hazard),
                    )
                    val icon = AppCompatResources.getDrawable(requireActivity(), hazard.type.modalImageResourceId)
                    binding.hazardWarningIcon.setImageDrawable(icon)
                    binding.hazardWarningIconLandscape.setImageDrawable(icon)
                    val title = getString(hazard.type.titleStringResourceId)
                    binding.hazardWarningTitle.text = title
                    binding.hazardWarningTitleOnly.text = title
                    binding.hazardWarningTitleLandscape.text = title
                    binding.hazardWarningTitleOnlyLandscape.text = title
                    OrientationUtils.setOnBoth(
                        binding.svedeaContainer,
                        binding.svedeaContainerLandscape,
                        HazardSvedeaAction(this, hazard),
                    )
                } else {
                    // A null hazard also ends the distance updates, so a hidden banner stops
                    // refreshing its text.
                    viewModel.distanceToShowingHazard.removeObservers(viewLifecycleOwner)
                    OrientationUtils.setOnBoth(
                        binding.hazardWarningContainer,
                        binding.hazardWarningContainerLandscape,
                        HazardWarningHidden,
                    )
                }
            },
        )
    }

    /**
     * Fully detaches the warning: both observers are removed, both banners hidden and their click
     * listeners cleared, so a tap on a hidden banner cannot act on a stale hazard.
     */
    internal fun stopListenToShowingHazardWarning() {
        viewModel.showingHazardWarning.removeObservers(viewLifecycleOwner)
        viewModel.distanceToShowingHazard.removeObservers(viewLifecycleOwner)
        binding.hazardWarningContainer.visibility = View.GONE
        binding.hazardWarningContainerLandscape.visibility = View.GONE
        binding.hazardWarningContainer.setOnClickListener(null)
        binding.hazardWarningContainerLandscape.setOnClickListener(null)
    }

    /**
     * Evaluated on every read; requireActivity throws IllegalStateException when the fragment is
     * not attached.
     */
    val locationPermissionsGranted get() = PermissionsManager.areLocationPermissionsGranted(requireActivity())

    /**
     * Switches the banner between a title-only view below 20 and a title-with-distance view from
     * 20 upward. Example: 15 shows only the title; 20 or 120 shows the title and the distance
     * text.
     */
    private fun startHazardWarningDistanceListener() {
        viewModel.distanceToShowingHazard.observe(viewLifecycleOwner) { distance ->
            binding.hazardWarningTitleOnly.isVisible = distance < 20
            binding.hazardWarningTitleOnlyLandscape.isVisible = distance < 20

            binding.hazardWarningDistance.isVisible = distance >= 20
            binding.hazardWarningDistanceLandscape.isVisible = distance >= 20
            binding.hazardWarningTitle.isVisible = distance >= 20
            binding.hazardWarningTitleLandscape.isVisible = distance >= 20

            // Converts the distance to the user's short length unit and rounds it to an integer
            // before further rounding.
            val roundedDistance = convertShortLengthUnit(
                distanceUnit = currentUserViewModel.distanceUnit,
                value = distance.toDouble()
            ).roundToInt()

            // Kilometer users get roundToMultiple(10) and mile users roundToMultiple(50) on the
            // converted value; the when covers both DistanceUnit values, so it needs no else
            // branch.
            val finalDistance = when (currentUserViewModel.distanceUnit) {
                DistanceUnit.KILOMETER -> roundedDistance.roundToMultiple(10)
                DistanceUnit.MILES -> roundedDistance.roundToMultiple(50)
            }

            // The unit label is appended directly to the number, with no space between them.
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

    /**
     * Opens the safety-tracking screen from the safety icon and reacts to the user's
     * safety-tracking settings. The click first reports a started interaction to the auto-recenter
     * timer. During a ride, turning the setting off ends the session and clears the ride's
     * tracking id, and turning it on without a current id begins a new session seeded with the
     * user, unit, position and country. In every state the service toggle and icon tint follow the
     * setting.
     */
    private fun setupSafetyTracking() = binding.run {
        safetyIconContainer.setOnClickListener {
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
            // Session changes apply only during a ride; while idle, only the service toggle and
            // icon tint below are updated.
            if (trackingStateMachine.currentState.value != TrackingState.IDLE) {
                TrackingServiceManager.setupSafetyTracking(
                    safetyTrackingModel = safetyTracking,
                    userName = currentUserViewModel.currentUserProfile.value?.fullName
                )
                if (!safetyTracking.isSafetyTrackingEnabled) {
                    // Ending the session and clearing the ride's tracking id to an empty string
                    // happen in sequence, without waiting for the end callback.
                    SafetyTrackingManager.endSafetyTracking { }
                    RidesManager.updateRideSafetyTrackingId("")
                } else {
                    // A new session begins only when none is recorded, so repeated emissions of an
                    // enabled setting do not open a second session.
                    if ((safetyTracking.currentSafetyTrackingId == null) &&
                        safetyTracking.isSafetyTrackingEnabled
                    ) {
                        // The locale's country code is sent as the session's region code.
                        val currentUserCountry = requireContext().getLocale().country
                        val currentUserName =
                            currentUserViewModel.currentUserProfile.value?.fullName ?: ""
                        val currentUserId = AuthManager.currentUser?.uid
                        val userPosition = mapCommunicator.userPosition

                        val safetyTrackingModel = SafetyTrackingModel().apply {
                            userId = currentUserId
                            userName = currentUserName
                            distanceUnit = currentUserViewModel.distanceUnit
                            // The start coordinate is set only when the map knows the user's
                            // position; otherwise the model keeps its default.
                            if (userPosition != null) {
                                startCoordinate = userPosition.toGeoPoint()
                            }
                        }

                        SafetyTrackingManager.beginSafetyTracking(
                            safetyTrackingModel = safetyTrackingModel,
                            regionCode = currentUserCountry,
                            callback = { }
                        )
                    }
                }
            }
            // Runs for every non-null emission, idle or riding, so the tracking service toggle
            // always matches the stored setting.
            TrackingServiceManager.toggleSafetyTracking(safetyTracking.isSafetyTrackingEnabled)
            safetyIcon.imageTintList = if (safetyTracking.isSafetyTrackingEnabled) {
                ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
            } else {
                ContextCompat.getColorStateList(requireContext(), R.color.textColor)
            }
        }
    }

    /**
     * Sets titles, styles, visibility and click actions of the portrait and landscape ride buttons
     * for one state. The click actions are rebuilt on every call, so setupUi has to run on each
     * state change for a tap to act on the current state.
     */
    private fun setupRideButtons(uiState: UiState) = binding.run {
        // Example: DEFAULT shows start ride, PRE_PLANNING calculate route, both paused states
        // resume and TRACKING pause; the when covers every UiState value.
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
        // The standalone start button only distinguishes PRE_PLANNING, which calculates a route,
        // from every other state, which shows start ride.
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
        // The end button's title never changes; its visibility is set below.
        rideButton2.setTitle(getString(R.string.End_ride))

        // The paused states use the bordered shape with primary-colored text, so resume stands
        // apart from the filled end button.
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

        // Ending is offered only while paused, so a running ride has to be paused before it can be
        // ended from these buttons.
        rideButton2.button.isVisible = uiState == UiState.PAUSED_TRACKING ||
                uiState == UiState.AUTO_PAUSED_TRACKING

        // Exactly one landscape control group is visible per state: start in idle states, pause in
        // TRACKING, and resume with end in paused states.
        startRideLandscape.root.isVisible = uiState == UiState.PRE_PLANNING ||
                uiState == UiState.DEFAULT

        pauseRideLandscape.isVisible = uiState == UiState.TRACKING

        resumeRideLandscape.root.isVisible =
                uiState == UiState.PAUSED_TRACKING ||
                        uiState == UiState.AUTO_PAUSED_TRACKING

        endRideLandscape.root.isVisible =
                uiState == UiState.PAUSED_TRACKING ||
                        uiState == UiState.AUTO_PAUSED_TRACKING

        // The landscape resume and end styling does not depend on state and is reapplied on every
        // call.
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

        // Resume logs its event, then calls start(), which sees a PAUSED or AUTO_PAUSED state and
        // resumes instead of starting a new ride.
        pauseRideLandscape.setSafeOnClickListener { pause() }
        resumeRideLandscape.setOnClick(SafeClickListener {
            EventService.logEvent(Event.resumeAfterPausedRouteClicked)
            start()
        })
        // The actions capture uiState: starting goes through the settings check (permission
        // flow), planning calculates the route, tracking pauses and a paused ride resumes.
        rideButton1.setOnClick(SafeClickListener(onSafeCLick = RideButtonClickAction(uiState, this@MapFragment)))
        startTrackingButton.setOnClick(SafeClickListener(onSafeCLick = StartTrackingButtonClickAction(uiState, this@MapFragment)))
        startRideLandscape.setOnClick(SafeClickListener(onSafeCLick = StartRideLandscapeClickAction(uiState, this@MapFragment)))

        // Both end buttons call end() directly, without a confirmation.
        rideButton2.setOnClick(SafeClickListener { end() })
        endRideLandscape.setOnClick(SafeClickListener { end() })
    }

    /**
     * The tracking and default button containers are mutually exclusive: idle states show only the
     * default buttons, ride states only the tracking buttons.
     */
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

    /**
     * Re-attaches the recenter click on both orientations. In any ride state it starts the
     * recenter manager and state machines, with recenterUser as the recenter callback, and
     * observes the button state; outside a ride it stops them and drops the observers.
     */
    private fun setupRecenterButton(state: UiState) {
        OrientationUtils.setOnBoth(
            binding.recenterButton,
            binding.recenterButtonLandscape
        ) { recenterButton ->
            recenterButton.root.setSafeOnClickListener {
                RecenterClickAction(this)(it)
            }
        }

        var recenterStateObserver: Observer<RecenterButtonUIState>? = null
        when (state) {
            UiState.TRACKING, UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> {
                viewModel.startRecenterManagerAndStateMachines {
                    recenterUser()
                }
                recenterStateObserver =
                    Observer(RecenterButtonStateHandler(kotlin.jvm.internal.Ref.ObjectRef(), this))
                viewModel.recenterButtonUIState.observe(viewLifecycleOwner, recenterStateObserver)
            }

            else -> {
                viewModel.stopRecenterManagerAndStateMachines()
                // Removing every observer this view lifecycle has on the button state leaves no
                // handler reacting after the ride.
                viewModel.recenterButtonUIState.removeObservers(viewLifecycleOwner)
            }
        }
    }

    /**
     * Adds a current-location start waypoint from the latest camera location only when the route
     * does not start at the user and isStartingAtUserPosition and areWaypointsSearchable are both
     * false; empty waypoints are removed in every case.
     */
    internal fun calculateRoute() {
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

    /**
     * Only ride states measure perimeters. The result depends on orientation and on whether the
     * add-hazard button and the speedometer are shown. The elvis return exits the whole function
     * when the fragment has no context.
     */
    internal fun setupExplorerPerimeters(uiState: UiState) {
        if (uiState != UiState.DEFAULT && uiState != UiState.PRE_PLANNING) {
            viewModel.setupExplorerPerimeters(
                getExplorerModePerimeters(binding,
                    isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
                    withAddHazardButton = viewModel.hazardWarningsEnabled.value == true,
                    withSpeedometer = mapSettingsRepository.showSpeedometer,
                    context = context ?: return
                )
            )
        }
    }

    /**
     * Starts a ride only when location permission is granted and both background location and
     * battery optimization are correct. Example: permission granted but battery optimization not
     * correct opens the permission flow; no permission shows a toast and nothing else.
     */
    internal fun checkSettingsAndStart() {
        // Returns without action when the fragment is detached.
        val ctx = context ?: return
        if (checkLocationPermission(ctx)) {
            // Stored in fields so openCorrectPermissionFlow can choose its first page from them.
            isBackgroundLocationCorrect = ctx.isBackgroundLocationCorrect()
            isBatteryOptimizationCorrect = ctx.isBatteryOptimizationCorrect()

            if (isBackgroundLocationCorrect && isBatteryOptimizationCorrect) {
                viewModel.clearEmptyWaypoints()
                start()
            } else {
                openCorrectPermissionFlow()
            }
        } else {
            Toast.makeText(
                ctx,
                getString(R.string.location_permission_toast),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Opens the permission flow fullscreen, starting on the page that matches the stored flags,
     * and starts the ride if the flow reports true. Example: background location true and battery
     * false opens BATTERY_OPTIMIZATION_ONLY; both true, as possible from the banner click, keeps
     * the initial BOTH.
     */
    private fun openCorrectPermissionFlow() {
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

        // Clears any earlier answer before observing; LiveData replays its current value to a new
        // observer, so a leftover true would otherwise start the ride before the user finishes the
        // flow.
        viewModel.updateShouldStartAfterPermissionFlow(null)

        // The observer removes itself and clears the value on the first non-null answer, so one
        // completed flow triggers at most one start.
        viewModel.shouldStartAfterPermissionFlow.observe(viewLifecycleOwner) { shouldStart ->
            if (shouldStart != null) {
                viewModel.shouldStartAfterPermissionFlow.removeObservers(viewLifecycleOwner)
                viewModel.updateShouldStartAfterPermissionFlow(null)

                if (shouldStart) {
                    start()
                }
            }
        }
    }

    /**
     * Reports the short ride with the current position, tells the user in a centered toast, then
     * resets the view model and removes the planned route from the map.
     */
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
        reset()
    }

    /**
     * Wires the search bar in both orientations; the state is captured per call, so a tap opens
     * place search only when the bar was set up in DEFAULT or PRE_PLANNING.
     */
    private fun setupSearchBar(state: UiState) {
        OrientationUtils.setOnBoth(binding.searchBarContainer, binding.searchBarContainerLandscape) { bar ->
            bar.setSafeOnClickListener { when (state) {
                UiState.DEFAULT, UiState.PRE_PLANNING -> {
                    MixpanelService.Event.Direction.DirectionSearchBarClick().track(context)
                    SearchPlaceOpenHandler(this)(bar)
                }

                else -> {}
            } }
        }
    }

    /**
     * On every profile change, parses the stored unit string, passes it to the tracking service
     * and redraws the ride info with the service's current values. A null unit falls back to
     * kilometers for the display only; the service receives the unconverted value.
     */
    private fun listenForDistanceUnitChanges() {
        currentUserViewModel.currentUserProfile.observe(viewLifecycleOwner) {
            val distanceUnit = it?.distanceUnit.getDistanceUnitFromString()
            TrackingServiceManager.updateDistanceUnit(distanceUnit)

            setupRideInfo(
                metersTraveled = TrackingService.metersTraveled.value ?: 0.0,
                speed = TrackingServiceManager.getCurrentSpeed(),
                seconds = TrackingService.timerInSeconds.value ?: 0L,
                distanceUnit = distanceUnit ?: DistanceUnit.KILOMETER
            )
        }
    }

    /**
     * Each of the three observers redraws all ride info, reading the other two values from the
     * service with zero as the default. The timer observer also stores the elapsed seconds in the
     * view model.
     */
    private fun listenForRideInfo() {
        TrackingServiceManager.observeMetersTraveled(viewLifecycleOwner) { meters ->
            setupRideInfo(
                meters,
                TrackingServiceManager.getCurrentSpeed(),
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
                TrackingServiceManager.getCurrentSpeed(),
                seconds,
                TrackingService.distanceUnit
            )
        }
    }

    /**
     * Writes distance, speed and time into the portrait and landscape ride info and the
     * speedometer. Example: if convertSpeedUnit returns 37.8, the text shows 38 after rounding to
     * zero decimals, while the ring target is 37.8.toInt() = 37 divided by 2 with integer
     * division, giving 18.
     */
    private fun setupRideInfo(
        metersTraveled: Double,
        speed: Double,
        seconds: Long,
        distanceUnit: DistanceUnit
    ) {
        binding.rideInfo1.setTopTextSecond(
            convertLengthUnit(
                distanceUnit = distanceUnit,
                value = metersTraveled
            ).toFormattedDataString()
        )
        // The landscape distance carries its unit inline, since the portrait view shows the unit
        // as separate bottom text.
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

        animateCircle(convertSpeedUnit(distanceUnit, speed).toInt() / 2)

        binding.rideInfo3.setTopTextSecond(seconds.toDouble().secondsToElapsedTimeString())
        binding.rideInfo3Landscape.setTopTextSecond(seconds.toDouble().secondsToElapsedTimeString())
        // The speed text size is reapplied on every update, so it stays at 28 regardless of what
        // setTopTextSecond does.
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
        // The time label is lowercased with the device's default locale.
        binding.rideInfo3.setBottomText(getString(R.string.Time).lowercase(Locale.getDefault()))
    }

    /**
     * Resets the view model and removes the route line from the map; end() and onRouteTooShort
     * both call it.
     */
    fun reset() {
        viewModel.reset()
        mapCommunicator.clearRoute()
    }

    /**
     * Starts a new ride or resumes a paused one, depending on the tracking state when it is
     * called. It re-attaches the ride listeners if end() detached them and records analytics only
     * for a fresh start. It also begins a safety-tracking session and uploads the ride-start
     * record when starting from IDLE, then resumes or starts the tracking service. After a first
     * fresh start with hazard warnings on, it shows the hazard intro slides once.
     */
    fun start() {
        val username = currentUserViewModel.currentUserProfile.value?.fullName.orEmpty()

        // The map's tracking flag is turned off here; the camera switches to user tracking in
        // setupUi once the state becomes TRACKING.
        mapCommunicator.setIsInTrackingMode(false)
        // Clears the user-added hazard ids and stops the idle interactable-hazards job, since
        // those only apply outside a ride.
        viewModel.clearUserAddedHazardIds()
        viewModel.cancelInteractableHazardsJob()

        // The listeners from onCreateView stay attached until end() stops them, so a resume or
        // the first ride attaches none again.
        if (!isListeningToTrackingService) {
            listenForRideInfo()
            listenForCoordinateChanges()
            listenToTrackingServiceUpdates()
        }

        // Start analytics run only from IDLE, so a resume does not count as a new ride.
        if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
            MixpanelService.Event.Map.StartRide(
                mapCommunicator.userPosition,
                currentUserViewModel.isSafetyTrackingEnabled()
            ).track(context)
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.TRACKING)

            AppsFlyerService.Event.startRide(context)
        }

        // With safety tracking enabled, the service gets the current settings and user name on
        // every call, both start and resume.
        if (currentUserViewModel.isSafetyTrackingEnabled()) {
            TrackingServiceManager.setupSafetyTracking(
                currentUserViewModel.currentUserSafetyTracking.value,
                currentUserViewModel.currentUserProfile.value?.fullName
            )

            // A session begins only for a fresh ride. The ride-start record is uploaded in the
            // session callback with the returned id, and only if the map still knows the user's
            // position at that moment.
            if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
                val currentUser = AuthManager.currentUser
                val userId = currentUser?.uid
                val startCoordinate = mapCommunicator.userPosition?.let {
                    GeoPoint(it.latitude(), it.longitude())
                }

                val safetyTracking = SafetyTrackingModel(
                    userId = userId,
                    userName = username,
                    distanceUnit = currentUserViewModel.getDistanceUnit()
                )
                if (startCoordinate != null) {
                    safetyTracking.startCoordinate = startCoordinate
                }
                val countryCode = requireContext().getLocale().country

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
            mapCommunicator.userPosition?.let {
                RidesManager.uploadRideStarted(username, false, it, "")
            }
        }

        // Both paused states resume; IDLE starts tracking; a call while already TRACKING changes
        // nothing here.
        if (trackingStateMachine.currentState.value == TrackingState.PAUSED ||
            trackingStateMachine.currentState.value == TrackingState.AUTO_PAUSED
        ) {
            MixpanelService.Event.Map.ResumeRide(
                mapCommunicator.userPosition,
                currentUserViewModel.isSafetyTrackingEnabled()
            ).track(context)
            resumeTracking()
        } else if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
            startTracking(false)

            // The intro is shown at most once: "hazardWarnings" is saved into the seen list before
            // the slides appear. It is skipped if already seen or if hazard warnings are off, and
            // the early return leaves nothing else undone because this is the last step.
            val seenPopups = sharedPrefManager.getHasSeenPopups()
            val hazardsEnabled = mapSettingsRepository.hazardWarnings.value

            if (seenPopups.contains("hazardWarnings") || !hazardsEnabled) {
                return
            }

            sharedPrefManager.setHasSeenPopups(seenPopups + listOf("hazardWarnings"))

            // Introduce the hazard features once, shortly after the first ride starts
            Handler(Looper.getMainLooper()).postDelayed({
                // The 400 ms delay means the fragment may have detached; the activity check skips
                // the slides in that case.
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
     * Turns on explorer mode and its markers, then asks the service to start. On success the
     * sensor flag is cleared, the save-route entry point set and the start event logged unless
     * resuming from a backup; on a sensor error handleMissingSensors takes over.
     */
    private fun startTracking(fromBackup: Boolean) {
        setupExplorerMode(true)
        viewModel.setupExplorerMarkersVisible(true)

        TrackingServiceManager.startTracking(
            activity,
            currentUserViewModel.isSafetyTrackingEnabled(),
            false,
            fromBackup
        ) { error ->
            if (error == null) {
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

    /**
     * Resumes through the service with the current safety-tracking setting; no explorer or hazard
     * setup is repeated, since the ride keeps them from its start.
     */
    private fun resumeTracking() {
        TrackingServiceManager.resumeTracking(
            activity,
            currentUserViewModel.isSafetyTrackingEnabled(),
            false
        )
    }

    /**
     * Marks sensors missing, logs which sensors are absent, and shows an error dialog with a
     * do-not-show-again checkbox. Only the confirm action starts tracking without crash detection
     * and logs the same start events as a normal start.
     */
    private fun handleMissingSensors(errorType: SensorErrorType) {
        hasMissingSensors = true
        // Example: NO_GYROSCOPE logs noGyroscope, and NO_SENSORS logs the combined
        // noGyroscopeAndAccelerometer value; every SensorErrorType is covered.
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
        PopupDialog(activity).showErrorDialogWithShowAgainCheckbox(
            getString(R.string.crash_detection_not_available),
            getString(R.string.missing_sensors_alert),
            "missingSensors",
            getString(R.string.Continue),
            getString(R.string.Cancel)
        ) {
            TrackingServiceManager.startTrackingAfterAlert(
                getActivity(),
                currentUserViewModel.isSafetyTrackingEnabled(),
                false
            )

            MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.TRACKING)
            EventService.logEvent(Event.startRouteClicked)
        }
    }

    /**
     * With missing sensors the banner only explains the problem. Otherwise it opens the permission
     * flow and pauses a running ride, so a positive answer from the flow calls start(), which sees
     * the paused state and resumes.
     */
    private fun onCrashDetectionDeactivatedBannerClicked() {
        if (hasMissingSensors) {
            activityCommunicator.getPopup()
                .showErrorDialog(getString(R.string.missing_sensors_error_alert))
        } else {
            openCorrectPermissionFlow()

            if (trackingStateMachine.isTracking) {
                pause()
            }
        }
    }

    /**
     * Refreshes the permission flags, then sets the top banner and landscape header for the state.
     * Paused states also notify the auto-recenter timer, and ride states rebuild the
     * crash-detection banner. A disabled crash-detection setting overrides the banner text and
     * colors last, whatever the state.
     */
    private fun updateTopView(uiState: UiState) {
        context?.let {
            // Reading the settings here means returning from system settings updates the banner on
            // the next layout change.
            isBackgroundLocationCorrect = it.isBackgroundLocationCorrect()
            isBatteryOptimizationCorrect = it.isBatteryOptimizationCorrect()
        }

        with(binding) {
            when (uiState) {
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
                UiState.PAUSED_TRACKING -> {
                    // A paused ride tells the auto-recenter timer to stop, so the camera is not
                    // pulled back while the user is not moving.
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
                // Auto-pause shows the extra top bar in both orientations and gives the landscape
                // header halves a plain dark background instead of the navigation shapes used in
                // TRACKING.
                UiState.AUTO_PAUSED_TRACKING -> {
                    autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.TRACKING_PAUSED)

                    setupCrashDetectionBanner()
                    autoPauseTopBar.visibility = View.VISIBLE
                    autoPauseTopBarLandscape.visibility = View.VISIBLE
                    autoPauseTopBarDividerLandscape.visibility = View.VISIBLE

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

            // Only an explicit false counts as disabled; the override runs after the state
            // branches, so it replaces any banner text set above.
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


  /**
   * Shows a primary-colored, non-clickable banner when background location, battery optimization
   * and sensors are all fine. Otherwise it shows a dark, clickable banner whose text depends on
   * missing sensors and whose click goes to onCrashDetectionDeactivatedBannerClicked.
   */
  private fun setupCrashDetectionBanner() {
    binding.apply {
      if (
        isBackgroundLocationCorrect && isBatteryOptimizationCorrect && !hasMissingSensors
      ) {
        // check, ok
        topViewText.setText(getString(R.string.Crash_Detection_On))
        topViewTextLandscape.setText(getString(R.string.Crash_Detection_On))
        topViewContainer.background = AppCompatResources.getDrawable(
          requireContext(),
          R.drawable.bottom_rounded_card
        )
        // Clearing the listener removes a click handler left from an earlier warning state, so the
        // good-state banner does nothing when tapped.
        topViewContainer.setOnClickListener(null)
        topViewContainerLandscape.background = AppCompatResources.getDrawable(
          requireContext(),
          R.drawable.top_rounded_card
        )
        topViewContainerLandscape.setOnClickListener(null)
        topViewContainer.backgroundTintList = ContextCompat.getColorStateList(
          requireContext(),
          R.color.colorPrimary
        )
        topViewText.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.colorWhite
          )
        )
        topViewIcon.setImageResource(R.drawable.garraro)
        topViewContainerLandscape.backgroundTintList = ContextCompat.getColorStateList(
          requireContext(),
          R.color.colorPrimary
        )
        topViewTextLandscape.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.colorWhite
          )
        )
        topViewIconLandscape.setImageResource(R.drawable.garraro)
      } else {
        // attention, not ok
        val infoText =
          getString(
            if (hasMissingSensors) {
              // Missing sensors take priority over permission problems in the message, matching
              // the check order in the click handler.
              R.string.crash_detection_deactivated
            } else {
              R.string.crash_detection_not_optimal
            }
          )
        topViewText.setText(infoText)
        topViewTextLandscape.setText(infoText)
        topViewContainer.backgroundTintList = ContextCompat.getColorStateList(
          requireContext(),
          R.color.colorBackgroundDark
        )
        topViewText.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.textColor
          )
        )
        topViewIcon.setImageResource(R.drawable.garraro)
        topViewContainerLandscape.backgroundTintList = ContextCompat.getColorStateList(
          requireContext(),
          R.color.colorBackgroundDark
        )
        topViewTextLandscape.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.textColor
          )
        )
        topViewIconLandscape.setImageResource(R.drawable.garraro)
        topViewContainer.background = AppCompatResources.getDrawable(
          requireContext(), R.drawable.bottom_rounded_card_ripple
        )
        topViewContainer.setOnClickListener {
          onCrashDetectionDeactivatedBannerClicked()
        }
        topViewContainerLandscape.background =
          AppCompatResources.getDrawable(requireContext(), R.drawable.top_rounded_card)

        topViewContainerLandscape.setOnClickListener {
          onCrashDetectionDeactivatedBannerClicked()
        }
      }
    }
  }

  /**
   * Adds the tracking-file-failure alert on top of the base class's tracking service listeners;
   * start() calls this again when the listeners are not attached.
   */
  override fun listenToTrackingServiceUpdates() {
    super.listenToTrackingServiceUpdates()
    listenToIsTrackingFileFailed()
  }

  /**
   * Exposes the view model's flag, so the animation state survives as long as the activity-scoped
   * view model.
   */
  override val isAnimatingMapCoveringUI: StateFlow<Boolean> get() = viewModel.isAnimatingMapCoveringUI

  /**
   * Slides the search bars up, the icon column right, and the default and landscape buttons down
   * when hiding, and back to zero translation when showing. Example: a search bar 120 px tall at y
   * 40 moves to translationY -160, just above the top edge.
   */
  override fun animateAllMapCoveringUI(isVisible: Boolean) {
    binding.apply {
      searchBarAnimator?.cancel()
      searchBarLandscapeAnimator?.cancel()
      iconsContainerAnimator?.cancel()
      defaultButtonsAnimator?.cancel()
      defaultLandscapeButtonsAnimator?.cancel()
      addHazardLandscapeButtonAnimator?.cancel()

      // Set true before the animations start; the icon column's end action sets it back to false.
      viewModel.updateIsAnimatingMapCoveringUI(true)

      searchBarAnimator = searchBarContainer.animate()
        .translationY(if (isVisible) 0f else -searchBarContainer.height.toFloat() - searchBarContainer.y)
        .setDuration(250L)
      searchBarLandscapeAnimator = searchBarContainerLandscape.animate()
        .translationY(
          if (isVisible) 0f else -searchBarContainerLandscape.height.toFloat() - searchBarContainerLandscape.y
        )
        .setDuration(250L)
      // The icon column moves right by its own width, fully off screen on the right edge, and is
      // made visible at the start so the slide-in is seen.
      iconsContainerAnimator = iconsContainer.animate()
        .translationX(if (isVisible) 0f else iconsContainer.width.toFloat())
        .setDuration(250L)
        .withStartAction { iconsContainer.visibility = View.VISIBLE }
        .withEndAction {
          viewModel.updateIsAnimatingMapCoveringUI(false)
          iconsContainer.isVisible = isVisible
        }
      // Showing delays the bottom buttons by 250 ms so they come in after the top controls; hiding
      // starts them at once.
      defaultButtonsAnimator = defaultButtonsContainer.animate()
        .translationY(if (isVisible) 0f else defaultButtonsContainer.height.toFloat())
        .setDuration(250L)
        .setStartDelay(if (isVisible) 250L else 0L)
        .withStartAction { defaultButtonsContainer.visibility = View.VISIBLE }
        .withEndAction { defaultButtonsContainer.isVisible = isVisible }
      defaultLandscapeButtonsAnimator = centerButtonsLandscape.animate()
        .translationY(if (isVisible) 0f else centerButtonsLandscape.height.toFloat())
        .setDuration(250L)
        .setStartDelay(if (isVisible) 250L else 0L)
      addHazardLandscapeButtonAnimator = addHazardContainerLandscape.animate()
        .translationY(if (isVisible) 0f else addHazardContainerLandscape.height.toFloat())
        .setDuration(250L)
        .setStartDelay(if (isVisible) 250L else 0L)

      // Search bar and default buttons are only toggled while no route is being planned or tracked
      if (uiState.value == UiState.DEFAULT || uiState.value == UiState.PRE_PLANNING) {
        // Visibility is switched at the end of these animations only in idle states; in ride
        // states the controls keep their visibility and only move.
        searchBarAnimator = searchBarAnimator
          ?.withStartAction { searchBarContainer.visibility = View.VISIBLE }
          ?.withEndAction { searchBarContainer.isVisible = isVisible }
        searchBarLandscapeAnimator = searchBarLandscapeAnimator
          ?.withStartAction { searchBarContainerLandscape.visibility = View.VISIBLE }
          ?.withEndAction { searchBarContainerLandscape.isVisible = isVisible }
        defaultButtonsAnimator = defaultButtonsAnimator
          ?.withStartAction { defaultButtonsContainer.visibility = View.VISIBLE }
          ?.withEndAction { defaultButtonsContainer.isVisible = isVisible }
        defaultLandscapeButtonsAnimator = defaultLandscapeButtonsAnimator
          ?.withStartAction { centerButtonsLandscape.visibility = View.VISIBLE }
          ?.withEndAction { centerButtonsLandscape.isVisible = isVisible }
        addHazardLandscapeButtonAnimator = addHazardLandscapeButtonAnimator
          ?.withStartAction { addHazardContainerLandscape.visibility = View.VISIBLE }
          ?.withEndAction { addHazardContainerLandscape.isVisible = isVisible }
      }

      // The animators are started here after the optional end actions have been attached above.
      searchBarAnimator?.start()
      searchBarLandscapeAnimator?.start()
      defaultButtonsAnimator?.start()
      defaultLandscapeButtonsAnimator?.start()
      iconsContainerAnimator?.start()
      addHazardLandscapeButtonAnimator?.start()
    }
  }

  /**
   * Shows an alert when the service reports that the tracking file could not be written. The
   * isAlertOpen flag is local to this call and captured by the observer, so repeated failure
   * emissions while the alert is open show no second alert.
   */
  private fun listenToIsTrackingFileFailed() {
    var isAlertOpen = false

    TrackingServiceManager.observeIsTrackingFileFailed(viewLifecycleOwner) { isTrackingFileFailed ->
      if (isTrackingFileFailed && !isAlertOpen) {
        isAlertOpen = true
        MixpanelService.Event.RouteUpload.errorCreatingRouteFile(
          ctx = context,
          routeId = currentRideRepository.currentRide?.routeId ?: ""
        )
        // Continue only dismisses; End ride calls end(). Tapping outside cannot close the alert,
        // and dismissal clears the open flag so a later failure can alert again.
        GarraroAlert.Builder(requireActivity())
          .setTitle(getString(R.string.warning))
          .setDescription(getString(R.string.unable_to_save_tracking_data_error_description))
          .setIcon(R.drawable.error_triangle)
          .setPrimaryButton(getString(R.string.yes_continue))
          .setSecondaryButton(
            title = getString(R.string.End_ride),
            textColor = R.color.colorAlarm,
            onClick = { end() }
          )
          .setOnDismiss { isAlertOpen = false }
          .setCancelOnOutsideClick(false)
          .build()
          .show()
      }
    }
  }

  /**
   * Checks whether a ride survived in the repository from an earlier session. Example: state ENDED
   * while not saving offers save or delete; DRIVING or PAUSED with location permission restarts
   * tracking as a backup resume; no ride, or tracking already running, does nothing.
   */
  fun checkForBackupResume() {
    if (trackingStateMachine.isTracking) {
      return
    }
    val currentRide = currentRideRepository.currentRide

    if (currentRide != null) {
      when (currentRide.state) {
        CurrentRideTrackingState.ENDED -> {
          // The isSaving flag keeps the alert from showing again while the save screen for this
          // ride is open.
          if (!currentRideRepository.isSaving) {
            showUnsavedRouteAlert(currentRide.routeId)
          }
        }

        CurrentRideTrackingState.DRIVING, CurrentRideTrackingState.PAUSED -> {

          // The elvis return exits the whole function when detached, and a missing permission
          // skips the resume without notice.
          if (!checkLocationPermission(context ?: return)) return

          // fromBackup keeps startTracking from logging a new start event for the resumed ride.
          startTracking(fromBackup = true)
        }

        else -> {}
      }
    }
  }

    /**
     * Asks whether to save or delete an ended ride. Save marks the repository as saving and opens
     * the save screen fullscreen; Delete removes the ride and resets the save-route entry point.
     * Tapping outside cannot dismiss it.
     */
    private fun showUnsavedRouteAlert(routeId: String) {
        activity?.let {
            GarraroAlert.Builder(it)
            .setTitle(getString(R.string.unsaved_route))
            .setDescription(getString(R.string.unsaved_route_alert_description))
            .setPrimaryButton(
                getString(R.string.save)
                ) {
                    MixpanelService.Event.RouteUpload.unsavedRouteAlertAnswered(context, true)
                    // isSaving is set before navigating, so checkForBackupResume does not offer
                    // the same alert again while saving.
                    currentRideRepository.isSaving = true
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
                        MixpanelService.Event.RouteUpload.unsavedRouteAlertAnswered(context, false)
                        currentRideRepository.deleteCurrentRide()
                        MixpanelEntryPoints.resetSaveRouteEntryPoint()
                    })
                .setCancelOnOutsideClick(false)
                .build()
                .show()
        }

    }

    /**
     * Reports the pause with the user's position, pauses the service, and hides any hazard warning
     * on screen, since warnings only apply while moving.
     */
    internal fun pause() {
        val userPosition = mapCommunicator.userPosition
        MixpanelService.Event.Map.PauseRide(userPosition, currentUserViewModel.isSafetyTrackingEnabled()).track(context)
        TrackingServiceManager.pauseTracking(activity)
        viewModel.showingHazardWarning.value?.let { hazard ->
            viewModel.hideShowingHazardWarning(hazardId = hazard.id)
        }
        EventService.logEvent(Event.pauseRouteClicked)
    }

    /**
     * Ends the ride. It detaches the service listeners, stops tracking, clears hazards and
     * explorer mode, and sends analytics with the final distance and point count. If safety
     * tracking is on it ends that session. A ride that isRideLongEnough goes to the save screen; a
     * shorter one is deleted with a notice.
     */
    fun end() {
        // Detaching first keeps the final service emissions from redrawing the UI during teardown;
        // start() re-attaches the listeners for the next ride.
        stopListeningToRideServiceUpdates()
        TrackingServiceManager.endTracking(activity)
        mapCommunicator.setIsInTrackingMode(false)
        viewModel.clearHazardsAfterTracking()
        viewModel.setupExplorerMarkersVisible(false)
        setupExplorerMode(false)
        val userPosition : Point? = mapCommunicator.userPosition
        // Distance and point count are read from the service's current values, defaulting to 0.0
        // and 0 when unset.
        MixpanelService.Event.Map.endRide(
            context,
            userPosition,
            currentUserViewModel.isSafetyTrackingEnabled(),
            TrackingService.metersTraveled.value ?: 0.0,
            TrackingService.coordinates.value?.size ?: 0
        )
        EventService.logEvent(Event.endRouteClicked)
        if (currentUserViewModel.isSafetyTrackingEnabled()) {
            SafetyTrackingManager.endSafetyTracking { }
            EventService.logEvent(Event.endRideWithSafetyTracking)
        }

        // A long enough ride shows the loading state, marks the repository as saving, uploads the
        // crash-detection log, flags the routes view model to open the save route, resets the map,
        // and opens SaveRouteFragment with the current ride's route id.
        if (viewModel.isRideLongEnough()) {
            activityCommunicator.setLoading(true)
            currentRideRepository.isSaving = true
            TrackingServiceManager.uploadAndClearCrashDetectionLogFile(activity)
            routesViewModel.shouldOpenSaveRoute = true
            reset()
            val currentRide = currentRideRepository.currentRide
            activityCommunicator.navigateFullscreen(
                SaveRouteFragment.newInstance(currentRide?.routeId),
                R.animator.slide_up,
                R.animator.slide_down
            )
        } else {
            // A short ride is discarded: the screen returns to the idle analytics state, the
            // stored log file name is cleared, the camera reset and the ride deleted before the
            // notice.
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.DEFAULT)
            sharedPrefManager.clearCurrentLogFileName()
            resetCamera()
            currentRideRepository.deleteCurrentRide()
            onRouteTooShort()
        }
    }

    /**
     * Resets the camera to no tracking mode, refreshes the navigate button to match, and points
     * the compass icon north again.
     */
    private fun resetCamera() {
        UserCameraManager.resetCameraToTrackingModeNone(requireActivity())
        updateNavigateButton()
        compassIcon.rotation = 0f
    }

    /**
     * Animates the speedometer ring's progress from its current value to the target over 200 ms at
     * constant speed; ObjectAnimator sets the named property through its setProgress(int) setter.
     */
    private fun animateCircle(toPercentValue: Int) {
        val animator = ObjectAnimator.ofInt(binding.speedometer.animatingCircle, "progress",
            binding.speedometer.animatingCircle.progress, toPercentValue)
        animator.duration = 200
        animator.interpolator = LinearInterpolator()
        animator.start()

        circleAnimator = animator
    }

    /**
     * Factory with no arguments; the fragment needs no bundle because its state comes from the
     * shared view models and repositories.
     */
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
}
