/*
 * Base fragment for map screens that ties the compass, navigate/recenter and map settings buttons
 * to the hosting activity's map and keeps the camera-follow mode and two state machines (auto
 * recenter timer and recenter button UI) in step with user gestures. The host activity is cast to
 * MapCommunicator and TabActivityCommunicator in onActivityCreated. Gesture and camera listeners
 * are registered in onResume and removed in onPause. A gesture start drops the camera to
 * CameraMode.NONE and reports MAP_MOVE_STARTED, and the end of a pan starts a delayed job that
 * reports a settled viewport. While a ride is being tracked, the fragment also observes the
 * tracking service and opens the crash alarm screens full screen.
 */
package se.talrolor.garraro.ui.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnRotateListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine
import se.talrolor.garraro.data.machines.TrackingStateMachine
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.NavigationCameraMode
import se.talrolor.garraro.data.managers.RideMode
import se.talrolor.garraro.data.managers.TrackingServiceManager
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.services.RidingOrientationTracker
import se.talrolor.garraro.hideKeyboard
import se.talrolor.garraro.ui.alarm.AlarmFragment
import se.talrolor.garraro.ui.alarm.AlarmTriggeredFragment
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator

@Suppress("UnnecessaryAbstractClass")
abstract class MapCommunicatingFragment : Fragment() {

    /**
     * Assigned from the host activity and parent fragment in onActivityCreated;
     * activityCommunicator is only assigned there if nothing has set it before.
     */
    lateinit var mapCommunicator: MapCommunicator
    lateinit var mapRootFragment: RootFragment
    lateinit var activityCommunicator: TabActivityCommunicator

    /**
     * Guards against registering the tracking observers twice; it is cleared in onDestroyView
     * because those observers are bound to viewLifecycleOwner and go away with the view.
     */
    protected var isListeningToTrackingService = false

    /**
     * Scoped to the activity, so the alarm screens opened from here share the same instance.
     */
    val currentUserViewModel : CurrentUserViewModel by activityViewModels()

    /**
     * Subclasses must assign these before onActivityCreated, because the setup methods read the
     * containers there and updateGpsButton reads compassIcon in onResume. Reading an unassigned
     * lateinit throws. navigateIcon is the only one checked with isInitialized before use.
     */
    lateinit var navigateContainer: View
    lateinit var navigateIcon: ImageView
    lateinit var compassContainer: View
    lateinit var compassIcon: ImageView
    lateinit var mapSettingsContainer: View

    @Inject
    lateinit var autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine
    @Inject
    lateinit var mapSettingsRepository: MapSettingsRepository
    @Inject
    lateinit var recenterButtonUIStateMachine: RecenterButtonUIStateMachine
    @Inject
    lateinit var tripPlannerManager: TripPlannerManager
    @Inject
    lateinit var trackingStateMachine: TrackingStateMachine

    /**
     * Holds the pending "viewport settled" callback so the next pan can cancel it.
     */
    private var viewportSettledJob: Job? = null



    /**
     * Runs on Dispatchers.Default in a new scope that is not tied to the fragment lifecycle, so it
     * calls onViewportSettled 500 ms after a pan ends unless onMoveBegin cancels it first. Each
     * call overwrites the stored reference.
     */
    private fun startOnViewportSettledJob() {
        viewportSettledJob = CoroutineScope(Dispatchers.Default).launch {
            delay(VIEWPORT_SETTLE_DELAY)
            mapCommunicator.onViewportSettled()
        }
    }

    /**
     * Dynamic camera angle while navigating uses the navigation camera modes. Every other case
     * uses the plain camera modes. Both branches return at once when the camera is already
     * following (mode not NONE). A null activity skips the work entirely. The state machines only
     * learn of the recenter inside the completion callback, while the icon refresh runs right
     * after the request.
     */
    fun recenterUser() {
        if (mapSettingsRepository.cameraAngleSetting == CameraAngleSetting.DYNAMIC && UserCameraManager.rideMode == RideMode.NAVIGATING) {
            if (UserCameraManager.navigationCameraMode != NavigationCameraMode.NONE) return
            activity?.runOnUiThread {
                UserCameraManager.setNavigationCameraMode(follow = true) {
                    autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
                    recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
                }
                updateNavigateButton()
            }
        } else {
            if (UserCameraManager.cameraMode != CameraMode.NONE) return
            activity?.runOnUiThread {
                // Ride modes other than TRACKING and NAVIGATING leave the camera alone and only
                // refresh the icon.
                when (UserCameraManager.rideMode) {
                    RideMode.TRACKING -> UserCameraManager.setCameraForTracking(requireActivity()) {
                        recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
                        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
                    }
                    RideMode.NAVIGATING -> UserCameraManager.setCameraForNavigation(requireActivity()) {
                        recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
                        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
                    }
                    else -> {}
                }
                updateNavigateButton()
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These casts throw ClassCastException unless the host activity implements both interfaces
        // and the parent fragment is a MapRootFragment.
        mapCommunicator = activity as MapCommunicator
        mapRootFragment = parentFragment as MapRootFragment
        if (!this::activityCommunicator.isInitialized)
            activityCommunicator = activity as TabActivityCommunicator

        // Needs the container views assigned by the subclass before this point.
        setupCompassButton()
        setupNavigateButton()
        setupMapSettingsButton()
    }


    override fun onPause() {
        super.onPause()
        // Removes the same listener instances that onResume registered, so registrations stay
        // paired across pause and resume.
        mapCommunicator.removeRotationListener(onMapRotateListener)
        mapCommunicator.removeCameraTrackingListener(onCameraTrackingListener)
        mapCommunicator.removeCameraMoveListener(onCameraMoveListener)
        mapCommunicator.removeCameraZoomListener(onCameraZoomListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets onStart register fresh observers once a new view exists.
        isListeningToTrackingService = false
    }

    override fun onStart() {
        super.onStart()
        // Covers a fragment that restarts while a ride is already tracked, for example after its
        // view was recreated.
        if (trackingStateMachine.isTracking && !isListeningToTrackingService)
            listenToTrackingServiceUpdates()
    }

    override fun onResume() {
        super.onResume()


        // Navigate Button
        updateNavigateButton()
        // Brings the compass in line with any rotation that happened while the listeners were
        // removed.
        updateGpsButton()

        // Listeners
        mapCommunicator.setRotationListener(onMapRotateListener)
        mapCommunicator.setCameraTrackingListener(onCameraTrackingListener)
        mapCommunicator.setCameraMoveListener(onCameraMoveListener)
        mapCommunicator.setCameraZoomListener(onCameraZoomListener)
    }


    /**
     * Counts riding orientation once every ten coordinates: at sizes 10, 20, 30 the current screen
     * orientation is passed to RidingOrientationTracker, and at sizes 0 or 15 nothing happens. The
     * crash alarm observer removes itself on the first true value, so one registration opens at
     * most one alarm screen.
     */
    open fun listenToTrackingServiceUpdates() {
        isListeningToTrackingService = true
        TrackingServiceManager.observeCoordinates(viewLifecycleOwner) { locations ->
            if (locations.size > 0 && locations.size % 10 == 0) {
                RidingOrientationTracker.incrementTracker(resources.configuration.orientation)
            }
        }
        TrackingServiceManager.observeIsCrashAlarmRunning(viewLifecycleOwner) {
            if (it) { // Crash Alarm is Running / initiated
                TrackingServiceManager.removeIsCrashAlarmRunningObserver(viewLifecycleOwner)

                // An alarm that has already fired goes straight to the triggered screen. Otherwise
                // the countdown alarm screen opens with the time already passed.
                if (TrackingServiceManager.isCrashAlarmTriggered()) {
                    // Read before the background alarm is stopped, then passed to the triggered
                    // screen.
                    val shouldSendToSOSAlarm = TrackingServiceManager.shouldSendToSOSAlarm()
                    TrackingServiceManager.stopBackgroundCrashAlarm(activity)
                    activityCommunicator.navigateFullscreen(
                        AlarmTriggeredFragment.newInstance(
                            TrackingServiceManager.getUserAddress(),
                            shouldSendToSOSAlarm,
                            true
                        ), R.animator.slide_up, R.animator.slide_down
                    )
                } else {
                    currentUserViewModel.setFetchingAddress(true)
                    currentUserViewModel.setShouldNotifyICEAndIsSimulated(false)
                    // A null passed time becomes -1, the same value as the parameter default.
                    openAlarmScreen(TrackingServiceManager.getCrashAlarmPassedTime() ?: -1)
                    TrackingServiceManager.onCrashAlarmOpen(activity)
                }
            }
        }

    }

    /**
     * Clearing the flag lets onStart register again later; every tracking observer tied to this
     * view's lifecycle is removed.
     */
    fun stopListeningToRideServiceUpdates() {
        isListeningToTrackingService = false
        TrackingServiceManager.removeAllTrackingObservers(viewLifecycleOwner)
    }

    /**
     * Location accuracy is truncated to Int, and 0 is used when no location is known yet.
     */
    private fun openAlarmScreen(passedTime: Int = -1) {
        hideKeyboard()
        activityCommunicator.navigateFullscreen(
            AlarmFragment.newInstance(
                (TrackingServiceManager.getLatestLocation()?.accuracy?.toInt()
                    ?: 0), false, passedTime
            ), R.animator.slide_up, R.animator.slide_down
        )
    }



    /**
     * Supplied by subclasses for the UI elements that cover the map.
     */
    abstract val isAnimatingMapCoveringUI : StateFlow<Boolean>
    abstract fun animateAllMapCoveringUI(isVisible: Boolean)

    /**
     * In dynamic navigation the icon follows navigationCameraMode. Otherwise it maps cameraMode:
     * FOLLOW to tracking, FOLLOW_WITH_HEADING to bearing, NONE to no tracking. The icon is only
     * set when navigateIcon has been assigned.
     */
    fun updateNavigateButton() {
        if (mapSettingsRepository.cameraAngleSetting == CameraAngleSetting.DYNAMIC && UserCameraManager.rideMode == RideMode.NAVIGATING) setNavigationCameraButtonIcon()
        else {
            val drawable = when (UserCameraManager.cameraMode) {
                CameraMode.FOLLOW -> AppCompatResources.getDrawable(
                    requireActivity(),
                    R.drawable.tracking_icon
                )
                CameraMode.FOLLOW_WITH_HEADING -> AppCompatResources.getDrawable(
                    requireActivity(),
                    R.drawable.tracking_bearing_icon
                )
                CameraMode.NONE -> AppCompatResources.getDrawable(
                    requireActivity(),
                    R.drawable.no_tracking_icon
                )
            }
            if (this::navigateIcon.isInitialized) navigateIcon.setImageDrawable(drawable)
        }
    }

    /**
     * OVERVIEW shows the routes icon. FOLLOW and NONE reuse the same icons as the plain camera
     * modes.
     */
    private fun setNavigationCameraButtonIcon() {
        if (!this::navigateIcon.isInitialized) return
            when (UserCameraManager.navigationCameraMode) {
                NavigationCameraMode.FOLLOW -> {
                    navigateIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireActivity(), R.drawable.tracking_icon
                        )
                    )
                }
                NavigationCameraMode.OVERVIEW -> {
                    navigateIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireActivity(), R.drawable.ic_routes
                        )
                    )
                }
                NavigationCameraMode.NONE -> navigateIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireActivity(), R.drawable.no_tracking_icon
                    )
                )
            }
    }

    /**
     * Rotates the compass opposite to the map, e.g. a map rotation of 30 degrees sets the icon to
     * -30.
     */
    private fun updateGpsButton() {
        val degrees = mapCommunicator.mapRotation
        compassIcon.rotation = -degrees.toFloat()
    }

    /**
     * Each tap cycles NONE → FOLLOW → FOLLOW_WITH_HEADING → NONE on the plain camera mode only.
     * Following modes reach the state machines through the completion callback. Switching to NONE
     * notifies both machines directly with TRANSITION_TO_CAMERA_NONE.
     */
    open fun setupNavigateButton() {
        navigateContainer.setOnClickListener {
            val cameraMode = when (UserCameraManager.cameraMode) {
                CameraMode.FOLLOW_WITH_HEADING -> CameraMode.NONE
                CameraMode.FOLLOW -> CameraMode.FOLLOW_WITH_HEADING
                CameraMode.NONE -> CameraMode.FOLLOW
            }
            UserCameraManager.changeCameraMode(cameraMode, requireActivity()) {
                autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_RECENTER_USER)
                recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.DID_RECENTER_USER)
            }
            if (cameraMode == CameraMode.NONE) {
                autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.TRANSITION_TO_CAMERA_NONE)
                recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.TRANSITION_TO_CAMERA_NONE)
            }
            updateNavigateButton()
        }
    }

    /**
     * A tap while following with heading drops to FOLLOW before the map rotation is reset. The
     * icon is zeroed directly instead of waiting for a rotation callback.
     */
    private fun setupCompassButton() {
        compassContainer.setOnClickListener {
            if (UserCameraManager.cameraMode ==
                CameraMode.FOLLOW_WITH_HEADING
            ) {
                UserCameraManager.changeCameraMode(CameraMode.FOLLOW, requireActivity())
            }
            mapCommunicator.setMapRotation()
            compassIcon.rotation = 0f
        }
    }

    /**
     * The auto recenter timer is told an interaction started before the settings screen opens full
     * screen.
     */
    private fun setupMapSettingsButton() {
        mapSettingsContainer.setSafeOnClickListener {
            autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_START_INTERACTION)
            activityCommunicator.navigateFullscreen(
                MapSettingsFragment.newInstance(),
                R.animator.slide_up,
                R.animator.slide_down
            )
        }
    }

    /**
     * Returns true when either coarse or fine location is granted; fine alone is not required.
     */
    fun checkLocationPermission(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
    }



    /**
     * Keeps the compass in step during a rotation gesture and once more when it ends.
     */
    private val onMapRotateListener = object : OnRotateListener {
        override fun onRotate(detector: RotateGestureDetector) {
            updateGpsButton()
        }

        override fun onRotateBegin(detector: RotateGestureDetector) {}

        override fun onRotateEnd(detector: RotateGestureDetector) {
            updateGpsButton()
        }
    }

    private val onCameraMoveListener = object : OnMoveListener {
        override fun onMove(detector: MoveGestureDetector): Boolean {
            return false
        }

        // Any pan stops camera following and refreshes the icon. It also cancels a pending settled
        // job, so onViewportSettled fires only 500 ms after the last pan ends.
        override fun onMoveBegin(detector: MoveGestureDetector) {
            UserCameraManager.changeCameraMode(CameraMode.NONE, requireActivity())
            updateNavigateButton()
            // While a dropped pin is active, map moves don't affect the auto recenter timer or the recenter button.
            if (!activityCommunicator.isDroppedPinActive()) {
                autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.MAP_MOVE_STARTED)
                recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.MAP_MOVE_STARTED)
            }
            viewportSettledJob?.cancel()
        }

        // Only the timer machine gets MAP_MOVE_ENDED; the recenter button machine keeps its
        // MAP_MOVE_STARTED state. The settled job starts even while a dropped pin is active.
        override fun onMoveEnd(detector: MoveGestureDetector) {
            if (!activityCommunicator.isDroppedPinActive()) autoRecenterTimerStateMachine.transition(
                AutoRecenterTimerStateAction.MAP_MOVE_ENDED)
            startOnViewportSettledJob()
        }
    }

    /**
     * Unlike panning, zooming notifies the state machines even while a dropped pin is active and
     * never starts or cancels the viewport settled job.
     */
    private val onCameraZoomListener = object : OnScaleListener {
        override fun onScale(detector: StandardScaleGestureDetector) {}

        override fun onScaleBegin(detector: StandardScaleGestureDetector) {
            UserCameraManager.changeCameraMode(CameraMode.NONE, requireActivity())
            updateNavigateButton()
            autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.MAP_MOVE_STARTED)
            recenterButtonUIStateMachine.transition(RecenterButtonUIStateAction.MAP_MOVE_STARTED)
        }

        override fun onScaleEnd(detector: StandardScaleGestureDetector) {
            autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.MAP_MOVE_ENDED)
        }
    }
    /**
     * Runs on every camera change, gesture or not, so the compass and trip planner also follow
     * programmatic camera moves. The trip planner gets the centre point with zero offsets, and
     * only while shouldMonitorMapMove is true.
     */
    private val onCameraTrackingListener = OnCameraChangeListener {
        mapCommunicator.onMapMove()
        updateGpsButton()
        if (tripPlannerManager.shouldMonitorMapMove)
            tripPlannerManager.onMapMove(mapCommunicator.getCenterPoint(0.0, 0.0))
    }

    companion object {
        const val DEFAULT_ANIM_DURATION = 250L
        /**
         * Milliseconds waited after a pan ends before onViewportSettled is called.
         */
        private const val VIEWPORT_SETTLE_DELAY = 500L
        const val MINIMUM_DISPLAYED_HAZARD_DISTANCE = 20
    }
}
