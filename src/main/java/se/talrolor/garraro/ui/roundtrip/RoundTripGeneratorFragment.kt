/*
 * Lets the user set up a round trip: a starting point, a distance on a seek bar, one of eight
 * compass directions or a random one, and three avoid toggles, then generate the route. Portrait
 * and landscape versions of every control sit in the same binding. OrientationUtils.setOnBoth is
 * handed both versions and wires them alike, and a change of orientation only flips which root is
 * visible. Control events write into RoundTripGeneratorViewModel, whose observed values are copied
 * back into both layouts. Generating checks premium status, starts the fetch and swaps the tab's
 * root to the route preview.
 */
package se.talrolor.garraro.ui.roundtrip

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.enums.RoundTripDirection
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.animateRotation
import se.talrolor.garraro.data.extensions.roundToMultiple
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.databinding.RoundTripGeneratorBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.common.TabActivityCommunicator
import se.talrolor.garraro.ui.map.MapFragment
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment

@AndroidEntryPoint
class
/**
 * Also receives the place picked in the child SearchPlaceFragment through waypointSelected and
 * uses it as the round trip's starting point.
 */
RoundTripGeneratorFragment : Hilt_RoundTripGeneratorFragment(), SearchPlaceFragment.OnWaypointSelectedListener {
    // Scoped to the activity, so the distance unit and premium status come from the same instance
    // other screens use.
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val viewModel: RoundTripGeneratorViewModel by viewModels()

    // Only assigned inside the block posted from setupBottomSheet, after layout. Code that can run
    // earlier checks isInitialized first, as setupOrientation does.
    private lateinit var dialogBehavior: BottomSheetBehavior<FrameLayout>

    private lateinit var activityCommunicator: TabActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator

    private lateinit var binding : RoundTripGeneratorBinding

    // The current tab's root fragment, used to navigate by replacing this screen with the preview
    // or the map.
    private lateinit var mapRootFragment: RootFragment

    companion object {
        fun newInstance(): RoundTripGeneratorFragment =
            RoundTripGeneratorFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because every setup method below reads views from the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.round_trip_generator, container, false)

        // The activity must implement both TabActivityCommunicator and MapCommunicator, otherwise
        // these casts throw ClassCastException.
        activityCommunicator = activity as TabActivityCommunicator
        mapCommunicator = activityCommunicator as MapCommunicator
        mapRootFragment = activityCommunicator.getCurrentRootFragment()

        binding.viewModel = viewModel

        // Lets LiveData expressions in the layout update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        // The setup calls share the binding, the view model and the communicators assigned above.
        // setupDistanceSlider sets an initial progress, which fires its listener and so puts a
        // first distance into the view model.
        setupToolbar()
        setupWaypointSelector()
        setupDistanceSlider()
        setupDirectionArrow()
        setupDirectionSelector()
        setupAvoidToggles()
        setupBottomSheet()
        setupGenerateButton()
        setupPreviousSettingsObserver()
        setupRouteSettingsObserver()

        return binding.root
    }

    // Undoes the tab bar hiding done in onResume. The guard covers a fragment destroyed before
    // onCreateView assigned the communicator.
    override fun onDestroy() {
        if (::activityCommunicator.isInitialized) {
            activityCommunicator.animateTabBarVisibility(true)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.ROUND_TRIP_GENERATOR)
        activity?.let {
            // Lets the device rotate freely, since both layouts are available.
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // Setup the initial orientation. Keep in mind onConfigurationChanged is called when
        // orientation changes, but not when orientation is already correct when the fragment starts.
        setupOrientation(resources.configuration.orientation)
        // Keeps the tab bar hidden for as long as this screen is in front.
        activityCommunicator.animateTabBarVisibility(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs when a rotation is delivered to the fragment rather than recreating it, so the
        // visible layout follows the new orientation.
        setupOrientation(newConfig.orientation)
    }

    // Only toggles visibility. Both layouts keep their state because listeners and observers feed
    // both. Orientation values other than portrait and landscape leave the views unchanged.
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.roundTripFragmentLandscape.visibility = GONE
                binding.roundTripFragment.visibility = VISIBLE
                // Post a block to lay elements out before getting the height
                binding.bottomSheet.topContentContainerLandscape.post {
                    if (::dialogBehavior.isInitialized) {
                        dialogBehavior.peekHeight = binding.bottomSheet.topContentContainer.height
                    }
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.roundTripFragment.visibility = GONE
                binding.roundTripFragmentLandscape.visibility = VISIBLE
            }
        }
    }

    private fun setupRouteSettingsObserver() {
        // Mirrors each avoid flag into the portrait bottom-sheet switch and the landscape switch,
        // so both show the same state after a rotation.
        viewModel.routeSettings.asLiveData().observe(viewLifecycleOwner) { routeSettings ->
            binding.bottomSheet.avoidFerriesSwitch.checked = routeSettings.avoidFerries
            binding.avoidFerriesSwitch.checked = routeSettings.avoidFerries
            binding.bottomSheet.avoidTollsSwitch.checked = routeSettings.avoidTolls
            binding.avoidTollsSwitch.checked = routeSettings.avoidTolls
            binding.bottomSheet.avoidUnpavedSwitch.checked = routeSettings.avoidUnpaved
            binding.avoidUnpavedSwitch.checked = routeSettings.avoidUnpaved
        }
    }

    private fun setupToolbar() {
        // The block is run for the portrait and the landscape toolbar, giving both the same title
        // and back handling.
        OrientationUtils.setOnBoth(binding.roundTripToolbar, binding.roundTripToolbarLandscape) {
            it.title = getString(R.string.round_trip)

            // Back goes through goBack, which chooses where to return instead of popping a back
            // stack.
            it.setOnClickBack {
                goBack()
            }
        }
    }

    private fun setupWaypointSelector() {
        // Uses the first waypoint of the current route settings. If there are none, it falls back
        // to the user's position labelled as the current location.
        val startingPoint =
            viewModel.routeSettings.value.waypoints.firstOrNull()
                ?: WaypointModel(
                    getString(R.string.current_location),
                    mapCommunicator.userPosition
                )
        viewModel.setStartingPoint(startingPoint)
        OrientationUtils.setOnBoth(binding.waypointContainer, binding.waypointContainerLandscape) { waypointContainer ->
            waypointContainer.setSafeOnClickListener {
                // Adds the search screen on top of this one rather than replacing it.
                // addToBackStack lets back remove it. The chosen place comes back through
                // waypointSelected.
                childFragmentManager.beginTransaction().setCustomAnimations(
                    R.animator.slide_up,
                    R.animator.slide_down,
                    R.animator.slide_up,
                    R.animator.slide_down
                ).add(binding.fragmentContainer.id, SearchPlaceFragment.newInstance(0)).addToBackStack(
                    null
                ).commit()
            }
        }
    }

    private fun setupDistanceSlider() {

        val distanceUnit = currentUserViewModel.getDistanceUnit()

        // A SeekBar's progress starts at zero, so progress is an offset from this minimum. The
        // ranges are 50–300 km and 30–200 mi.
        val minValue = when (distanceUnit) {
            DistanceUnit.KILOMETER -> 50
            DistanceUnit.MILES -> 30
        }

        OrientationUtils.setOnBoth(binding.distanceSlider, binding.distanceSliderLandscape) { seekBar ->
            seekBar.max = when (distanceUnit) {
                DistanceUnit.KILOMETER -> (300 - minValue)
                DistanceUnit.MILES -> (200 - minValue)
            }

            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Adds the minimum back, then calls roundToMultiple(10). For example, progress
                    // 137 in kilometres gives 187 before rounding.
                    val progressValue = (progress + minValue).roundToMultiple(10).toInt()
                    // The label and the stored distance both come from the same value.
                    // setDistanceInMeters receives the unit and the value in that unit.
                    viewModel.setDisplayedDistance("$progressValue ${
                        getString(
                            getPresentableDistanceUnit(
                                distanceUnit
                            )
                        )
                    }")
                    viewModel.setDistanceInMeters(distanceUnit, progressValue)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Not used.
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Not used.
                }
            })
            // Number is subtracted by minValue since the seek bar starts at zero.
            seekBar.progress = (100 - minValue)
        }
    }

    private fun setupDirectionArrow() {

        // Each drawable is fetched once and compared by reference below, so the image is only
        // swapped when the other drawable is showing.
        val discoverIcon =
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.discover_icon
            )

        val arrowDrawable =
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.arrow_up
            )

        OrientationUtils.setOnBoth(binding.directionArrow, binding.directionArrowLandscape) { directionArrow ->
            viewModel.selectedDirection.observe(viewLifecycleOwner) {
                when (it) {
                    RoundTripDirection.RANDOM -> {
                        if (directionArrow.drawable != discoverIcon) {
                            directionArrow.setImageDrawable(
                                discoverIcon
                            )
                        }
                        directionArrow.animateRotation(360f, 200)
                    }
                    else -> {
                        if (directionArrow.drawable != arrowDrawable) {
                            directionArrow.setImageDrawable(
                                arrowDrawable
                            )
                        }
                        // The target is computed from the view's current rotation, so the rotation
                        // accumulates past 0–360 instead of being normalised.
                        directionArrow.animateRotation(
                            calculateArrowRotation(
                                it.getPositionOrderForUpArrow(),
                                directionArrow.rotation
                            ), 200
                        )
                    }
                }
            }
        }
    }

    // Orders 0..7 are steps of 45 degrees, and the old order is read from
    // viewModel.previousDirectionOrder. Traces: old 7 to new 1 gives leftRotationAdd 2 against
    // rightRotationSubtract 6, so it adds 90. Old 1 to new 7 gives 14, not below -6, and
    // rightRotationAdd 2 is below 6, so it subtracts 90. Old 2 to new 3 subtracts -1, a rotation
    // of +45. Equal orders subtract 0 and keep the rotation. Old 0 to new 4 ties at 4 and
    // subtracts -4, giving +180.
    private fun calculateArrowRotation(newPositionOrder: Int, previousRotation: Float): Float {
        // To calculate the shortest arrow rotation, we must account for rotating left or right.
        // The eight directions are 45 degrees apart.

        val leftRotationAdd = 8 - viewModel.previousDirectionOrder + newPositionOrder
        val rightRotationAdd = viewModel.previousDirectionOrder + 8 - newPositionOrder
        val rightRotationSubtract = viewModel.previousDirectionOrder - newPositionOrder

        return if (leftRotationAdd < rightRotationSubtract) {
            // Wrapping around past the top is shorter, add rotation.
            previousRotation + (45f * leftRotationAdd)
        } else {
            // Otherwise subtract whichever step count is shorter.
            previousRotation - (45f * (if (rightRotationAdd < rightRotationSubtract.absoluteValue) rightRotationAdd else rightRotationSubtract))
        }
    }

    // Nine buttons map one to one onto the directions, including RANDOM. Both selectors are wired
    // identically.
    private fun setupDirectionSelector() {
        OrientationUtils.setOnBoth(binding.directionSelector, binding.directionSelectorLandscape) { directionSelector ->
            directionSelector.nwButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.NW)
            }

            directionSelector.nButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.N)
            }

            directionSelector.neButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.NE)
            }

            directionSelector.wButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.W)
            }

            directionSelector.randomButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.RANDOM)
            }

            directionSelector.eButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.E)
            }

            directionSelector.swButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.SW)
            }

            directionSelector.sButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.S)
            }

            directionSelector.seButton.setOnClickListener {
                viewModel.chooseDirection(RoundTripDirection.SE)
            }
        }
    }

    private fun setupBottomSheet() {

        with(binding.bottomSheet) {
            // Hidden on this screen, since the sheet here only holds the avoid options and the
            // buttons.
            roadTypeSelector.root.visibility = GONE
            closeButtonContainer.visibility = GONE
            // 180 marks the collapsed state and 0 the expanded one, matching onStateChanged and
            // onSlide.
            moreOptionsButton.icon.rotation = 180f
            // When expanded, the click collapses the sheet. In any other state, such as dragging
            // or settling, it expands it.
            moreOptionsButton.setOnClick(SafeClickListener(100) {
                when (dialogBehavior.state) {
                    STATE_EXPANDED -> {
                        moreOptionsButton.icon.animateRotation(180f, 150)
                        binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.more_options))
                        dialogBehavior.state = STATE_COLLAPSED
                    }
                    else -> {
                        moreOptionsButton.icon.animateRotation(0f, 150)
                        binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.show_less))
                        dialogBehavior.state = STATE_EXPANDED
                    }
                }
            })

            // Posted so that heights are measured. dialogBehavior therefore stays uninitialised
            // until this block runs.
            root.post {
                OrientationUtils.setOnBoth(viewRouteButton, binding.generateButtonLandscape) {
                    // If the current route is already a round trip, the button offers to
                    // recalculate it rather than generate a new one.
                    it.iconDrawable = if (viewModel.isCurrentRouteRoundTrip) {
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.refresh_icon_white
                        )
                    } else {
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.round_trip_white
                        )
                    }
                    it.setButtonText(
                        getString(
                            if (viewModel.isCurrentRouteRoundTrip) R.string.recalculate
                            else R.string.generate
                        )
                    )
                }
                dialogBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
                // When collapsed, only the drag handle and the button row show.
                dialogBehavior.peekHeight =
                    binding.bottomSheet.buttonContainer.height + binding.bottomSheet.dragHandleContainer.height
                dialogBehavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            STATE_EXPANDED -> {
                                binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.show_less))
                                binding.bottomSheet.moreOptionsButton.icon.rotation = 0f
                            }
                            STATE_COLLAPSED -> {
                                binding.bottomSheet.moreOptionsButton.setButtonText(getString(R.string.more_options))
                                binding.bottomSheet.moreOptionsButton.icon.rotation = 180f
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // Interpolates the icon rotation: offset 0 gives 180, 0.5 gives 90 and 1
                        // gives 0. Negative offsets, below the peek height, are ignored.
                        if (slideOffset >= 0) {
                            binding.bottomSheet.moreOptionsButton.icon.rotation =
                                180 * (1 - slideOffset)
                        }
                    }

                })
            }
        }
    }

    private fun setupAvoidToggles() {
        // Either switch writes to the view model, and setupRouteSettingsObserver then copies the
        // value into both.
        OrientationUtils.setOnBoth(binding.bottomSheet.avoidFerriesSwitch, binding.avoidFerriesSwitch) {
            it.setOnCheckedChangedListener { _, isChecked ->
                viewModel.updateAvoidFerries(isChecked)
            }
        }

        OrientationUtils.setOnBoth(binding.bottomSheet.avoidTollsSwitch, binding.avoidTollsSwitch) {
            it.setOnCheckedChangedListener { _, isChecked ->
                viewModel.updateAvoidTolls(isChecked)
            }
        }

        OrientationUtils.setOnBoth(binding.bottomSheet.avoidUnpavedSwitch, binding.avoidUnpavedSwitch) {
            it.setOnCheckedChangedListener { _, isChecked ->
                viewModel.updateAvoidUnpaved(isChecked)
            }
        }
    }

    private fun setupGenerateButton() {

        OrientationUtils.setOnBoth(binding.bottomSheet.viewRouteButton, binding.generateButtonLandscape) {
            it.setOnClick(SafeClickListener {
                // Non-premium users are sent to the premium screen with ROUND_TRIP as the entry
                // point, and nothing is fetched.
                if (currentUserViewModel.isPremium()) {
                    MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.ROUND_TRIP)
                    // The fetch starts before navigating, and the tab bar hidden in onResume is
                    // shown again before this screen leaves.
                    viewModel.fetchRoundTrip()
                    if (::activityCommunicator.isInitialized) {
                        activityCommunicator.animateTabBarVisibility(true)
                    }
                    mapRootFragment.replace(
                        PreviewRouteFragment(),
                        R.animator.fade_in,
                        R.anim.slide_out_right
                    )
                } else {
                    activityCommunicator.navigateToPremium(EntryPoint.ROUND_TRIP)
                }
            })
        }
    }

    private fun setupPreviousSettingsObserver() {
        // Restores earlier round trip settings into the controls. A null value is ignored.
        viewModel.roundTripSettings.observe(viewLifecycleOwner) {
            it?.let {
                val distanceUnit =
                    currentUserViewModel.getDistanceUnit()

                with(binding) {

                    val minValue = when (distanceUnit) {
                        DistanceUnit.KILOMETER -> 50
                        DistanceUnit.MILES -> 30
                    }

                    val distanceValue = when (distanceUnit) {
                        // Both branches must be Int for the progress arithmetic, so kilometres
                        // truncate: 187500 m gives 187.
                        DistanceUnit.KILOMETER -> it.distanceInMeters / 1000
                        // 160934 m / 1609.344 is about 99.9997, which rounds to 100 mi, giving
                        // progress 70. SeekBar clamps values outside 0..max.
                        DistanceUnit.MILES -> (it.distanceInMeters / 1609.344).roundToInt()
                    }
                    distanceSlider.progress =
                        distanceValue.minus(minValue)
                    distanceSliderLandscape.progress =
                        distanceValue.minus(minValue)
                }

                // Runs the direction through the same path as a button press, so the arrows
                // animate to it.
                viewModel.chooseDirection(
                    RoundTripDirection.getDirectionFromDegrees(
                        it.directionDegrees
                    )
                )

                // Replaces the starting point chosen in setupWaypointSelector with the saved one.
                viewModel.setStartingPoint(it.startingPoint)
            }
        }
    }

    fun goBack() {
        // Returns to the preview if a round trip is already the current route, otherwise to the
        // map.
        if (viewModel.isCurrentRouteRoundTrip) {
            mapRootFragment.replace(
                PreviewRouteFragment(),
                R.animator.fade_in,
                R.anim.slide_out_right
            )
        } else {
            mapRootFragment.replace(
                MapFragment(),
                R.animator.fade_in,
                R.anim.slide_out_right
            )
        }
    }

    override fun waypointSelected(
        waypointModel: WaypointModel,
        atIndex: Int,
        waypointSource: WaypointSource
    ) {
        // atIndex and waypointSource are ignored. Any selection becomes the starting point.
        viewModel.setStartingPoint(waypointModel)
    }

}
