/*
 * Runs the navigation screen during a tracked ride. Mapbox observers for route progress, banners,
 * voice, off-route and location send route data to NavigationViewModel and update the views on the
 * UI thread. Tracking service updates drive the speedometer, the timer and the failed-file alert.
 * trackingStateMachine states go to TrackingStateAction. The four info cards are paired by
 * orientation, and each card's arrows skip the entry its partner shows. end either opens the save
 * screen or deletes the ride, then quit cancels the hazard job, ends navigation and swaps in a
 * fresh MapFragment.
 */
package se.talrolor.garraro.ui.planroute

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.getValue
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.maneuver.api.MapboxManeuverApi
import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver
import com.mapbox.navigation.ui.speedlimit.api.MapboxSpeedLimitApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.TextToSpeechType
import se.talrolor.garraro.data.repositories.CurrentRideRepository
import se.talrolor.garraro.data.repositories.HazardWarningsRepository.HazardUploadStatus
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.data.utils.getFutureDateString
import se.talrolor.garraro.databinding.NavigationFragmentBinding
import se.talrolor.garraro.databinding.NavigationInfoCardBinding
import se.talrolor.garraro.ui.common.GarraroAlert
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.components.ExplorerContainerView
import se.talrolor.garraro.ui.map.MapCommunicatingFragment
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.routes.SaveRouteFragment

/**
 * Turn-by-turn navigation over the main map while the ride is tracked: the next maneuver, info
 * cards, speedometer and speed limit, hazard warnings, voice guidance and the ride buttons.
 */
@AndroidEntryPoint
class NavigationFragment : Hilt_NavigationFragment() {

    @Inject
    lateinit var currentRideRepository: CurrentRideRepository
    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    lateinit var binding: NavigationFragmentBinding
    /**
     * Scoped to this fragment rather than the activity, so navigation state lives only as long as
     * this fragment.
     */
    val navigationViewModel: NavigationViewModel by viewModels()

    /**
     * True while the speedometer's start animation runs, so speed updates leave the circle alone.
     */
    var isStartAnimating = false

    val speedLimitApi = MapboxSpeedLimitApi()
    /**
     * Turns route progress into a list of maneuvers. The first is shown as the current instruction
     * and the second is passed on as the upcoming banner.
     */
    private val maneuverApi = MapboxManeuverApi()

    /**
     * A getter, so a changed unit setting applies from the next update on.
     */
    val distanceUnit: DistanceUnit get() = currentUserViewModel.getDistanceUnit()

    /**
     * The holders are shared with RecenterButtonStateObserver, so an animator it stores or
     * replaces is seen by both sides.
     */
    private val recenterPortraitAnimator = Ref.ObjectRef<ViewPropertyAnimator?>()
    private val recenterLandscapeAnimator = Ref.ObjectRef<ViewPropertyAnimator?>()

    /**
     * Lets showInfoCard remove a card's old observer before it observes a new entry. Without it, a
     * card would keep receiving updates from every entry it had shown.
     */
    private val infoCardObservers = hashMapOf<NavigationInfoCardBinding, Observer<Any?>>()

    internal val routeProgressObserver = RouteProgressObserver { routeProgress ->
        navigationViewModel.updateDistanceRemaining(routeProgress.distanceRemaining.toDouble())
        navigationViewModel.updateDurationRemaining(routeProgress.durationRemaining)
        // One leg per remaining waypoint, counting the leg being ridden.
        navigationViewModel.setRemainingWaypoints((routeProgress.route.legs()?.size ?: 0) - (routeProgress.currentLegProgress?.legIndex ?: 0))
        // 0.0 when there is no current step, so the distance text still gets a value.
        val stepDistance = routeProgress.currentLegProgress?.currentStepProgress?.distanceRemaining?.toDouble() ?: 0.0
        activity?.runOnUiThread {
            binding.arrivalTime.text = getFutureDateString(routeProgress.durationRemaining)
            OrientationUtils.setOnBoth(
                binding.instructionDistanceText, binding.instructionDistanceTextLandscape,
                RouteProgressDistanceText(this, stepDistance)
            )
            maneuverApi.getManeuvers(routeProgress).value?.let { maneuvers ->
                maneuvers.firstOrNull()?.primary?.let { showManeuver(it) }
                // Null when fewer than two maneuvers remain.
                navigationViewModel.updateUpcomingBanner(maneuvers.getOrNull(1)?.primary)
            }
            // Shown only when there is a next waypoint and it is not the last one. For example,
            // next 1 and last 3 shows the button, and next 3 hides it. A null next index hides it
            // too.
            binding.skipWaypointContainer.isVisible =
                navigationViewModel.getNextWaypointIndex()?.let { it != navigationViewModel.getLastWaypointIndex() } == true
        }
    }

    internal val bannerInstructionObserver = BannerInstructionsObserver { bannerInstructions ->
        activity?.runOnUiThread {
            // The banner text and showManeuver write to the same two views, so the one that runs
            // last sets the text.
            binding.instructionText.text = bannerInstructions.primary().text()
            binding.instructionTextLandscape.text = bannerInstructions.primary().text()
        }
    }

    internal val voiceInstructionsObserver = VoiceInstructionsObserver { voiceInstructions ->
        voiceInstructions.announcement()?.let {
            // A null announcement is not spoken.
            navigationViewModel.speakText(it, it, TextToSpeechType.NAVIGATION)
        }
    }

    internal val locationObserver = NavigationFragmentLocationObserver(this)

    /**
     * Only the change to off-route is acted on, and a false value does nothing.
     */
    internal val offRouteProgressObserver = OffRouteObserver { offRoute ->
        if (offRoute) navigationViewModel.handleOnOffRoute()
    }

    override val isAnimatingMapCoveringUI: StateFlow<Boolean> get() = navigationViewModel.isAnimatingMapCoveringUI

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.navigation_fragment, container, false)
        // The included GPS controls are given to the inherited properties before the view is
        // returned.
        navigateIcon = binding.gpsInfo.navigateIcon
        navigateContainer = binding.gpsInfo.navigateContainer
        compassIcon = binding.gpsInfo.compassIcon
        compassContainer = binding.gpsInfo.compassContainer
        mapSettingsContainer = binding.gpsInfo.settingsContainer
        // The cast throws if the host activity does not implement MapCommunicator.
        mapCommunicator = activity as MapCommunicator

        // Buttons, cards and hazard observers are set up before the view is returned, so the first
        // layout already has them.
        setupButtons()
        setupInfoCards()
        setupHazards()
        binding.explorerContainer.setContent {
            // Collected only while the lifecycle is at least started, and each new marker list
            // recomposes the explorer view.
            val markers by navigationViewModel.explorerMarkers.collectAsStateWithLifecycle()
            ExplorerContainerView(markers, ExplorerMarkerTap(this))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map enters navigation mode before navigation starts and before tracking may start.
        mapCommunicator.setIsInNavigationMode(true)
        startNavigation(this)
        // A ride restored into navigation is already tracked; otherwise tracking starts here.
        if (!trackingStateMachine.isTracking) startTracking()
        // Runs on every view creation, so the speedometer circle animates again each time.
        startSpeedometerAnimation()

        navigationViewModel.recenterButtonUIState.observe(
            viewLifecycleOwner,
            RecenterButtonStateObserver(recenterPortraitAnimator, recenterLandscapeAnimator, this)
        )
        // The manager calls recenterUser when it decides to recenter.
        navigationViewModel.startAutoRecenterManager { recenterUser() }
        navigationViewModel.voiceEnabled.observe(viewLifecycleOwner) { binding.soundIcon.isSelected = it }
        // Both collectors run in the view lifecycle scope and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each route that comes (the snapped one, a round trip's road route, a reroute) is handed to navigation.
            navigationViewModel.currentRoute.collect { route ->
                route?.let { navigationViewModel.startHazardsAroundRouteJob(it); startNavigation(this@NavigationFragment) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val action = TrackingStateAction(this@NavigationFragment)
            trackingStateMachine.currentState.collect { action(it) }
        }
    }

    override fun listenToTrackingServiceUpdates() {
        super.listenToTrackingServiceUpdates()
        // The landscape speedometer copies the portrait text, so both orientations show the same
        // value.
        TrackingServiceManager.observeCurrentSpeed(viewLifecycleOwner) { speed ->
            navigationViewModel.setSpeed(speed)
            binding.speedometer.speedText.text = navigationViewModel.getPresentableSpeed(distanceUnit)
            binding.speedometerLandscape.speedText.text = binding.speedometer.speedText.text
        }
        TrackingServiceManager.observeTimerInSeconds(viewLifecycleOwner) { navigationViewModel.setTimeElapsed(it) }
        // One alert at a time: repeated failure signals while it is open are ignored.
        var isAlertOpen = false
        TrackingServiceManager.observeIsTrackingFileFailed(viewLifecycleOwner) { isTrackingFileFailed ->
            if (isTrackingFileFailed && !isAlertOpen) {
                isAlertOpen = true
                GarraroAlert.Builder(requireActivity())
                    .setTitle(getString(R.string.warning))
                    .setDescription(getString(R.string.unable_to_save_tracking_data_error_description))
                    .setIcon(R.drawable.error_triangle)
                    .setPrimaryButton(getString(R.string.yes_continue))
                    .setSecondaryButton(getString(R.string.End_ride), R.color.colorAlarm, TrackingFileFailedAction(this))
                    .setOnDismiss { isAlertOpen = false }
                    .setCancelOnOutsideClick(false)
                    .build()
                    .show()
            }
        }
    }

    private fun startTracking() {
        val isSafetyTrackingEnabled = currentUserViewModel.isSafetyTrackingEnabled()
        TrackingServiceManager.startTracking(activity, isSafetyTrackingEnabled, true, false) { error ->
            // Without the motion sensors the ride is tracked without crash detection.
            if (error != null) TrackingServiceManager.startTrackingAfterAlert(activity, isSafetyTrackingEnabled, true)
        }
    }

    private fun startSpeedometerAnimation() {
        // Set before the animator starts. The circle's progress runs from 0 to 100 over 1500 ms,
        // and the end listener gets both the animator and this fragment.
        isStartAnimating = true
        ObjectAnimator.ofInt(binding.speedometer.animatingCircle, "progress", 0, 100).apply {
            duration = 1500
            addListener(AnimateCircleFirstEndListener(this, this@NavigationFragment))
            start()
        }
    }

    private fun setupButtons() {
        binding.pauseButton.setSafeOnClickListener {
            // The portrait pause button also ends the ride when not tracking. setCorrectTrackingUI
            // changes its text to match.
            if (trackingStateMachine.isTracking) TrackingServiceManager.pauseTracking(activity) else end()
        }
        binding.resumeButton.setSafeOnClickListener { resume() }
        // No tracking check here, because setCorrectTrackingUI shows this button only while
        // tracking.
        binding.pauseRideLandscape.setSafeOnClickListener { TrackingServiceManager.pauseTracking(activity) }
        binding.resumeRideLandscape.setOnClick(SafeClickListener { resume() })
        binding.endRideLandscape.setOnClick(SafeClickListener { end() })
        binding.endRideLandscape.setButtonText(getString(R.string.End_Session))
        binding.resumeRideLandscape.setButtonText(getString(R.string.Resume_Session))
        binding.soundContainer.setSafeOnClickListener {
            // A null value counts as off, so the first tap turns voice on.
            navigationViewModel.toggleVoiceEnabled(navigationViewModel.voiceEnabled.value != true)
        }
        binding.skipWaypointContainer.setSafeOnClickListener { navigationViewModel.skipWaypoint() }
        OrientationUtils.setOnBoth(binding.addHazardContainer, binding.addHazardContainerLandscape) {
            it.setSafeOnClickListener(AddHazardButtonClick(this))
        }
        OrientationUtils.setOnBoth(binding.recenterButton.root, binding.recenterButtonLandscape.root) {
            it.setSafeOnClickListener(RecenterButtonPressed(this))
        }
    }

    private fun resume() {
        TrackingServiceManager.resumeTracking(activity, currentUserViewModel.isSafetyTrackingEnabled(), true)
    }

    /**
     * Shows the ride buttons for the current tracking state: pause while tracking; resume and end
     * while paused.
     */
    fun setCorrectTrackingUI() {
        val isTracking = trackingStateMachine.isTracking
        // Every view below follows the one isTracking value, so call this again after each
        // tracking state change.
        binding.pauseButton.text = getString(if (isTracking) R.string.Pause_Session else R.string.End_Session)
        binding.resumeButton.isVisible = !isTracking
        binding.pauseRideLandscape.isVisible = isTracking
        binding.resumeRideLandscape.root.isVisible = !isTracking
        binding.endRideLandscape.root.isVisible = !isTracking
        binding.autoPauseTopBar.isVisible = !isTracking
        binding.autoPauseTopBarLandscape.isVisible = !isTracking
    }

    private fun showManeuver(primaryManeuver: PrimaryManeuver) {
        binding.instructionText.text = primaryManeuver.text
        binding.instructionTextLandscape.text = primaryManeuver.text
        OrientationUtils.setOnBoth(binding.maneuverView, binding.maneuverViewLandscape, InfoCardTurnIconStyler(this, primaryManeuver))
    }

    /**
     * Each card shows one entry of the view model's navigation info; its arrows step to the
     * previous or next entry that the other card of the same orientation is not showing.
     */
    private fun setupInfoCards() {
        // The speed shows either on the speedometer or as an info card, depending on the setting.
        if (mapSettingsRepository.showSpeedometer) navigationViewModel.removeSpeedFromInfoCards()
        else navigationViewModel.addSpeedToInfoCards()
        // Each card is paired with the other card of its orientation, and the pair is used to skip
        // the entry that card shows.
        val partners = mapOf(
            binding.leftInfoBox to binding.rightInfoBox, binding.rightInfoBox to binding.leftInfoBox,
            binding.leftInfoBoxLandscape to binding.rightInfoBoxLandscape, binding.rightInfoBoxLandscape to binding.leftInfoBoxLandscape,
        )
        // Fresh maps on each view creation, so cards of an earlier view are not kept.
        navigationViewModel.infoCardDataSource = hashMapOf()
        // Both orientations start with the left card on entry 0 and the right card on entry 2.
        navigationViewModel.infoCardIndexes = hashMapOf(
            binding.leftInfoBox to 0, binding.rightInfoBox to 2,
            binding.leftInfoBoxLandscape to 0, binding.rightInfoBoxLandscape to 2,
        )
        partners.forEach { (card, partner) ->
            showInfoCard(card)
            card.setOnLeft(SafeClickListener(100) {
                moveInfoCard(card) { index -> navigationViewModel.getPreviousNavigationInfoIndex(index, takenBy(partner)) }
            })
            card.setOnRight(SafeClickListener(100) {
                moveInfoCard(card) { index -> navigationViewModel.getNextNavigationInfoIndex(index, takenBy(partner)) }
            })
        }
    }

    /**
     * A one-item list holding the partner's current index, or 0 if it has none. For example, when
     * the right card shows 2, the left card's arrows skip entry 2.
     */
    private fun takenBy(card: NavigationInfoCardBinding) = arrayListOf(navigationViewModel.infoCardIndexes[card] ?: 0)

    private fun moveInfoCard(card: NavigationInfoCardBinding, newIndex: (Int) -> Int) {
        // A card with no stored index counts as being on entry 0.
        navigationViewModel.infoCardIndexes[card] = newIndex(navigationViewModel.infoCardIndexes[card] ?: 0)
        showInfoCard(card)
    }

    private fun showInfoCard(card: NavigationInfoCardBinding) {
        val info = navigationViewModel.getNavigationInfo(navigationViewModel.infoCardIndexes[card] ?: 0)
        // The previous observer is taken off the card's old data source before the new source
        // replaces it.
        infoCardObservers[card]?.let { navigationViewModel.infoCardDataSource[card]?.removeObserver(it) }
        navigationViewModel.infoCardDataSource[card] = info.dataSource
        val observer = Observer<Any?> { data ->
            card.setTopText(info.valuePresenter?.invoke() ?: info.distanceUnitDependentValuePresenter?.invoke(distanceUnit) ?: "")
            card.setBottomText(
                listOfNotNull(
                    info.distanceUnitPresenter?.let { getString(it(distanceUnit)) },
                    info.typeResource?.let { getString(it) }
                ).joinToString(" ")
            )
            // The turn icon shows only when the data is a maneuver.
            card.maneuverView.isVisible = data is PrimaryManeuver
            if (data is PrimaryManeuver) InfoCardTurnIconStyler(this, data)(card.maneuverView)
        }
        infoCardObservers[card] = observer
        // The observer uses the view lifecycle, so it stops with the view and receives the
        // source's latest value once active.
        info.dataSource.observe(viewLifecycleOwner, observer)
    }

    private fun setupHazards() {
        // Turning warnings on starts drawing hazards on the map. Turning them off removes those
        // observers and clears the map's hazards.
        navigationViewModel.hazardWarningsEnabled.observe(viewLifecycleOwner) { enabled ->
            OrientationUtils.setOnBoth(binding.addHazardContainer, binding.addHazardContainerLandscape) { it.isVisible = enabled }
            if (enabled) {
                navigationViewModel.hazards.observe(viewLifecycleOwner) { mapCommunicator.showHazards(it.toMutableList()) }
            } else {
                navigationViewModel.hazards.removeObservers(viewLifecycleOwner)
                mapCommunicator.showHazards(mutableListOf())
            }
        }
        navigationViewModel.showingHazardWarning.observe(viewLifecycleOwner) { hazard ->
            if (hazard == null || navigationViewModel.hazardWarningsEnabled.value == false) {
                OrientationUtils.setOnBoth<LinearLayout>(binding.hazardWarningContainer, binding.hazardWarningContainerLandscape) {
                    it.visibility = View.GONE
                }
                return@observe
            }
            OrientationUtils.setOnBoth(binding.hazardWarningContainer, binding.hazardWarningContainerLandscape, ShowHazardWarningBinder(this, hazard))
            OrientationUtils.setOnBoth(binding.svedeaContainer, binding.svedeaContainerLandscape, HazardWarningVisibilityBinder(this, hazard))
            // One drawable is loaded and set on both orientation views.
            val icon = AppCompatResources.getDrawable(requireContext(), hazard.type.modalImageResourceId)
            binding.hazardWarningIcon.setImageDrawable(icon)
            binding.hazardWarningIconLandscape.setImageDrawable(icon)
            val title = getString(hazard.type.titleStringResourceId)
            // The title goes to all four title views, for both layouts in each orientation.
            listOf(binding.hazardWarningTitle, binding.hazardWarningTitleOnly, binding.hazardWarningTitleLandscape, binding.hazardWarningTitleOnlyLandscape)
                .forEach { it.text = title }
        }
        navigationViewModel.distanceToShowingHazard.observe(viewLifecycleOwner) { meters ->
            OrientationUtils.setOnBoth(binding.hazardWarningDistance, binding.hazardWarningDistanceLandscape, RouteProgressDistanceText(this, meters.toDouble()))
        }
        navigationViewModel.hazardUploadStatus.observe(viewLifecycleOwner) { status ->
            val isLoading = status == HazardUploadStatus.Loading
            // The button is clickable only when idle, so no second upload starts while loading or
            // while success is shown.
            binding.addHazardContainer.isClickable = status == HazardUploadStatus.Idle
            binding.addHazardContainerLandscape.isClickable = status == HazardUploadStatus.Idle
            binding.addHazardIcon.isVisible = !isLoading
            binding.addHazardIconLandscape.isVisible = !isLoading
            binding.addHazardSpinner.isVisible = isLoading
            binding.addHazardSpinnerLandscape.isVisible = isLoading
            // The thumb-up shows only on success, and every other status shows the add icon.
            val icon = if (status == HazardUploadStatus.Success) R.drawable.thumb_up_filled_white_small else R.drawable.add_hazard_icon
            binding.addHazardIcon.setImageResource(icon)
            binding.addHazardIconLandscape.setImageResource(icon)
            when (status) {
                // The thumb-up fades back to the add icon through the animation listener.
                HazardUploadStatus.Success -> {
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.thumb_like_slowest)
                    animation.setAnimationListener(HazardUploadAnimationListener(binding.addHazardIcon, this))
                    binding.addHazardIcon.startAnimation(animation)
                }
                is HazardUploadStatus.Error -> navigationViewModel.resetHazardUploadStatus()
                else -> {}
            }
        }
    }

    fun hideAllSpeedometerViews() {
        binding.speedometer.root.visibility = View.GONE
        binding.speedometerLandscape.root.visibility = View.GONE
    }

    /**
     * The flag is set at the start and cleared only by the bottom bar's end action. Both
     * animations use the same duration. Hiding moves the header up and the bottom bar down by
     * their own heights.
     */
    override fun animateAllMapCoveringUI(isVisible: Boolean) {
        navigationViewModel.updateIsAnimatingMapCoveringUI(true)
        binding.header.animate()
            .translationY(if (isVisible) 0f else -binding.header.height.toFloat())
            .setDuration(MapCommunicatingFragment.DEFAULT_ANIM_DURATION)
        binding.bottomBar.animate()
            .translationY(if (isVisible) 0f else binding.bottomBar.height.toFloat())
            .setDuration(MapCommunicatingFragment.DEFAULT_ANIM_DURATION)
            .withEndAction { navigationViewModel.updateIsAnimatingMapCoveringUI(false) }
    }

    /**
     * Ends the ride: a long enough ride opens the save screen, a short one is dropped.
     */
    private fun end() {
        // Service updates are stopped before tracking ends, so none arrive while the screen
        // closes.
        stopListeningToRideServiceUpdates()
        TrackingServiceManager.endTracking(activity)
        navigationViewModel.clearHazardsAfterTracking()
        if (navigationViewModel.isRideLongEnough()) {
            // Set before the crash log upload and before the save screen opens.
            currentRideRepository.isSaving = true
            TrackingServiceManager.uploadAndClearCrashDetectionLogFile(activity)
            activityCommunicator.navigateFullscreen(
                SaveRouteFragment.newInstance(currentRideRepository.currentRide?.routeId),
                R.animator.slide_up,
                R.animator.slide_down
            )
        } else {
            // For a short ride, the log file name is cleared and the ride is deleted, with no save
            // screen.
            sharedPrefManager.clearCurrentLogFileName()
            currentRideRepository.deleteCurrentRide()
        }
        // The map leaves navigation mode before quit replaces this fragment.
        mapCommunicator.finishNavigationMode()
        mapCommunicator.setIsInNavigationMode(false)
        quit()
    }

    /**
     * Leaves navigation for the plain map.
     */
    fun quit() {
        // The hazards job is cancelled before navigation ends, then a new MapFragment replaces
        // this one with a fade.
        navigationViewModel.cancelHazardsAroundRouteJob()
        navigationViewModel.endNavigation()
        mapRootFragment.replace(MapFragment(), R.animator.fade_in, R.animator.fade_out)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no state passed in when it is created.
         */
        fun newInstance() = NavigationFragment()
    }
}
