/*
 * Shows a bottom sheet where the user picks a road type and turns the avoid-ferries, avoid-tolls
 * and avoid-unpaved options on or off while planning a route. The layout holds a portrait and a
 * landscape copy of most controls; setupOrientation shows one copy and hides the other, and
 * OrientationUtils.setOnBoth gives both copies the same setup. Road type picks go straight to the
 * callback passed to the constructor. The avoid switches write to the view model, whose
 * routeSettings flow is observed to refresh both copies. dialogBehavior, assigned in
 * onCreateDialog, must exist before setupOrientation or a more-options tap reads it.
 */
package se.talrolor.garraro.ui.planroute

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.animateRotation
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.utils.CurvySettings
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.databinding.RouteSettingsBottomSheetBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.MapCommunicator

/**
 * startingRoadType seeds the selector, and callback receives road type picks and the dismissal;
 * both live only in this instance's constructor arguments.
 */
@AndroidEntryPoint
class RouteSettingsBottomSheetDialogFragment(
    private val startingRoadType: RoadType? = null,
    val callback: RouteSettingsBottomSheetClickListener? = null
) :
    Hilt_RouteSettingsBottomSheetDialogFragment() {

    private val viewModel: RouteSettingsBottomSheetViewModel by viewModels()
    /**
     * Assigned in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var dialogBehavior: BottomSheetBehavior<FrameLayout>
    private lateinit var binding: RouteSettingsBottomSheetBinding
    private var mapCommunicator: MapCommunicator? = null
    /**
     * Assigned only when the host implements ActivityCommunicator; without that, togglePressed
     * throws on a curvy pick by a non-premium user.
     */
    private lateinit var activityCommunicator: ActivityCommunicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (screen or process rebuilt) through the no-argument constructor,
        // without the road type and listener a bundle cannot carry: the sheet closes before it
        // shows.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment returns the root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.route_settings_bottom_sheet, container, false
        )

        // The road type selector sets binding.roadType from startingRoadType first; the observer
        // registered next overwrites it with state.roadType whenever the flow emits.
        setupTopButtons()
        setupRoadTypeSelector()
        setupRouteSettingsObserver()
        setupAvoidOnCheckedListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent is the sheet container created by the dialog; clearing its background leaves
        // only the inflated layout drawing.
        val parent = view.parent
        (parent as View).setBackgroundResource(R.color.colorTransparent)
        setupOrientation(resources.configuration.orientation)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds only while the base class builds a BottomSheetDialog; starting collapsed
        // means only the peek area shows.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        dialogBehavior = dialog.behavior
        // Keeps the more-options label and arrow in step when the user drags the sheet, not only
        // when the button is tapped.
        dialogBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        OrientationUtils.setOnBoth(binding.moreOptionsButton, binding.moreOptionsButtonLandscape) {
                            it.setButtonText(getString(R.string.more_options))
                            it.icon.rotation = 180f
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        OrientationUtils.setOnBoth(binding.moreOptionsButton, binding.moreOptionsButtonLandscape) {
                            it.setButtonText(getString(R.string.show_less))
                            it.icon.rotation = 0f
                        }
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 (collapsed) to 1 (expanded) and is negative below
                // collapsed, so those values are skipped. At 0.5 the arrow turns to 180 * (1 -
                // 0.5) = 90 degrees; at 1 it reaches 0, matching the expanded state.
                if (slideOffset < SLIDE_OFFSET_COLLAPSED_THRESHOLD) return
                OrientationUtils.setOnBoth(binding.moreOptionsButton, binding.moreOptionsButtonLandscape) {
                    it.icon.rotation = SLIDE_OFFSET_DEGREES * (1 - slideOffset)
                }
            }
        })

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Clearing the dim flag leaves the screen behind the sheet undimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MapCommunicator) {
            mapCommunicator = context as MapCommunicator?
        }

        if (context is ActivityCommunicator) {
            activityCommunicator = context as ActivityCommunicator
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, including the close button and the premium redirect in
        // togglePressed.
        callback?.onDismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    /**
     * Orientation values other than landscape and portrait leave the visibility and peek height as
     * they are.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when(orientationConfig) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.container.visibility = View.GONE
                binding.containerLandscape.visibility = View.VISIBLE
                // Posting waits for a layout pass so measuredHeight is filled in; the peek height
                // then equals the visible top section, and the change is animated.
                binding.topContentContainerLandscape.post {
                    dialogBehavior.setPeekHeight(binding.topContentContainerLandscape.measuredHeight, true)
                    binding.moreOptionsButtonLandscape.text.width = binding.moreOptionsButtonLandscape.text.width
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.container.visibility = View.VISIBLE
                binding.containerLandscape.visibility = View.GONE
                binding.topContentContainer.post {
                    dialogBehavior.setPeekHeight(binding.topContentContainer.measuredHeight, true)
                    binding.moreOptionsButton.text.width = binding.moreOptionsButton.text.width
                }
            }
            else -> {}
        }
    }

    private fun setupTopButtons() {
        // The view-route button is hidden in both orientations.
        OrientationUtils.setOnBoth(binding.viewRouteButton.root, binding.viewRouteButtonLandscape.root) {
            it.visibility = View.GONE
        }

        OrientationUtils.setOnBoth(binding.closeButtonContainer, binding.closeButtonContainerLandscape) {
            it.setSafeOnClickListener { dismiss() }
        }

        OrientationUtils.setOnBoth(binding.moreOptionsButton, binding.moreOptionsButtonLandscape) { button ->
            button.icon.rotation = 180f
            button.setOnClick(SafeClickListener(OPTIONS_BUTTON_ANIMATION_DELAY) {
                // Any state other than expanded counts as collapsed here, so a tap while dragging
                // or settling expands the sheet.
                if (dialogBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    button.setButtonText(getString(R.string.more_options))
                    button.icon.animateRotation(180f, OPTIONS_BUTTON_ANIMATION_DURATION)
                    dialogBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    button.setButtonText(getString(R.string.show_less))
                    button.icon.animateRotation(0f, OPTIONS_BUTTON_ANIMATION_DURATION)
                    dialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            })
        }
    }

    private fun setupRoadTypeSelector() {
        binding.roadType = startingRoadType
        // Without curvy routing, a single avoid-highway switch replaces both selectors. A starting
        // type of CURVY or null maps to AVOID_HIGHWAY: the switch is checked and the callback
        // receives AVOID_HIGHWAY at once. Only FAST leaves it unchecked.
        if (!CurvySettings.isCurvyAvailable()) {
            binding.roadTypeSelector.root.visibility = View.GONE
            binding.roadTypeSelectorLandscape.root.visibility = View.GONE
            binding.avoidHighwaySwitch.root.visibility = View.VISIBLE
            binding.avoidHighwaySwitch.setChecked(startingRoadType != RoadType.FAST)
            callback?.onRoadTypeSelected(if (startingRoadType == RoadType.FAST) RoadType.FAST else RoadType.AVOID_HIGHWAY)
            binding.avoidHighwaySwitch.setOnCheckedChangedListener { _, isChecked ->
                callback?.onRoadTypeSelected(if (isChecked) RoadType.AVOID_HIGHWAY else RoadType.FAST)
            }
            return
        }
        
        // Both orientation copies of each toggle route through togglePressed, so the premium check
        // applies to both.
        binding.roadTypeSelector.fastToggle.setSafeOnClickListener { togglePressed(RoadType.FAST) }
        binding.roadTypeSelector.avoidToggle.setSafeOnClickListener { togglePressed(RoadType.AVOID_HIGHWAY) }
        binding.roadTypeSelector.curvyToggle.setSafeOnClickListener { togglePressed(RoadType.CURVY) }
        binding.roadTypeSelectorLandscape.fastToggle.setSafeOnClickListener { togglePressed(RoadType.FAST) }
        binding.roadTypeSelectorLandscape.avoidToggle.setSafeOnClickListener { togglePressed(RoadType.AVOID_HIGHWAY) }
        binding.roadTypeSelectorLandscape.curvyToggle.setSafeOnClickListener { togglePressed(RoadType.CURVY) }
    }

    private fun setupRouteSettingsObserver() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // sets both copies of every switch. A null routeName leaves the title container as it was
        // rather than hiding it.
        viewModel.routeSettings.asLiveData().observe(viewLifecycleOwner) { state ->
            binding.avoidFerriesSwitch.setChecked(state.avoidFerries)
            binding.avoidFerriesSwitchLandscape.setChecked(state.avoidFerries)
            binding.avoidTollsSwitch.setChecked(state.avoidTolls)
            binding.avoidTollsSwitchLandscape.setChecked(state.avoidTolls)
            binding.avoidUnpavedSwitch.setChecked(state.avoidUnpaved)
            binding.avoidUnpavedSwitchLandscape.setChecked(state.avoidUnpaved)
            binding.roadType = state.roadType
            state.routeName?.let {
                OrientationUtils.setOnBoth(binding.routeTitleContainer, binding.routeTitleContainerLandscape) {
                    it.visibility = View.VISIBLE
                }
                OrientationUtils.setOnBoth(binding.routeTitle, binding.routeTitleLandscape) {
                    it.text = state.routeName
                }
            }
        }
    }

    /**
     * Each switch pair writes one view model field, and the observer then mirrors the new value
     * onto the other copy.
     */
    private fun setupAvoidOnCheckedListeners() {
        OrientationUtils.setOnBoth(binding.avoidFerriesSwitch, binding.avoidFerriesSwitchLandscape) {
            it.setOnCheckedChangedListener { _, isChecked ->
                viewModel.updateAvoidFerries(isChecked)
            }
        }

        OrientationUtils.setOnBoth(binding.avoidTollsSwitch, binding.avoidTollsSwitchLandscape) {
            it.setOnCheckedChangedListener { _, isChecked ->
                viewModel.updateAvoidTolls(isChecked)
            }
        }

        OrientationUtils.setOnBoth(binding.avoidUnpavedSwitch, binding.avoidUnpavedSwitchLandscape) {
            it.setOnCheckedChangedListener { _, isChecked ->
                viewModel.updateAvoidUnpaved(isChecked)
            }
        }
    }

    private fun togglePressed(roadType: RoadType) {
        // A curvy pick without premium closes the sheet and opens the premium screen; the callback
        // is not told and the selector keeps its previous type.
        if (roadType.isCurvy && !viewModel.isPremium.value) {
            dismiss()
            activityCommunicator.navigateToPremium(EntryPoint.CURVY_ROAD_TYPE)
        } else {
            callback?.onRoadTypeSelected(roadType)
            binding.roadType = roadType
        }
    }

    companion object {
        /**
         * 180 degrees is a full flip of the arrow between collapsed and expanded;
         * SLIDE_OFFSET_COLLAPSED_THRESHOLD at 0 is the collapsed offset.
         */
        private const val SLIDE_OFFSET_DEGREES = 180
        private const val OPTIONS_BUTTON_ANIMATION_DELAY = 100
        private const val OPTIONS_BUTTON_ANIMATION_DURATION = 150L
        private const val SLIDE_OFFSET_COLLAPSED_THRESHOLD = 0f
    }
}
