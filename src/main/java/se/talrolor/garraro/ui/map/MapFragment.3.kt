package se.talrolor.garraro.ui.map

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.planroute.PlanRouteFragment
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorFragment

@AndroidEntryPoint
class MapFragment : Fragment() {

    lateinit var binding: MapFragmentBinding
    val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.DEFAULT)

    private fun setupRemoveLineIcon() {
        viewModel.shouldShowRemoveBtn.observe(viewLifecycleOwner) {
            binding.removeLineIconContainer.isVisible = it
        }

        // Clears the line on the map and hides the button together, so the button never stays
        // visible for a line that is gone.
        binding.removeLineIconContainer.setOnClickListener {
            mapCommunicator.clearFollowLine()
            viewModel.setShouldShowRemoveBtn(false)
        }
    }

    fun navigateToPlanRoute() {
        MixpanelService.Event.RoundTrip.planRouteButtonClicked(context)
        // Seeds the view model's list before pushing the screen, so the pushed fragment starts
        // with a non-empty list.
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

    private fun setupBottomButtons() {
        // Portrait and landscape have separate controls for the same action; both must be wired,
        // since only one layout is visible at a time.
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
            // A null value is not treated as disabled; only an explicit false skips the refresh,
            // so changes before the flag is known still reach the map.
            if (viewModel.hazardWarningsEnabled.value == false) return@observe
            mapCommunicator.onViewportSettled()
        }

        // React to hazard warnings being enabled or disabled
        viewModel.hazardWarningsEnabled.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                // Shows whatever hazards are already cached first, so markers appear before the
                // cache is invalidated and the viewport refresh below reloads them.
                mapCommunicator.showHazards(viewModel.hazards.value.orEmpty())
                viewModel.invalidateHazardsCache()
                mapCommunicator.onViewportSettled()
                // Tracking mode gets the warning listener and the tracking add buttons; every
                // other state gets the interactable hazards job and the plain add buttons, never
                // both.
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
                // Disabling hides both orientations of every hazard control, including the
                // tracking ones, whichever state set them visible.
                binding.addHazardContainer.isVisible = false
                binding.addHazardContainerLandscape.isVisible = false
                binding.addHazardTrackingContainer.isVisible = false
                binding.addHazardTrackingContainerLandscape.isVisible = false
                binding.hazardWarningContainer.isVisible = false
                binding.hazardWarningContainerLandscape.isVisible = false
                // Stops the warning listener and the interactable job together, since either could
                // be running depending on the state at enable time.
                stopListenToShowingHazardWarning()
                mapCommunicator.showHazards(emptyList())
                viewModel.cancelInteractableHazardsJob()
            }
        }

        listenToHazardUploadStatus()
    }
}
