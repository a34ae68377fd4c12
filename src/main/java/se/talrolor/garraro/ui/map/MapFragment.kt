package se.talrolor.garraro.ui.map

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.repositories.CurrentRideRepository
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.routes.RoutesViewModel
import timber.log.Timber

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {

    internal lateinit var binding: MapFragmentBinding

    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    @Inject
    lateinit var currentRideRepository: CurrentRideRepository

    private val routesViewModel: RoutesViewModel by activityViewModels()

    internal val viewModel: MapViewModel by activityViewModels()

    private var uiStateJob: Job? = null
    /**
     * A StateFlow drops repeated equal values, so tryEmit always succeeds and emitting the current
     * state again triggers no collector run.
     */
    internal val uiState = MutableStateFlow(UiState.DEFAULT)

    internal lateinit var tabActivityCommunicator: TabActivityCommunicator

    private var circleAnimator: ObjectAnimator? = null

    private var defaultButtonsAnimator: ViewPropertyAnimator? = null
    private var defaultLandscapeButtonsAnimator: ViewPropertyAnimator? = null
    private var addHazardLandscapeButtonAnimator: ViewPropertyAnimator? = null
    private var iconsContainerAnimator: ViewPropertyAnimator? = null
    private var searchBarAnimator: ViewPropertyAnimator? = null
    private var searchBarLandscapeAnimator: ViewPropertyAnimator? = null
    private var hasMissingSensors = false
    private var isBackgroundLocationCorrect = false
    private var isBatteryOptimizationCorrect = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.map_fragment, container, false)
        // The hosting activity must implement TabActivityCommunicator, or this cast throws a
        // ClassCastException during view creation.
        tabActivityCommunicator = activity as TabActivityCommunicator

        setNavigateIcon(binding.gpsInfo.navigateIcon)
        setNavigateContainer(binding.gpsInfo.navigateContainer)
        setCompassIcon(binding.gpsInfo.compassIcon)
        setCompassContainer(binding.gpsInfo.compassContainer)
        setMapSettingsContainer(binding.gpsInfo.settingsContainer)

        setupHazardsUI()
        setupRemoveLineIcon()
        setupSafetyTracking()
        setupBottomButtons()
        addExtendedTouchArea()
        listenForDistanceUnitChanges()
        listenForRideInfo()
        listenForCoordinateChanges()
        listenToTrackingServiceUpdates()

        // While tracking is IDLE, every route settings change resets the UI state, so PRE_PLANNING
        // shows only when a route can be calculated and DEFAULT shows otherwise.
        viewModel.routeSettings.asLiveData().observe(viewLifecycleOwner) { settings ->
            if (trackingStateMachine.currentState.value == TrackingState.IDLE) {
                uiState.tryEmit(
                    if (viewModel.shouldShowCalculateRoute()) UiState.PRE_PLANNING else UiState.DEFAULT
                )
            }
            // Open PreviewRouteFragment if the last waypoint has a location and at least 2 waypoints do
            val shouldOpenPreviewRouteFragment = settings.waypoints.lastOrNull()?.location != null &&
                    settings.waypoints.filter { it.location != null }.size >= 2
            if (shouldOpenPreviewRouteFragment) {
                // The preview opens only over this fragment or the place search, so a new settings
                // emission never stacks a second PreviewRouteFragment on top of one already
                // showing.
                when (mapRootFragment.showingFragment) {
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

    override fun onStart() {
        super.onStart()
        updateNavigateButton()
        setupUiStateListeners()
    }

    override fun onStop() {
        super.onStop()
        // These jobs are created again in onStart, so cancelling here keeps exactly one pair of
        // collectors alive per start/stop cycle.
        trackingStateJob?.cancel()
        uiStateJob?.cancel()
    }

    private var trackingStateJob: Job? = null


    private fun setupUiStateListeners() {
        Timber.tag("TrackingStateMachine").d("start")
        // Both collectors run in scopes not tied to the view lifecycle, so onStop must cancel
        // them. Otherwise each onStart would add another pair of collectors.
        trackingStateJob = CoroutineScope(Dispatchers.Default).launch {
            // collectLatest cancels the handling of a tracking state as soon as a newer state
            // arrives, so only the most recent state finishes updating the UI.
            trackingStateMachine.currentState.collectLatest(trackingStateCollector(this@MapFragment))
        }
        uiStateJob = CoroutineScope(Dispatchers.Default).launch {
            uiState.collectLatest(uiStateCollector(this@MapFragment, this))
        }
    }

    private fun setupExplorerMode(isExplorerMode: Boolean) {
        // With explorer mode off, the composable content is empty.
        binding.explorerContainer.setContent {
            if (isExplorerMode) onExplorer()
        }
    }


    companion object {
        fun newInstance() = MapFragment()
    }
}
