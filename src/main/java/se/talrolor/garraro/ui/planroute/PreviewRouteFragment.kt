/*
 * Shows a planned route's preview over the map and lets the user start navigation from it, save
 * it, reverse it, delete it or change its road type. The layout has separate portrait and
 * landscape trees, and setupOrientation shows only one of them. Several observers on the view
 * model (route settings, preview state, starting options, preview type and hazard settings) push
 * every change into both trees. On Success the distance and time are filled in and hazards are
 * requested around the polyline, Error logs analytics and shows an alert, and Idle swaps the map
 * root back to MapFragment. A start tap runs showNavigateViaOrStart, then checkSettingsAndStart,
 * an optional permission flow, checkStartingOptionAndStartNavigation and finally startNavigation.
 */
package se.talrolor.garraro.ui.planroute

import android.animation.ValueAnimator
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
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.startDotsAnimation
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.StartingOption
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.RoundTripSettings
import se.talrolor.garraro.data.model.RoutePreview
import se.talrolor.garraro.data.model.getDistanceUnitFromString
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.CurvySettings
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.getFutureDateString
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.data.utils.isBackgroundLocationCorrect
import se.talrolor.garraro.data.utils.isBatteryOptimizationCorrect
import se.talrolor.garraro.data.utils.secondsToTimeString
import se.talrolor.garraro.data.utils.toDecimals
import se.talrolor.garraro.databinding.PreviewRouteFragmentBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.GarraroImageAlert
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.permission.InitialPermissionMode
import se.talrolor.garraro.ui.permission.PermissionFlowFragment
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorFragment
import se.talrolor.garraro.ui.routes.PlannedRouteDetailFragment
import se.talrolor.garraro.ui.routes.RouteDetailMode
import se.talrolor.garraro.ui.safetytracking.SafetyTrackingFragment

/**
 * Hilt supplies sharedPrefManager by field injection when the fragment is attached, so it can be
 * read from onViewCreated onward. The map controls, activityCommunicator, mapRootFragment and
 * currentUserViewModel are inherited members that this class only fills in or calls.
 */
@AndroidEntryPoint
class PreviewRouteFragment : Hilt_PreviewRouteFragment() {

    /**
     * Assigned once in onCreateView. The lifecycle callbacks, the animation method and every click
     * handler read it, so none of them may run before the view is created.
     */
    private lateinit var binding: PreviewRouteFragmentBinding
    /**
     * Filled by casting the host activity in onCreateView, so a host that does not implement the
     * interface fails there with a ClassCastException.
     */
    private lateinit var tabActivityCommunicator: TabActivityCommunicator
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes and is shared
     * by all the observers registered below. It is internal so that other code in the module can
     * reach it.
     */
    internal val viewModel: PreviewRouteViewModel by viewModels()

    /**
     * Read and written in onViewCreated only, to remember which one-time popups the user has
     * already seen.
     */
    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    /**
     * True from the moment animateAllMapCoveringUI starts its animators until the last of them,
     * the landscape round-trip container, ends.
     */
    override val isAnimatingMapCoveringUI: StateFlow<Boolean> get() = viewModel.isAnimatingMapCoveringUI

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.preview_route_fragment, container, false)
        // The GPS info views from the layout are handed to inherited fields so that the shared
        // map-control code works on this fragment's views.
        navigateIcon = binding.gpsInfo.navigateIcon
        navigateContainer = binding.gpsInfo.navigateContainer
        compassIcon = binding.gpsInfo.compassIcon
        compassContainer = binding.gpsInfo.compassContainer
        mapSettingsContainer = binding.gpsInfo.settingsContainer
        // Both casts need the host activity to implement the communicator interfaces. Any other
        // activity throws here.
        mapCommunicator = activity as MapCommunicator
        tabActivityCommunicator = activity as TabActivityCommunicator

        // Toggles the hazard layer. On true the cache is invalidated, the map is told its viewport
        // has settled and the hazards LiveData is observed. On false all hazard observers for this
        // view are removed and an empty list clears the markers.
        viewModel.hazardWarningsEnabled.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                viewModel.invalidateHazardsCache()
                mapCommunicator.onViewportSettled()
                viewModel.hazards.observe(viewLifecycleOwner) { hazards ->
                    mapCommunicator.showHazards(hazards)
                }
            } else {
                viewModel.hazards.removeObservers(viewLifecycleOwner)
                mapCommunicator.showHazards(emptyList())
            }
        }

        // Runs when the set of enabled hazard types changes. The check compares with false, so a
        // null value for hazardWarningsEnabled does not stop the refresh; only an explicit false
        // does.
        viewModel.enabledHazardTypes.asLiveData().observe(viewLifecycleOwner) {
            if (viewModel.hazardWarningsEnabled.value == false) return@observe
            mapCommunicator.onViewportSettled()
            // This reads the current state once and does not observe it. Any state other than
            // Success means there is no route polyline to search around, so nothing is fetched.
            viewModel.routePreviewState.value.let { state ->
                if (state is TripPlannerManager.RoutePreviewState.Success) {
                    // Uses the same polyline and the same second argument of 50 as the Success
                    // branch of the preview-state observer, so both paths make the same hazard
                    // request.
                    viewModel.getHazardsAroundRoute(state.routePreview.polyline, 50)
                }
            }
        }

        // setupUI runs before the root is returned, so every listener and viewLifecycleOwner
        // observer is in place before the first frame is drawn.
        setupUI()
        updateNavigateButton()
        return binding.root
    }

    /**
     * One field per sliding overlay holds its latest ViewPropertyAnimator. The next call to
     * animateAllMapCoveringUI can then cancel a run still in progress before it configures a new
     * one.
     */
    private var headerAnimator: ViewPropertyAnimator? = null
    private var headerLandscapeAnimator: ViewPropertyAnimator? = null
    private var rightIconsContainerAnimator: ViewPropertyAnimator? = null
    private var leftIconsContainerAnimator: ViewPropertyAnimator? = null
    private var bottomViewAnimator: ViewPropertyAnimator? = null
    private var startButtonContainerLandscapeAnimator: ViewPropertyAnimator? = null
    private var saveRouteButtonLandscapeAnimator: ViewPropertyAnimator? = null
    private var roundTripButtonsContainerAnimator: ViewPropertyAnimator? = null
    private var roundTripButtonsContainerLandscapeAnimator: ViewPropertyAnimator? = null

    override fun onStart() {
        super.onStart()
        // Applies the portrait or landscape container and the icon margins each time the fragment
        // becomes visible, using whatever configuration is current.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onResume() {
        super.onResume()
        // Clears any orientation lock the activity holds, so the system is free to rotate while
        // this screen is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Logs a trip-planner screen view on every resume, including a return from a fullscreen
        // screen or from the background.
        MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.TRIP_PLANNER)
    }

    /**
     * Slides every map-covering overlay in (isVisible true) or out over 250 ms. Hiding moves each
     * view by its own size toward the nearest screen edge and sets it GONE at the end. Showing
     * moves it back to translation 0. The bottom and button containers wait 250 ms so that they
     * follow the header.
     */
    override fun animateAllMapCoveringUI(
        isVisible: Boolean
    ) {
        if (isVisible) {
            // Before showing, the right orientation tree is made visible and the icon margins are
            // recomputed, so the overlays slide back into a correct layout.
            setupOrientation(resources.configuration.orientation)
        }

        // A canceled ViewPropertyAnimator skips its end action, so a half-finished previous run
        // cannot set views GONE after the new run has started showing them.
        headerAnimator?.cancel()
        headerLandscapeAnimator?.cancel()
        rightIconsContainerAnimator?.cancel()
        leftIconsContainerAnimator?.cancel()
        bottomViewAnimator?.cancel()
        startButtonContainerLandscapeAnimator?.cancel()
        saveRouteButtonLandscapeAnimator?.cancel()
        roundTripButtonsContainerAnimator?.cancel()
        roundTripButtonsContainerLandscapeAnimator?.cancel()

        // The flag is cleared only by the end action of
        // roundTripButtonsContainerLandscapeAnimator, the last animator configured below.
        viewModel.updateIsAnimatingMapCoveringUI(true)

        // Hiding moves the header up by its own height. For example, a 120 px header goes to
        // translationY -120, just above its laid-out top. It becomes VISIBLE at start so that
        // sliding in can be seen.
        headerAnimator = binding.header.animate()
            .translationY(if (isVisible) 0f else -binding.header.height.toFloat())
            .setDuration(250)
            .withStartAction { binding.header.visibility = View.VISIBLE }
            .withEndAction { binding.header.visibility = if (isVisible) View.VISIBLE else View.GONE }

        // Hiding moves the side header left by its width plus its x. For example, width 300 at x
        // 16 gives -316, which puts its right edge at the parent's left edge.
        headerLandscapeAnimator = binding.headerLandscape.animate()
            .translationX(
                if (isVisible) 0f else -binding.headerLandscape.width.toFloat() - binding.headerLandscape.x
            )
            .setDuration(250)
            .withStartAction { binding.headerLandscape.visibility = View.VISIBLE }
            .withEndAction { binding.headerLandscape.visibility = if (isVisible) View.VISIBLE else View.GONE }

        // Slides right by its own width, out past its laid-out right edge.
        rightIconsContainerAnimator = binding.rightIconsContainer.animate()
            .translationX(
                if (isVisible) 0f else binding.rightIconsContainer.width.toFloat()
            )
            .setDuration(250)
            .withStartAction { binding.rightIconsContainer.visibility = View.VISIBLE }
            .withEndAction { binding.rightIconsContainer.visibility = if (isVisible) View.VISIBLE else View.GONE }

        // Uses the same width-plus-x offset as the landscape header, so the left icons leave the
        // screen fully even when they sit after a margin.
        leftIconsContainerAnimator = binding.leftIconsContainer.animate()
            .translationX(
                if (isVisible) 0f else -binding.leftIconsContainer.width.toFloat() -  binding.leftIconsContainer.x
            )
            .setDuration(250)
            .withStartAction { binding.leftIconsContainer.visibility = View.VISIBLE }
            .withEndAction { binding.leftIconsContainer.visibility = if (isVisible) View.VISIBLE else View.GONE }

        // When showing, the 250 ms start delay lets the header finish first, so the bottom view
        // ends at 500 ms. When hiding, there is no delay and everything leaves together in 250 ms.
        bottomViewAnimator = binding.bottomView.animate()
            .translationY(
                if (isVisible) 0f else binding.bottomView.height.toFloat()
            )
            .setDuration(250)
            .setStartDelay(if (isVisible) 250 else 0)
            .withStartAction { binding.bottomView.visibility = View.VISIBLE }
            .withEndAction { binding.bottomView.visibility = if (isVisible) View.VISIBLE else View.GONE }

        // The offset is height plus y. For example, y 600 and height 80 give 680, which moves the
        // view's top from 600 to 1280. The end action only hides it, so when showing, its
        // visibility is whatever the start action chose.
        startButtonContainerLandscapeAnimator = binding.startButtonContainerLandscape.animate()
            .translationY(
                if (isVisible) 0f else binding.startButtonContainerLandscape.height + binding.startButtonContainerLandscape.y
            )
            .setStartDelay(if (isVisible) 250 else 0)
            .withStartAction {
                // The preview type is read when the delayed animation actually starts, not when it
                // is scheduled. Round-trip previews keep this button hidden because they use the
                // round-trip container instead.
                val routePreviewType = viewModel.routePreviewType.value
                if (routePreviewType != TripPlannerManager.RoutePreviewType.ROUND_TRIP) {
                    binding.startButtonContainerLandscape.visibility = View.VISIBLE
                }
            }
            .withEndAction { if (!isVisible) binding.startButtonContainerLandscape.visibility = View.GONE }
            .setDuration(250)

        // Same offset, delay and round-trip rule as the landscape start button above, applied to
        // the landscape save button.
        saveRouteButtonLandscapeAnimator = binding.saveRouteButtonLandscape.animate()
            .translationY(
                if (isVisible) 0f else binding.saveRouteButtonLandscape.height + binding.saveRouteButtonLandscape.y
            )
            .setStartDelay(if (isVisible) 250 else 0)
            .withEndAction { if (!isVisible) binding.saveRouteButtonLandscape.visibility = View.GONE }
            .withStartAction {
                val routePreviewType = viewModel.routePreviewType.value
                if (routePreviewType != TripPlannerManager.RoutePreviewType.ROUND_TRIP) {
                    binding.saveRouteButtonLandscape.visibility = View.VISIBLE
                }
            }
            .setDuration(250)

        // These animators have no visibility actions. setupRoundTripUI sets the round-trip
        // containers' visibility from the preview type, and these animators only move them.
        roundTripButtonsContainerAnimator = binding.roundTripButtonsContainer.animate()
            .translationY(if (isVisible) 0f else binding.roundTripButtonsContainer.height.toFloat())
            .setStartDelay(if (isVisible) 250 else 0)
            .setDuration(250)

        // This is the animator that ends last in both directions: at 500 ms when showing because
        // of the delay, and at 250 ms together with the others when hiding. Its end action
        // therefore marks the whole set as finished.
        roundTripButtonsContainerLandscapeAnimator = binding.roundTripButtonsContainerLandscape.animate()
            .translationY(if (isVisible) 0f else binding.roundTripButtonsContainerLandscape.height.toFloat())
            .setStartDelay(if (isVisible) 250 else 0)
            .setDuration(250)
            .withEndAction {
                viewModel.updateIsAnimatingMapCoveringUI(false)
            }

        // Each animator is started explicitly right after configuration, so all of them share one
        // start time and the delays are measured from it.
        headerAnimator?.start()
        headerLandscapeAnimator?.start()
        rightIconsContainerAnimator?.start()
        leftIconsContainerAnimator?.start()
        bottomViewAnimator?.start()
        startButtonContainerLandscapeAnimator?.start()
        saveRouteButtonLandscapeAnimator?.start()
        roundTripButtonsContainerAnimator?.start()
        roundTripButtonsContainerLandscapeAnimator?.start()
    }

    override fun onPause() {
        super.onPause()
        // Stops the spinners when the fragment pauses. updateRouteRecalculatingUI starts them
        // again the next time a Loading state arrives.
        OrientationUtils.setOnBoth(binding.spinner, binding.spinnerLandscape) {
            it.clearAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list of popup keys that have already been shown to this user.
        val hasSeenPopups = sharedPrefManager.getHasSeenPopups()

        // The road-type popup is shown at most once, and only while curvy routing is available.
        // The key is saved before the popup is posted, so it counts as seen even if the activity
        // is gone when the delay ends.
        if (!hasSeenPopups.contains("roadType") && CurvySettings.isCurvyAvailable()) {
            sharedPrefManager.setHasSeenPopups(hasSeenPopups + listOf("roadType"))
            // Posts to the main looper with a 400 ms delay. activity?.let skips the popup if the
            // fragment has lost its activity by then.
            Handler(Looper.getMainLooper()).postDelayed({
                activity?.let {
                    GarraroImageAlert(
                        title = getString(R.string.road_type),
                        description = getString(R.string.road_type_new_feature_description),
                        imageResourceId = R.drawable.road_type_new_feature
                    ).show(it)
                }
            }, 400)
        }
    }

    /**
     * Called when the activity handles the rotation itself. The fragment is not recreated then, so
     * the layout has to be switched here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    /**
     * Shows exactly one of the two root containers and then moves the icon containers, which both
     * orientations share, to fit that orientation's header. The margins depend on measured header
     * sizes, so they are set inside post, after layout.
     */
    private fun setupOrientation(orientation: Int) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.previewRouteFragment.visibility = View.VISIBLE
                binding.previewRouteFragmentLandscape.visibility = View.GONE

                // A view's height is 0 until it has been laid out. post runs this block after the
                // pending layout pass, so header.height is real.
                binding.header.post {
                    val headerHeight = binding.header.height
                    // For example, a 200 px header with a padding term of 48 puts both icon
                    // columns 248 px below the top.
                    val headerHeightWithPadding = headerHeight + getSizeInDp(requireContext(), 16)

                    val params = binding.rightIconsContainer.layoutParams
                    // params is typed as ViewGroup.LayoutParams, so this copy keeps only width and
                    // height. Any other margins start at zero, and only the values set below
                    // apply.
                    val params2 = FrameLayout.LayoutParams(params)
                    params2.topMargin = headerHeightWithPadding
                    params2.gravity = Gravity.END
                    // Assigning new layout params asks for a fresh layout, which moves the
                    // container.
                    binding.rightIconsContainer.layoutParams = params2

                    val params3 = binding.leftIconsContainer.layoutParams
                    val params4 = FrameLayout.LayoutParams(params3)
                    params4.topMargin = headerHeightWithPadding
                    params4.marginStart = getSizeInDp(requireContext(), 16)
                    params4.gravity = Gravity.START
                    binding.leftIconsContainer.layoutParams = params4
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.previewRouteFragment.visibility = View.GONE
                binding.previewRouteFragmentLandscape.visibility = View.VISIBLE

                binding.headerLandscape.post {
                    val params = binding.rightIconsContainer.layoutParams
                    val params2 = FrameLayout.LayoutParams(params)
                    // In landscape the right icons keep a fixed 50 px top margin instead of
                    // following a header height, because the header is on the left side.
                    params2.topMargin = 50
                    params2.gravity = Gravity.END
                    binding.rightIconsContainer.layoutParams = params2

                    val params3 = binding.leftIconsContainer.layoutParams
                    val params4 = FrameLayout.LayoutParams(params3)
                    params4.topMargin = getSizeInDp(requireContext(), 16)
                    // The left icons start just after the landscape side header. Their start
                    // margin is the header's measured width plus 26 units of padding, so they
                    // never sit under it.
                    params4.marginStart = binding.headerLandscape.width + getSizeInDp(requireContext(), 26)
                    params4.gravity = Gravity.START
                    binding.leftIconsContainer.layoutParams = params4
                }
            }
        }
    }

    /**
     * Called once from onCreateView. All observers registered here are bound to
     * viewLifecycleOwner, so they are removed together with the view.
     */
    private fun setupUI() {
        setupStartButton()
        setupReverseButton()
        setupDeleteButton()
        setupBackButton()
        setupSegmentedControl()
        setupSafetyIcon()
        setupSavePlannedRouteIcon()
        setupRoundTripUI()
        setupRouteSettingsAndPreviewObserving()
        setupStartingOptionsObserving()
        setupSearchButton()
    }

    /**
     * Setups logic for updating the route preview part of the UI based on the [viewModel.routePreviewState].
     * Idle: The map feature is shown instead of the route preview.
     * Loading: All buttons are disabled, and the spinner is shown.
     * Success: Buttons and information are enabled, everything is as originally designed.
     * Error: An alert is shown and the route settings are reverted to the latest correct settings.
     */
    private fun setupRouteSettingsAndPreviewObserving() {
        // Every new settings value attaches a new road-type click listener, which replaces the
        // previous one. It also updates the road-type icon and highlights whichever starting
        // option these settings match.
        viewModel.routeSettings.asLiveData().observe(viewLifecycleOwner) { routeSettings ->
            setupRoadTypeIcon()

            // CURVY and TWISTY both map to the same twisty icon.
            binding.roadTypeButtonIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(), when(routeSettings.roadType) {
                        RoadType.FAST -> R.drawable.fast_button_icon_selected
                        RoadType.AVOID_HIGHWAY -> R.drawable.avoid_highway_button_icon_selected
                        RoadType.CURVY -> R.drawable.twisty_button_icon_selected
                        RoadType.TWISTY -> R.drawable.twisty_button_icon_selected
                    }
                )
            )

            // Nothing is recolored while there are no starting options, or when the current
            // settings match neither option's fetch settings. The via-start match is checked
            // first, so it wins if both match.
            viewModel.startingOptions.value?.let { startingOptionState ->
                val viaStartSettings = startingOptionState.viaStartOption.routeSettings
                val jumpInSettings = startingOptionState.jumpInOption.routeSettings

                when {
                    routeSettings.isSameFetchSettings(viaStartSettings) -> {
                        OrientationUtils.setOnBoth(
                            binding.startFromPositionButton,
                            binding.startFromPositionButtonLandscape
                        ) {
                            it.colorButtonPrimary(it.context, it.context.getString(R.string.Route_StartFromMyPosition))
                        }
                        OrientationUtils.setOnBoth(
                            binding.jumpInButton,
                            binding.jumpInButtonLandscape
                        ) {
                            it.colorButtonClear(it.context, it.context.getString(R.string.Route_JumpIn))
                        }
                    }
                    routeSettings.isSameFetchSettings(jumpInSettings) -> {
                        OrientationUtils.setOnBoth(
                            binding.startFromPositionButton,
                            binding.startFromPositionButtonLandscape
                        ) {
                            it.colorButtonClear(it.context, it.context.getString(R.string.Route_StartFromMyPosition))
                        }
                        OrientationUtils.setOnBoth(
                            binding.jumpInButton,
                            binding.jumpInButtonLandscape
                        ) {
                            it.colorButtonPrimary(it.context, it.context.getString(R.string.Route_JumpIn))
                        }
                    }
                }
            }
        }

        // Drives the recalculating UI from the route preview state. Loading, Success and Error all
        // pass through updateRouteRecalculatingUI, so disabling and re-enabling stay in one place.
        viewModel.routePreviewState.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is TripPlannerManager.RoutePreviewState.Loading -> {
                    updateRouteRecalculatingUI(true)
                }
                is TripPlannerManager.RoutePreviewState.Success -> {
                    updateRouteRecalculatingUI(false)
                    handleRoutePreviewSuccess(state.routePreview)
                    // A hazard search is requested around the new polyline on every Success, so
                    // hazards follow each recalculated route.
                    viewModel.getHazardsAroundRoute(state.routePreview.polyline, 50)
                }
                is TripPlannerManager.RoutePreviewState.Error -> {
                    updateRouteRecalculatingUI(false)
                    handleRoutePreviewError()
                }
                is TripPlannerManager.RoutePreviewState.Idle -> {
                    // Hazards collected around the old route are cleared before the preview is
                    // replaced by the plain map with a fade.
                    viewModel.clearAroundRouteHazards()
                    mapRootFragment.replace(
                        MapFragment.newInstance(),
                        R.animator.fade_in, R.animator.fade_out
                    )
                }
            }
        }
    }

    /**
     * Updates the route dependent buttons for the recalculating state.
     * @param isUpdating if the spinner should be shown or not
     */
    private fun updateRouteRecalculatingUI(isUpdating: Boolean) {
        // Any running dots animations are ended first, so a second Loading state never leaves two
        // animators updating the same text.
        dotsTextAnimator?.end()
        dotsTextAnimatorLandscape?.end()

        // The four starting-option buttons, in both orientations, stop taking taps and drop to
        // half opacity while a route is being calculated.
        arrayListOf(
            binding.startFromPositionButton, binding.startFromPositionButtonLandscape,
            binding.jumpInButton, binding.jumpInButtonLandscape
        ).forEach {
            it.isEnabled = !isUpdating
            it.alpha = if (isUpdating) 0.5f else 1.0f
        }

        // Only the opacity of the save-route buttons changes here.
        binding.saveRouteButton.alpha = if (isUpdating) 0.5f else 1.0f
        binding.saveRouteButtonLandscape.alpha = if (isUpdating) 0.5f else 1.0f

        binding.saveRoundTripButton.setDisabled(isUpdating)
        binding.saveRoundTripButtonLandscape.setDisabled(isUpdating)
        binding.recalculateButton.setDisabled(isUpdating)
        binding.recalculateButtonLandscape.setDisabled(isUpdating)
        binding.navigateButton.setDisabled(isUpdating)
        binding.navigateButtonLandscape.setDisabled(isUpdating)

        // While loading, the four info texts show a placeholder, the title is hidden and both
        // spinners turn.
        if (isUpdating) {
            arrayOf(
                binding.leftInfoBottomText, binding.rightInfoBottomText,
                binding.leftInfoBottomTextLandscape, binding.rightInfoBottomTextLandscape
            ).forEach {
                it.text = "----"
            }
            binding.title.visibility = View.INVISIBLE
            binding.titleLandscape.visibility = View.INVISIBLE
            OrientationUtils.setOnBoth(binding.spinner, binding.spinnerLandscape) {
                it.startAnim(it.context)
            }

            // Round trips stop here, with placeholders and spinner but no loading button or dots
            // text.
            if (viewModel.isCurrentRouteRoundTrip()) {
                return
            }

            binding.loadingButton.visibility = View.VISIBLE
            binding.loadingButtonLandscape.visibility = View.VISIBLE

            // The animators are kept so that the next call can end them.
            dotsTextAnimator = binding.loadingButtonText.startDotsAnimation(requireActivity().getString(R.string.generating_route))
            dotsTextAnimatorLandscape = binding.loadingButtonTextLandscape.startDotsAnimation(requireActivity().getString(R.string.generating_route))
        } else {
            OrientationUtils.setOnBoth(binding.spinner, binding.spinnerLandscape) {
                it.clearAnimation()
            }
            binding.loadingButton.visibility = View.GONE
            binding.loadingButtonLandscape.visibility = View.GONE

            binding.title.visibility = View.VISIBLE
            binding.titleLandscape.visibility = View.VISIBLE
        }
    }

    /**
     * Hold the running dots animators for the portrait and landscape loading texts.
     * updateRouteRecalculatingUI ends them at its start and sets them again when a new Loading
     * state needs the dots.
     */
    private var dotsTextAnimator: ValueAnimator? = null
    private var dotsTextAnimatorLandscape: ValueAnimator? = null

    /**
     * Updates the route information based on the [routePreview] object.
     */
    private fun handleRoutePreviewSuccess(routePreview: RoutePreview) {
        // Kilometres are used when there is no user profile or when the unit string gives null.
        val user = currentUserViewModel.currentUserProfile.value
        val distanceUnit = user?.distanceUnit.getDistanceUnitFromString() ?: DistanceUnit.KILOMETER
        val timeString = secondsToTimeString(routePreview.duration.toDouble())
        val dateString = getFutureDateString(routePreview.duration)

        // Round trips show the duration in the right info slot and leave the title alone. Other
        // routes show the duration as the title and the arrival date from getFutureDateString in
        // the right slot.
        if (viewModel.isCurrentRouteRoundTrip()) {
            binding.rightInfoBottomText.text = timeString
            binding.rightInfoBottomTextLandscape.text = timeString
        }
        else {
            binding.title.text = timeString
            binding.titleLandscape.text = timeString
            binding.rightInfoBottomText.text = dateString
            binding.rightInfoBottomTextLandscape.text = dateString
        }

        // The distance is converted into the user's unit and formatted with zero decimals, then
        // followed by that unit's display label.
        val leftValue = toDecimals(distanceUnit.convertLengthUnit(routePreview.distance.toDouble()), 0)
        val distanceUnitString = getString(distanceUnit.getPresentableDistanceUnit())
        binding.leftInfoBottomText.text = "$leftValue $distanceUnitString"
        binding.leftInfoBottomTextLandscape.text = "$leftValue $distanceUnitString"

        // Uses the same isAbleToStartNavigation check that showNavigateViaOrStart applies on tap,
        // so the title matches what the button will do.
        val buttonTitle = if (viewModel.isAbleToStartNavigation()) getString(R.string.navigate) else getString(R.string.calculate_route)
        binding.startButton.setTitle(buttonTitle)
        binding.startButtonLandscape.setTitle(buttonTitle)
    }

    /**
     * Logs a failure event to analytics, then shows an alert. Dismissing the alert rolls back to
     * the last settings that produced a route.
     */
    private fun handleRoutePreviewError() {
        val routeSettings = viewModel.routeSettings.value
        if (viewModel.isCurrentRouteRoundTrip()) {
            // When no round-trip settings exist yet, the event gets a fallback built from the
            // first waypoint and two zeros.
            MixpanelService.Event.RoundTrip.roundTripRequestError(
                context,
                !viewModel.isNewRoundTrip,
                viewModel.roundTripSettings.value ?: RoundTripSettings(
                    routeSettings.waypoints.first(), 0, 0
                ),
                routeSettings.avoidFerries,
                routeSettings.avoidTolls,
                routeSettings.avoidUnpaved
            )
        }
        else {
            // Only waypoints that have a location are sent as coordinates. Unset ones are dropped
            // by mapNotNull.
            MixpanelService.Event.Routing.routeRequestError(
                context,
                routeSettings.waypoints.mapNotNull { waypoint -> waypoint.location?.let { Coordinate(it) } },
                routeSettings.roadType,
                routeSettings.avoidFerries,
                routeSettings.avoidTolls,
                routeSettings.avoidUnpaved
            )
        }
        activity?.let {
            GarraroAlert.Builder(it)
                .setIcon(R.drawable.error_triangle)
                .setTitle(getString(R.string.error_calculating_route))
                .setDescription(getString(R.string.error_calculating_route_description))
                .setPrimaryButton()
                .setOnDismiss {
                    // If there are no earlier working settings to return to, the route is cleared.
                    // false keeps the camera where it is.
                    val hasResetBackToLastCorrectSettings = viewModel.resetToLatestCorrectSettings()
                    if (!hasResetBackToLastCorrectSettings) {
                        deleteAndClearRoute(false)
                    }
                }
                .build()
                .show()
        }
    }

    /**
     * Both orientations' start buttons share one handler, so they behave the same way.
     */
    private fun setupStartButton() {
        binding.startButton.setOnClick {
            showNavigateViaOrStart()
        }

        binding.startButtonLandscape.setOnClick {
            showNavigateViaOrStart()
        }
    }

    /**
     * These clicks only toggle the option in the view model. The highlighted button changes later,
     * when the routeSettings observer receives the new settings.
     */
    private fun setupSegmentedControl() {
        binding.startFromPositionButton.setOnClickListener {
            viewModel.toggleViaStart()
        }

        binding.jumpInButton.setOnClickListener {
            viewModel.toggleJumpIn()
        }

        binding.startFromPositionButtonLandscape.setOnClickListener {
            viewModel.toggleViaStart()
        }

        binding.jumpInButtonLandscape.setOnClickListener {
            viewModel.toggleJumpIn()
        }
    }

    /**
     * Returns at once if the fragment is detached. Location permission is required before anything
     * else. If it is present, background location and battery optimization decide between starting
     * right away and opening the permission flow first.
     */
    internal fun checkSettingsAndStart() {
        val context = context ?: return
        val correctBackgroundLocation = context.isBackgroundLocationCorrect()
        val correctBatteryOptimization = context.isBatteryOptimizationCorrect()

        // TODO: See later what we would want to do here. Should we allow the user to start navigation without location permissions?
        if (!checkLocationPermission(context)) {
            Toast.makeText(context, getString(R.string.location_permission_toast), Toast.LENGTH_LONG).show()
            return
        }

        if (correctBackgroundLocation && correctBatteryOptimization) {
            checkStartingOptionAndStartNavigation()
        }
        else { // Location permission is always granted at this point
            // Only background location wrong gives BACKGROUND_LOCATION_ONLY. Only battery
            // optimization wrong gives BATTERY_OPTIMIZATION_ONLY. Both wrong gives BOTH.
            val mode = when {
                !correctBackgroundLocation && correctBatteryOptimization -> InitialPermissionMode.BACKGROUND_LOCATION_ONLY
                !correctBatteryOptimization && correctBackgroundLocation -> InitialPermissionMode.BATTERY_OPTIMIZATION_ONLY
                else -> InitialPermissionMode.BOTH
            }

            activityCommunicator.navigateFullscreen(
                PermissionFlowFragment.newInstance(mode),
                R.animator.slide_up, R.animator.slide_down
            )

            // LiveData hands its current value to a new observer, so the value is reset to null
            // first. Otherwise a result left over from an earlier flow would fire at once.
            viewModel.updateShouldStartAfterPermissionFlow(null)
            // Waits for the first non-null result from the permission flow. The observer is then
            // removed and the value reset, so it acts only once. true starts navigation, and false
            // leaves the preview as it is.
            viewModel.shouldStartAfterPermissionFlow.observe(viewLifecycleOwner) { shouldStart ->
                if (shouldStart != null) {
                    viewModel.shouldStartAfterPermissionFlow.removeObservers(viewLifecycleOwner)
                    viewModel.updateShouldStartAfterPermissionFlow(null)

                    if (shouldStart) {
                        checkStartingOptionAndStartNavigation()
                    }
                }
            }
        }
    }

    private fun checkStartingOptionAndStartNavigation() {
        // Null options or null settings give false here, which leads to JUMP_IN below.
        val shouldStartViaStart = viewModel.startingOptions.value?.viaStartOption?.routeSettings
            ?.isSameFetchSettings(viewModel.routeSettings.value) == true

        // The chosen option is refreshed only when options exist and the route does not already
        // start at the user's position. Navigation then starts from the refresh callback. In every
        // other case it starts at once.
        if (viewModel.startingOptions.value != null && !viewModel.isStartingAtUserPosition()) {
            viewModel.refreshStartingOption(
                if (shouldStartViaStart) StartingOption.VIA_START else StartingOption.JUMP_IN
            ) {
                startNavigation()
            }
        }
        else {
            startNavigation()
        }
    }

    /**
     * Removes empty waypoints, then logs the start with the stored entry point and the waypoint
     * count from after the cleanup.
     */
    private fun startNavigation() {
        viewModel.clearEmptyWaypoints()

        val userPosition = mapCommunicator.userPosition
        MixpanelService.Event.Map.StartNavigation(
            MixpanelEntryPoints.getStartNavigationEntryPoint(),
            userPosition,
            viewModel.routeSettings.value.waypoints.size,
            currentUserViewModel.isSafetyTrackingEnabled()
        ).track(context)
        // The entry point is reset after use, so a later start does not report the same source
        // again.
        MixpanelEntryPoints.resetStartNavigationEntryPoint()

        AppsFlyerService.Event.startNavigation(context)

        // The preview is replaced by the navigation screen inside the map root.
        mapRootFragment.replace(NavigationFragment.newInstance(), R.animator.fade_in, R.animator.fade_out)
    }

    /**
     * If the route can be started, the permission checks run. Otherwise the view model is asked to
     * build the starting options, and the startingOptions observer then shows them.
     */
    private fun showNavigateViaOrStart() {
        if (viewModel.isAbleToStartNavigation()) {
            checkSettingsAndStart()
        } else {
            viewModel.initializeChooseStartingOptions()
        }
    }

    private fun setupStartingOptionsObserving() {
        // Non-null options reveal the option container and reset both buttons to the clear style.
        // The routeSettings observer highlights the matching one when settings change. Null
        // options color both buttons primary and replay the container's appearing animation.
        viewModel.startingOptions.asLiveData().observe(viewLifecycleOwner) { startingOptions ->
            if (startingOptions != null) {
                // When starting options are available
                OrientationUtils.setOnBoth(
                    binding.navigateViaContainer,
                    binding.navigateViaContainerLandscape
                ) {
                    it.clearAnimation()
                    it.visibility = View.VISIBLE
                }
                OrientationUtils.setOnBoth(
                    binding.startFromPositionButton,
                    binding.startFromPositionButtonLandscape
                ) {
                    it.colorButtonClear(it.context, it.context.getString(R.string.Route_StartFromMyPosition))
                }
                OrientationUtils.setOnBoth(
                    binding.jumpInButton,
                    binding.jumpInButtonLandscape
                ) {
                    it.colorButtonClear(it.context, it.context.getString(R.string.Route_JumpIn))
                }
            } else {
                // When starting options are not available
                OrientationUtils.setOnBoth(
                    binding.startFromPositionButton,
                    binding.startFromPositionButtonLandscape
                ) {
                    it.colorButtonPrimary(it.context, it.context.getString(R.string.Route_StartFromMyPosition))
                }
                OrientationUtils.setOnBoth(
                    binding.jumpInButton,
                    binding.jumpInButtonLandscape
                ) {
                    it.colorButtonPrimary(it.context, it.context.getString(R.string.Route_JumpIn))
                }

                OrientationUtils.setOnBoth(
                    binding.navigateViaContainer,
                    binding.navigateViaContainerLandscape
                ) {
                    it.clearAnimation()
                    it.startOptionAppearingAnimation()
                }
            }
        }
    }

    /**
     * Only the view model is called. The new route comes back through the preview-state observer.
     */
    private fun setupReverseButton() {
        binding.reverseIconContainer.setOnClickListener {
            viewModel.reverseRoute()
        }
    }

    private fun setupDeleteButton() {
        binding.deleteIconContainer.setOnClickListener {
            deleteRoute()
        }

        binding.deleteIconContainerLandscape.setOnClickListener {
            deleteRoute()
        }
    }

    /**
     * Public so that other screens can ask for the same confirmed cancellation. The bottom sheet
     * is closed first, and the route is cleared only if the user confirms.
     */
    fun deleteRoute() {
        tabActivityCommunicator.closeBottomSheet()
        activityCommunicator.getPopup()
            .showChoiceDialog(
                getString(R.string.Cancel_route_planning),
                getString(R.string.Alert_CancelRoutePlanning),
                getString(R.string.Yes),
                getString(R.string.No)
            ) {
                deleteAndClearRoute()
            }
    }

    /**
     * Deletes the current route and clears the map.
     * @param animateCameraToMapView if the camera tracking should be reset or not
     */
    private fun deleteAndClearRoute(
        animateCameraToMapView: Boolean = true
    ) {
        // The analytics entry points are reset, so a route planned later does not inherit the
        // sources recorded for this one.
        MixpanelEntryPoints.resetSavePlannedRouteEntryPoint()
        MixpanelEntryPoints.resetSaveRouteEntryPoint()
        MixpanelEntryPoints.resetStartNavigationEntryPoint()

        viewModel.clearRoutePreviewAndSettings()
        // The camera reset and the navigate-button refresh run only for a user delete. The error
        // path passes false and skips both.
        if (animateCameraToMapView) {
            UserCameraManager.resetCameraToTrackingModeNone(requireActivity())
            updateNavigateButton()
        }
        // The drawn route is cleared from the map in both cases.
        mapCommunicator.clearRoute()
    }

    /**
     * Opens the safety-tracking screen and logs the tap. The icon's tint follows the user's
     * tracking setting, and a null value leaves the current tint in place.
     */
    private fun setupSafetyIcon() {
        binding.safetyIconContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(
                SafetyTrackingFragment.newInstance(),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            EventService.logEvent(Event.safetyTrackingIconClicked)
        }

        currentUserViewModel.currentUserSafetyTracking.observe(viewLifecycleOwner) { safetyTracking ->
            if (safetyTracking != null) {
                binding.safetyIcon.imageTintList =
                    if (safetyTracking.isSafetyTrackingEnabled) {
                        ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                    } else {
                        ContextCompat.getColorStateList(requireContext(), R.color.textColor)
                    }
            }
        }
    }

    /**
     * Called on every routeSettings emission. Each call replaces the listener, so the bottom sheet
     * always opens with the road type current at that moment.
     */
    private fun setupRoadTypeIcon() {
        binding.roadTypeButtonContainer.setSafeOnClickListener {
            val roadTypeBottomSheetDialogFragment = RouteSettingsBottomSheetDialogFragment(viewModel.routeSettings.value.roadType, object : RouteSettingsBottomSheetClickListener {
                override fun onDismiss() {}
                override fun onRoadTypeSelected(newRoadType: RoadType) {
                // The context is captured when the user makes a choice. Mixpanel is skipped if the
                // fragment is detached, but EventService still logs the tap.
                val context = context
                newRoadType?.let {
                    viewModel.updateRoadType(it)

                    // CURVY and TWISTY report different road types to Mixpanel but log the same
                    // twisty event to EventService.
                    when (newRoadType) {
                        RoadType.FAST -> {
                            if (context != null) {
                                MixpanelService.Event.Routing.roadTypeSelected(context, RoadType.FAST)
                            }
                            EventService.logEvent(Event.fastRoadTypeIconClicked)
                        }
                        RoadType.AVOID_HIGHWAY -> {
                            if (context != null) {
                                MixpanelService.Event.Routing.roadTypeSelected(
                                    context,
                                    RoadType.AVOID_HIGHWAY
                                )
                            }
                            EventService.logEvent(Event.avoidHighwayRoadTypeIconClicked)
                        }
                        RoadType.CURVY -> {
                            if (context != null) {
                                MixpanelService.Event.Routing.roadTypeSelected(context, RoadType.CURVY)
                            }
                            EventService.logEvent(Event.twistyRoadTypeIconClicked)
                        }
                        RoadType.TWISTY -> {
                            if (context != null) {
                                MixpanelService.Event.Routing.roadTypeSelected(
                                    context,
                                    RoadType.TWISTY
                                )
                            }
                            EventService.logEvent(Event.twistyRoadTypeIconClicked)
                        }
                    }
                }
            } })
            // The tab bottom sheet is closed before the road-type dialog opens on the child
            // fragment manager.
            tabActivityCommunicator.closeBottomSheet()
            roadTypeBottomSheetDialogFragment.show(childFragmentManager, roadTypeBottomSheetDialogFragment.tag)
        }
    }

    private fun setupSearchButton() {
        binding.searchIconContainer.setSafeOnClickListener {
            // Pushes the search screen onto the map root stack with a slide-up animation.
            mapRootFragment.push(SearchPlaceFragment.newInstance(0), R.animator.slide_up, R.animator.slide_down)
        }
    }

    private fun setupRoundTripUI() {
        // Switches between the point-to-point buttons and the round-trip buttons for each preview
        // type, in both orientations.
        viewModel.routePreviewType.asLiveData().observe(viewLifecycleOwner) {
            binding.previewRouteButtonsContainer.visibility = if (it == TripPlannerManager.RoutePreviewType.ROUND_TRIP) View.GONE else View.VISIBLE
            binding.previewRouteButtonsContainerParent.visibility = if (it == TripPlannerManager.RoutePreviewType.ROUND_TRIP) View.GONE else View.VISIBLE
            binding.roundTripButtonsContainer.visibility = if (it == TripPlannerManager.RoutePreviewType.ROUND_TRIP) View.VISIBLE else View.GONE
            binding.roundTripButtonsContainerLandscape.visibility = if (it == TripPlannerManager.RoutePreviewType.ROUND_TRIP) View.VISIBLE else View.GONE
        }

        // In both orientations, recalculate closes the bottom sheet and opens the round-trip
        // generator again.
        OrientationUtils.setOnBoth(
            binding.recalculateButton,
            binding.recalculateButtonLandscape
        ) {
            it.setButtonText(getString(R.string.recalculate))
            it.setOnClick(SafeClickListener {
                tabActivityCommunicator.closeBottomSheet()
                mapRootFragment.push(RoundTripGeneratorFragment.newInstance(), R.animator.slide_up, R.animator.slide_down)
            })
        }

        OrientationUtils.setOnBoth(
            binding.navigateButton,
            binding.navigateButtonLandscape
        ) {
            // Hazards around the previewed route are cleared before the same start checks used by
            // the start button run.
            it.setOnClick(SafeClickListener {
                viewModel.clearAroundRouteHazards()
                checkSettingsAndStart()
            })
        }
    }

    /**
     * The round-trip and point-to-point save buttons, in both orientations, all lead to
     * handleSaveRoute.
     */
    private fun setupSavePlannedRouteIcon() {
        binding.saveRoundTripButton.setOnClick(SafeClickListener {
            handleSaveRoute()
        })

        binding.saveRoundTripButtonLandscape.setOnClick(SafeClickListener {
            handleSaveRoute()
        })

        OrientationUtils.setOnBoth(
            binding.saveRouteButton,
            binding.saveRouteButtonLandscape
        ) {
            it.setSafeOnClickListener {
                handleSaveRoute()
            }
        }
    }

    /**
     * Shows an error popup when the route cannot be saved. Otherwise it records where the save
     * began and opens the detail screen, in edit mode when the settings already carry a planned
     * route id and in new-route mode when they do not.
     */
    internal fun handleSaveRoute() {
        if (!viewModel.isRouteSavable()) {
            activityCommunicator.showErrorPopup(getString(R.string.cant_save_planned_route_alert))
            return
        }

        MixpanelEntryPoints.setSavePlannedRouteEntryPoint(
            if (viewModel.isCurrentRouteRoundTrip()) {
                EntryPoint.ROUND_TRIP
            } else {
                EntryPoint.MAP_PREVIEW
            }
        )

        val routeDetailMode = if(viewModel.routeSettings.value.plannedRouteId != null) {
            RouteDetailMode.EDIT_ROUTE
        } else {
            RouteDetailMode.NEW_ROUTE
        }

        activityCommunicator.navigateFullscreen(
            PlannedRouteDetailFragment.newInstance(
                routeDetailMode
            ),
            R.anim.slide_in_right, R.anim.slide_out_right
        )
    }

    /**
     * Replaces the preview with the route planner, sliding it in from the right while this screen
     * fades out.
     */
    private fun goBack() {
        mapRootFragment.replace(
            PlanRouteFragment.newInstance(),
            R.anim.slide_in_right,
            R.animator.fade_out
        )
    }

    /**
     * Round trips go back to the generator, which is pushed onto the map root stack. Other routes
     * replace the preview with the planner through goBack.
     */
    private fun handleBackButtonClicked() {
        tabActivityCommunicator.closeBottomSheet()
        if (viewModel.isCurrentRouteRoundTrip()) {
            mapRootFragment.push(
                RoundTripGeneratorFragment.newInstance(),
                R.anim.slide_in_right,
                R.animator.fade_out
            )
        }
        else {
            goBack()
        }
    }

    private fun setupBackButton() {
        binding.backButtonContainer.setOnClickListener {
            handleBackButtonClicked()
        }

        binding.backButtonContainerLandscape.setOnClickListener {
            handleBackButtonClicked()
        }
    }

    /**
     * newInstance takes no arguments. All state comes from the view model and the injected
     * managers.
     */
    companion object {

        fun newInstance(): PreviewRouteFragment {
            return PreviewRouteFragment()
        }

    }
}
