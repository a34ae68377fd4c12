/*
 * Shows the currently selected road hazard in a bottom sheet and lets the user confirm it, reject
 * it, or start defining an undefined one. The view model's selectedHazard drives everything: each
 * non-null emission rebuilds the sheet through setupUI, whose steps overwrite the visibility, text
 * and listeners left by the previous hazard, while a null emission hides the sheet. Reaching the
 * hidden state clears the selection in the view model. A single flag, isStillThereAnimating, lets
 * delayed animation callbacks detect that a newer hazard has replaced the one they were started
 * for.
 */
package se.talrolor.garraro.ui.hazards

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.fadeOutAnimation
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.setTextAnimated
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardAnnotationState
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.model.InteractionType
import se.talrolor.garraro.data.utils.UpdatedHazardAgoType
import se.talrolor.garraro.data.utils.hazardUpdatedAgoText
import se.talrolor.garraro.databinding.SelectHazardBottomSheetBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator

@AndroidEntryPoint
class SelectHazardBottomSheetFragment: Hilt_SelectHazardBottomSheetFragment() {

    /**
     * Assigned in onCreateView, and every setup method reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: SelectHazardBottomSheetBinding
    /**
     * Set only when the host activity implements ActivityCommunicator, and the define-hazard click
     * uses it, so that click needs such a host.
     */
    private lateinit var activityCommunicator: ActivityCommunicator
    private val viewModel: SelectHazardBottomSheetViewModel by viewModels()

    /**
     * Stays true from the start of the still-there animation until a new hazard is emitted. The
     * title animation's end callback and the delayed hide both check it and do nothing once it is
     * false.
     */
    private var isStillThereAnimating = false

    companion object {
        fun newInstance() = SelectHazardBottomSheetFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment returns binding.root and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.select_hazard_bottom_sheet, container, false)

        (activity as? ActivityCommunicator)?.let{
            activityCommunicator = it
        }

        // Fills the sheet once from whatever hazard is current at creation, and the observer below
        // repeats this for every later non-null value.
        setupUI()

        // The setup methods read selectedHazard.value rather than the emitted value, so this
        // callback only decides between hiding and rebuilding.
        viewModel.selectedHazard.asLiveData().observe(viewLifecycleOwner, {
            if (it == null) {
                // Hide bottom sheet if hazard was deselected
                setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
            } else {
                // Clearing the flag first stops the remaining steps of a still-there animation
                // started for the previous hazard, so its delayed hide cannot close the sheet that
                // now shows the new one.
                isStillThereAnimating = false
                setupUI()
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The orientation rule is applied on each resume from the current configuration, because
        // onConfigurationChanged only reports later changes.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onStart() {
        super.onStart()

        // Expands the sheet on every start, whatever state it was left in.
        setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
    }

    // Bottom Sheet callbacks

    override fun onStateExpanded() {}

    override fun onStateCollapsed() {}

    /**
     * Reaching the hidden state by any route clears the selection in the view model. This includes
     * the close button, a reject, the define flow and the timed hide after the still-there
     * animation.
     */
    override fun onStateHidden() { viewModel.deselectHazard() }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Checks landscape and portrait orientation
        setupOrientation(newConfig.orientation)
    }

    // Private functions

    private fun setupUI() {
        // Order matters: setupLoadingCheck runs after setupAnnotationStateBasedUI, so a loading
        // hazard ends with disabled buttons even when its annotation state enabled them.
        setupHazardIconAndTitle()
        setupInteractionInfo()
        setupDescription()
        setupStaticButtons()
        setupAnnotationStateBasedUI()
        setupLoadingCheck()
        setupSvedeaUI()
    }

    /**
     * Only hazards whose annotation state is NONE are affected, and other states keep the
     * container visibility set by setupAnnotationStateBasedUI. For example, a NONE hazard rotated
     * to landscape loses the buttons row, and rotating back to portrait restores it.
     */
    private fun setupOrientation(orientationConfig : Int) {
        // Checks portrait and landscape orientation
        // Hide buttons in landscape when annotation state == none
        if (orientationConfig == Configuration.ORIENTATION_LANDSCAPE) {
            if (viewModel.selectedHazard.value?.annotationState == HazardAnnotationState.NONE) {
                binding.buttonsContainer.visibility = View.GONE
            }
        } else if (orientationConfig == Configuration.ORIENTATION_PORTRAIT) {
            if (viewModel.selectedHazard.value?.annotationState == HazardAnnotationState.NONE) {
                binding.buttonsContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun setupHazardIconAndTitle() {
        // Hide thumbs overlay for reuse
        binding.thumbOverlayIcon.visibility = View.GONE

        // Make main hazard icon visible
        binding.hazardIcon.visibility = View.VISIBLE
        // Alpha is reset because startStillThereAnimation fades this icon out, and the same view
        // then shows the next hazard.
        binding.hazardIcon.alpha = 1f

        // With no hazard or no type, the previous icon and title stay on screen.
        viewModel.selectedHazard.value?.type?.let {
            val drawable = AppCompatResources.getDrawable(requireActivity(), it.modalImageResourceId)
            binding.hazardIcon.setImageDrawable(drawable)
            binding.hazardTitle.text = getString(it.titleStringResourceId)
        }
    }

    private fun setupInteractionInfo() {
        // Details under title
        binding.hazardUpdated.text = when (viewModel.selectedHazard.value?.latestInteractionType) {
            // A missing interaction type gives an empty line. For the other types, a missing
            // updated time falls back to the current Date, so the text is worked out as if the
            // event had just happened.
            null -> ""
            InteractionType.ADDED -> hazardUpdatedAgoText(viewModel.selectedHazard.value?.updated ?: Date(), UpdatedHazardAgoType.REPORTED, requireContext())
            // Acknowledged, rejected and defined share the CONFIRMED wording, and only ADDED uses
            // REPORTED.
            InteractionType.ACKNOWLEDGED,
            InteractionType.REJECTED,
            InteractionType.DEFINED -> hazardUpdatedAgoText(viewModel.selectedHazard.value?.updated ?: Date(), UpdatedHazardAgoType.CONFIRMED, requireContext())
        }

        // These are cleared and made visible again because startStillThereAnimation hides
        // interactionName and addedByText. getUserName fills in the name afterwards.
        binding.interactionName.text = ""
        binding.interactionName.visibility = View.VISIBLE
        binding.addedByText.visibility = View.VISIBLE
        getUserName()
    }

    private fun getUserName() {
        // If the hazard or its user id is null, this check is skipped and the username lookup
        // below runs.
        viewModel.selectedHazard.value?.userId?.trim()?.lowercase()?.let {
            // The user id is trimmed and lowercased before comparing, so "Garraro " also matches.
            // It then shows the localized app name and skips the username lookup.
            if (it == "garraro") {
                binding.interactionName.text = getString(R.string.garraro)
                return
            }
        }

        // No garraro, get user name
        viewModel.hazardUsername.asLiveData().observe(viewLifecycleOwner, {
            it?.let {
                binding.interactionName.text = it
            }
        })
    }

    private fun setupDescription() {
        // Description of road event, only show if filled in
        if (viewModel.selectedHazard.value?.description.isNullOrEmpty()) {
            binding.hazardDescription.visibility = View.GONE
        } else {
            binding.hazardDescription.visibility = View.VISIBLE
            binding.hazardDescription.text = viewModel.selectedHazard.value?.description
        }
    }

    private fun setupStaticButtons() {
        // This listener is set again on every setupUI call, which restores it after
        // startStillThereAnimation removes it.
        binding.notThereButton.setSafeOnClickListener {

            // Check if ID != loading
            viewModel.selectedHazard.value?.let {
                // Hazards whose id contains "loading-" ignore the click, and setupLoadingCheck
                // also disables the buttons for them.
                if ((it.id?.contains("loading-") == true)) { return@setSafeOnClickListener }
            }

            // Only do something if the annotation state isn't none
            if (viewModel.selectedHazard.value?.annotationState != HazardAnnotationState.NONE) {
                viewModel.rejectHazard()
                setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                return@setSafeOnClickListener
            }
        }

        // Closing goes through the hidden state, so it also deselects the hazard through
        // onStateHidden.
        binding.closeButtonContainer.setSafeOnClickListener {
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    private fun setupAnnotationStateBasedUI() {
        // Reset to default state
        binding.acknowledgeButtonText.visibility = View.VISIBLE
        // Restores the text label and hides the check mark, undoing what the CHECK_MARK branch or
        // the still-there animation set earlier.
        binding.acknowledgeButtonCheckMark.visibility = View.GONE

        // Update ui according to annotation state
        when (viewModel.selectedHazard.value?.annotationState) {
            HazardAnnotationState.QUESTION_MARK -> {
                // Only the question-mark and check-mark states enable the buttons, while NONE and
                // every other value disable them.
                setEnableButtons()

                // Show question mark icon
                binding.indicatorIcon.visibility = View.VISIBLE
                binding.indicatorIcon.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.hazard_state_question_mark))
                binding.buttonsContainer.visibility = View.VISIBLE
                binding.acknowledgeButton.background = AppCompatResources.getDrawable(requireActivity(), R.drawable.rounded_shape)
                binding.acknowledgeButtonText.setTextColor(resources.getColor(R.color.colorWhite, null))
                // Undefined hazards get the define wording, so the same button either opens the
                // define flow or confirms the hazard.
                binding.acknowledgeButtonText.text = if (viewModel.selectedHazard.value?.type == HazardType.UNDEFINED) getString(R.string.define) else getString(R.string.still_there)
                binding.acknowledgeButton.setSafeOnClickListener {

                    // Check if ID != loading
                    viewModel.selectedHazard.value?.let {
                        // The check is repeated at click time because the listener reads the
                        // hazard value current at that moment, not the one it was set up with.
                        if ((it.id?.contains("loading-") == true)) { return@setSafeOnClickListener }
                    }

                    if (viewModel.selectedHazard.value?.type == HazardType.UNDEFINED) {
                        // Go to define hazard flow
                        activityCommunicator.navigateFullscreen(DefineHazardFragment.newInstance(viewModel.selectedHazard.value), R.animator.slide_up, R.animator.slide_down)
                        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                    } else {
                        // Show thumb like interaction
                        viewModel.acknowledgeHazard()
                        startStillThereAnimation()
                    }
                }
            }
            HazardAnnotationState.CHECK_MARK -> {
                setEnableButtons()

                // Show check mark icon
                binding.indicatorIcon.visibility = View.VISIBLE
                binding.indicatorIcon.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.checkbox_checked))
                binding.buttonsContainer.visibility = View.VISIBLE
                binding.acknowledgeButtonCheckMark.visibility = View.VISIBLE
                binding.acknowledgeButtonText.text = getString(R.string.still_there)
                binding.acknowledgeButtonText.setTextColor(resources.getColor(R.color.colorPrimary, null))
                // The bordered style with a check mark shows that the hazard was already
                // acknowledged. Any earlier click listener is cleared in this state.
                binding.acknowledgeButton.background = AppCompatResources.getDrawable(requireActivity(), R.drawable.rounded_shape_with_border)
                binding.acknowledgeButton.setOnClickListener(null)
            }
            HazardAnnotationState.NONE -> {
                // NONE restores the filled style and white text, since a previous CHECK_MARK
                // hazard may have left the bordered style and primary colour.
                binding.acknowledgeButton.background = AppCompatResources.getDrawable(requireActivity(), R.drawable.rounded_shape)
                binding.acknowledgeButtonText.setTextColor(resources.getColor(R.color.colorWhite, null))
                binding.indicatorIcon.visibility = View.GONE
                setDisableButtons()
            }
            else -> setDisableButtons()
        }
    }

    private fun setupLoadingCheck() {
        viewModel.selectedHazard.value?.let {
            // Only ids containing "loading-" are affected. Other hazards keep the button state set
            // by setupAnnotationStateBasedUI.
            if (it.id?.contains("loading-") == true) setDisableButtons()
        }
    }

    private fun setupSvedeaUI() {
        // The container is shown only when the view model's svedeaUIEnabled is true and the hazard
        // is GRAVEL. INVISIBLE rather than GONE keeps the container's space in the layout when it
        // is hidden.
        binding.svedeaContainer.visibility = if (viewModel.svedeaUIEnabled && viewModel.selectedHazard.value?.type == HazardType.GRAVEL) View.VISIBLE else View.INVISIBLE
    }

    private fun setDisableButtons() {
        when (viewModel.selectedHazard.value?.type) {
            // The label is set here as well because the NONE branch and the other states never set
            // it in setupAnnotationStateBasedUI.
            HazardType.UNDEFINED -> binding.acknowledgeButtonText.text = getString(R.string.define)
            else -> binding.acknowledgeButtonText.text = getString(R.string.still_there)
        }

        // Half alpha marks the buttons as inactive, and both isClickable and isEnabled are cleared
        // so the listeners set earlier do not fire.
        binding.notThereButton.alpha = 0.5f
        binding.acknowledgeButton.alpha = 0.5f

        binding.notThereButton.isClickable = false
        binding.acknowledgeButton.isClickable = false

        binding.notThereButton.isEnabled = false
        binding.acknowledgeButton.isEnabled = false
    }

    private fun setEnableButtons() {
        binding.notThereButton.alpha = 1f
        binding.acknowledgeButton.alpha = 1f

        binding.notThereButton.isClickable = true
        binding.acknowledgeButton.isClickable = true

        binding.notThereButton.isEnabled = true
        binding.acknowledgeButton.isEnabled = true
    }

    private fun startStillThereAnimation() {
        // Set first so the completion callbacks below can tell whether this run is still the
        // current one.
        isStillThereAnimating = true

        // Hide default UI elements that need to be removed
        binding.indicatorIcon.visibility = View.GONE
        binding.interactionName.visibility = View.GONE
        binding.addedByText.visibility = View.INVISIBLE
        binding.acknowledgeButtonText.visibility = View.GONE
        binding.acknowledgeButtonCheckMark.visibility = View.VISIBLE

        // The description text is emptied, but its visibility is left as it was.
        binding.hazardDescription.text = ""

        // Remove click listeners to make sure user can't fire those events.
        binding.acknowledgeButton.setOnClickListener(null)
        binding.notThereButton.setOnClickListener(null)

        // Hide real hazard icon so we can fade in the thumbs icon
        binding.hazardIcon.fadeOutAnimation(300)
        // The hazard icon fades out with a duration of 300, while the thumb overlay and both text
        // changes use 400.
        binding.thumbOverlayIcon.fadeInAnimation(400)
        binding.hazardUpdated.setTextAnimated(getString(R.string.hazard_confirmed), 400)
        // The trailing lambda runs after the title change. If a new hazard arrived in the
        // meantime, the flag is false and both the thumb animation and the hide are skipped.
        binding.hazardTitle.setTextAnimated(getString(R.string.still_there_exclamation), 400) {
            if (!isStillThereAnimating) return@setTextAnimated
            val thumbAnim: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.thumb_like_slow)
            binding.thumbOverlayIcon.startAnimation(thumbAnim)

            // Hide bottom sheet after the animation
            val handler = Handler(Looper.getMainLooper())
            // The hide fires 1100 ms after the thumb animation starts, and only if no new hazard
            // has reset the flag. Hiding then deselects the hazard through onStateHidden.
            handler.postDelayed({
                if (!isStillThereAnimating) return@postDelayed
                setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
            }, 1100)
        }
    }
}
