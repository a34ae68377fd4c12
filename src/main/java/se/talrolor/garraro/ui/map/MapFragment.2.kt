package se.talrolor.garraro.ui.map

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.expandViewHitAreaBy
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.Analytics.ScreenState
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.machines.RecenterButtonUIState
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.data.utils.screenSize
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.map.UiState.AUTO_PAUSED_TRACKING
import se.talrolor.garraro.ui.map.UiState.DEFAULT
import se.talrolor.garraro.ui.map.UiState.PAUSED_TRACKING
import se.talrolor.garraro.ui.map.UiState.PRE_PLANNING
import se.talrolor.garraro.ui.map.UiState.TRACKING

@AndroidEntryPoint
class MapFragment : Fragment() {

    lateinit var binding: MapFragmentBinding

    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.DEFAULT)

    /**
     * Updates the UI components for the given state.
     */
    fun setupUi(state: UiState) {
        // Switching into TRACKING also moves the map into user-tracking mode before any views
        // change.
        if (state == TRACKING) {
            mapCommunicator.setUserTrackingMode()
        }
        when (state) {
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
        binding.bottomView.setBackgroundColor(colorId)
        when (state) {
            DEFAULT, PRE_PLANNING -> binding.speedometer.root.visibility = View.GONE
            else -> {
                // The speedometer is made visible only while the recenter button is hidden and the
                // setting allows it; this branch never hides it, so a speedometer already showing
                // stays up.
                if (viewModel.recenterButtonUIState.value == RecenterButtonUIState.HIDDEN) {
                    if (mapSettingsRepository.showSpeedometer) {
                        binding.speedometer.root.visibility = View.VISIBLE
                    }
                }
            }
        }
        //Make sure that the light mode is hidden for speedometer i night mode.
        val context = requireContext()
        // The stored "darkMode" preference wins; the system night mode is used only when that key
        // has never been written.
        val defaultTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("darkMode", context.isUsingNightMode())
        if(defaultTheme) {
            binding.speedometer.imageViewLightmode.visibility = View.GONE
        } else {
            binding.speedometer.imageViewLightmode.visibility = View.VISIBLE
        }
        when (state) {
            DEFAULT, PRE_PLANNING, PAUSED_TRACKING -> {
                // The tab bar is only shown while this fragment is the one on screen; calls made
                // while another fragment is visible leave the bar alone.
                if (mapRootFragment.showingFragment == this) {
                    activityCommunicator.animateTabBarVisibility(true)
                }
            }

            else -> {
                // Hiding the tab bar is deferred 250 ms and re-checks that this fragment is still
                // the one shown, so a quick switch away does not leave another tab without its
                // bar.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (mapRootFragment.showingFragment == this) {
                        activityCommunicator.animateTabBarVisibility(false)
                    }
                }, 250)
            }
        }

        // When hazard warnings are off or still null, neither hazard container set is touched and
        // they keep their previous visibility.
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

                // While a ride runs, the add-hazard buttons give way to the in-ride hazard views;
                // both portrait and landscape copies are toggled so a later rotation shows the
                // right set.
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

        // These helpers run after the shared visibility changes above, so they see the containers
        // already shown or hidden for this state.
        updateTopView(state)
        setupRideButtons(state)
        setupSearchBar(state)
        setupNavigateButton()
        setupBottomViews(state)
        setupRecenterButton(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOrientation(resources.configuration.orientation)
        checkForBackupResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
        // The explorer perimeters are redrawn one second after a rotation, on the main thread,
        // using whatever the UI state is at that moment rather than the state at rotation time.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            setupExplorerPerimeters(uiState = uiState.value)
        }
    }

    override fun onResume() {
        super.onResume()
        setupOrientation(resources.configuration.orientation)
        // Clears any orientation lock so the screen can rotate freely while this map is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Any tracking state other than IDLE, paused ones included, is logged as the tracking
        // screen.
        if(trackingStateMachine.currentState.value == TrackingState.IDLE) {
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.DEFAULT)
        } else {
            MixpanelService.Screen.track(context, Screen.MAIN_MAP, ScreenState.TRACKING)
        }

        EventService.setScreenName(EventScreen.rideScreen)
    }

    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // New params are copied from the current ones, so width and height stay while
                // margin and gravity are replaced.
                val newLayoutParams = FrameLayout.LayoutParams(binding.iconsContainer.layoutParams)
                // In portrait both button columns start 15% down the screen, e.g. 2000 px tall
                // gives a 300 px top margin.
                newLayoutParams.topMargin = (requireActivity().screenSize.heightPixels * 0.15).toInt()
                newLayoutParams.gravity = Gravity.END
                binding.iconsContainer.layoutParams = newLayoutParams

                val newButtonContainerParams =
                    FrameLayout.LayoutParams(binding.roadTypeButtonContainer.layoutParams)
                newButtonContainerParams.topMargin = (requireActivity().screenSize.heightPixels * 0.15).toInt()
                newButtonContainerParams.marginStart = requireContext().getSizeInDp(16)
                newButtonContainerParams.gravity = Gravity.START
                binding.roadTypeButtonContainer.layoutParams = newButtonContainerParams



                // Only one of the two map views is visible at a time, chosen by orientation.
                binding.mapFragment.visibility = View.VISIBLE
                binding.mapFragmentLandscape.visibility = View.GONE
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                val newLayoutParams = FrameLayout.LayoutParams(binding.iconsContainer.layoutParams)
                // In landscape the top margin is a fixed 50 px rather than a share of the screen
                // height.
                newLayoutParams.topMargin = 50
                newLayoutParams.gravity = Gravity.END
                binding.iconsContainer.layoutParams = newLayoutParams

                val newButtonContainerParams =
                    FrameLayout.LayoutParams(binding.roadTypeButtonContainer.layoutParams)
                newButtonContainerParams.topMargin = 50
                newButtonContainerParams.marginStart = requireContext().getSizeInDp(16)
                newButtonContainerParams.gravity = Gravity.START
                binding.roadTypeButtonContainer.layoutParams = newButtonContainerParams


                binding.mapFragmentLandscape.visibility = View.VISIBLE
                binding.mapFragment.visibility = View.GONE
            }
        }
    }

    private fun addExtendedTouchArea() {
        //Navigate Button
        binding.gpsInfo.navigateIcon.expandViewHitAreaBy(50, 50, 50, 50)

        //Add hazard button
        binding.safetyIconContainer.expandViewHitAreaBy(50, 50, 50, 50)
    }

    private fun listenForCoordinateChanges() {
        viewModel.coordinates.observe(viewLifecycleOwner) { coordinates ->
            if(trackingStateMachine.currentState.value != TrackingState.IDLE) {
                mapCommunicator.drawTrackingRoute(ArrayList(coordinates.map { it.toPoint() }))

                // The viewport is only settled when the camera follows something, so a camera the
                // user moved freely is not pulled back.
                if (UserCameraManager.cameraMode != CameraMode.NONE) {
                    mapCommunicator.onViewportSettled()
                }
            }
        }

        viewModel.hazards.observe(viewLifecycleOwner) { hazards ->
            if (viewModel.hazardWarningsEnabled.value == true) {
                mapCommunicator.showHazards(hazards)
            }
        }
    }
}
