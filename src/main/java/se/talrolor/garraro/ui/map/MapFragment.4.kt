package se.talrolor.garraro.ui.map

import android.content.res.Configuration
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.garraro.hazards.models.ErrorCode
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.distanceTo
import se.talrolor.garraro.data.repositories.HazardWarningsRepository.HazardUploadStatus
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.ui.common.GarraroAlert

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment() {
    companion object {

        fun newInstance(): MapFragment = MapFragment()
    }

    private lateinit var binding: MapFragmentBinding
    private val uiState = MutableStateFlow(UiState.values().first())

    /**
     * Drives the add-hazard button from the upload status. Only the button set for the current
     * uiState is updated, and portrait and landscape copies always get the same values.
     */
    private fun listenToHazardUploadStatus() {
        viewModel
            .hazardUploadStatus
            .asLiveData()
            .observe(
                viewLifecycleOwner,
                Observer { status ->
                    if (viewModel.hazardWarningsEnabled.value == false) {
                        // When warnings are explicitly disabled the button is left untouched; a
                        // null enabled value still lets updates through.
                        return@Observer
                    }

                    // Half opacity marks an upload in progress. Clickability is set from Idle
                    // alone, so Loading, Success and Error all block a second report.
                    val alpha = if (status == HazardUploadStatus.Loading) 0.5f else 1.0f
                    val drawable =
                        AppCompatResources.getDrawable(
                            requireContext(),
                            if (status == HazardUploadStatus.Success) {
                                // The thumb-up icon appears only on Success; every other status
                                // shows the normal add icon.
                                R.drawable.thumb_up_filled_white_small
                            } else {
                                R.drawable.add_hazard_icon
                            },
                        )

                    // Any state other than TRACKING uses the non-tracking button set, so new
                    // UiState values fall into this branch.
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

                    // The status is reset only when the error carries a code. An error without a
                    // body or code stays in Error, which keeps the button unclickable.
                    if (status is HazardUploadStatus.Error) {
                        val errorCode = status.errorBody?.code
                        if (errorCode != null) {
                            // Only this code shows an alert; other coded errors are reset without
                            // any message.
                            if (errorCode == ErrorCode.HazardTypeIllegalInRegion) {
                                GarraroAlert.showErrorAlert(
                                    activity = requireActivity(),
                                    title = getString(R.string.could_not_report_hazard_title),
                                    message = getString(R.string.could_not_report_hazard_not_allowed_description),
                                )
                            }

                            viewModel.resetHazardUploadStatus()
                        }
                    } else if (status == HazardUploadStatus.Success) {
                        // Only the copy visible in the current orientation is animated. The hidden
                        // copy keeps the thumb-up icon until the listener reacts.
                        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        val animationTarget =
                            when (uiState.value) {
                                UiState.TRACKING -> if (isLandscape) binding.addHazardTrackingIconLandscape else binding.addHazardTrackingIcon
                                else -> if (isLandscape) binding.addHazardIconLandscape else binding.addHazardIcon
                            }

                        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.thumb_like_slowest)
                        // The animation listener receives the view and this fragment, so follow-up
                        // work after the animation runs there and not in this observer.
                        animation.setAnimationListener(HazardUploadAnimationListener(animationTarget, this))
                        animationTarget.startAnimation(animation)
                    }
                },
            )
    }

    /**
     * Shows or hides the hazard warning banner. Any new emission replaces the previous hazard's
     * layout and handlers.
     */
    internal fun listenToShowingHazardWarning() {
        viewModel.showingHazardWarning.observe(
            viewLifecycleOwner,
            Observer { hazard ->
                if (hazard != null && viewModel.hazardWarningsEnabled.value != false) {
                    // The last recorded coordinate is the user's current position. With no
                    // coordinates, no distance is posted, but the distance listener still starts.
                    val userLatitude = viewModel.coordinates.value?.lastOrNull()
                    if (userLatitude != null) {
                        // postValue is used so the update is delivered on the main thread. The
                        // distance is truncated toward zero by toInt.
                        viewModel.distanceToShowingHazard.postValue(
                            distanceTo(hazard.coordinate, userLatitude).toInt(),
                        )
                    }
                    startHazardWarningDistanceListener()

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
                    // Hiding the banner also detaches the distance observer, so stale distances
                    // stop arriving.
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
     * Stops all hazard warning updates and forces both banner copies hidden. Their click listeners
     * are cleared so a hidden banner keeps no handler.
     */
    internal fun stopListenToShowingHazardWarning() {
        viewModel.showingHazardWarning.removeObservers(viewLifecycleOwner)
        viewModel.distanceToShowingHazard.removeObservers(viewLifecycleOwner)
        binding.hazardWarningContainer.visibility = View.GONE
        binding.hazardWarningContainerLandscape.visibility = View.GONE
        binding.hazardWarningContainer.setOnClickListener(null)
        binding.hazardWarningContainerLandscape.setOnClickListener(null)
    }
}
