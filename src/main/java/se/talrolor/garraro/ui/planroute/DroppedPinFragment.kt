/*
 * Shows a draggable-pin screen over the map, where a fixed center image marks the map point under
 * it and a bottom sheet (portrait) or side panel (landscape) offers actions for that point. The
 * view model's droppedPin value drives the content: a null waypointType means a fresh pin with
 * add-as-destination/stop/start buttons, a START, STOP or DESTINATION type means editing that
 * waypoint, and a null pin closes the screen. Layout helpers measure the map area not covered by
 * panels, move the center image there, and pad the camera so the pin's point lands under the
 * image. Actions turn the image position back into a map coordinate through MapCommunicator, pass
 * it to the view model, and then call close(), which runs exit animations before popping the
 * fragment. The visibility flags and isClosing stop repeated animation and close calls from
 * running twice.
 */
package se.talrolor.garraro.ui.planroute

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.DroppedPin
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.utils.OrientationUtils
import se.talrolor.garraro.databinding.DroppedPinFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.BackPressHandler
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.places.SuggestPlaceFragment

/**
 * Back presses arrive through BackPressHandler and close the screen as a cancel. The portrait and
 * landscape layouts both live in one binding, and orientation only toggles which root is visible,
 * so most setup writes to both variants.
 */
@AndroidEntryPoint
class DroppedPinFragment : Hilt_DroppedPinFragment(), BackPressHandler {

    companion object {

        private const val IS_IN_NAVIGATION_MODE = "IS_IN_NAVIGATION_MODE"

        /**
         * The navigation flag travels in the arguments Bundle, which Android restores when the
         * fragment is recreated. onCreateView reads it back, and it defaults to false.
         */
        fun newInstance(isInNavigationMode: Boolean = false): DroppedPinFragment {
            val fragment = DroppedPinFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_IN_NAVIGATION_MODE, isInNavigationMode)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * The hosting activity must implement ActivityCommunicator, and that same object must also
     * implement MapCommunicator. Otherwise these stay unassigned and their first use throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator

    /**
     * Holds both the portrait and the landscape view trees. It is assigned first thing in
     * onCreateView, and every other method reads it.
     */
    internal lateinit var binding: DroppedPinFragmentBinding

    internal val viewModel: DroppedPinViewModel by viewModels()

    /**
     * Assigned in setupBottomSheet, which runs from setupUI inside onCreateView before any other
     * method here reads it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * When true, the start location cannot be set or confirmed here: the bottom add button and the
     * START place button are hidden. The flag is also passed to the view model's stop, destination
     * and delete calls.
     */
    internal var isInNavigationMode: Boolean = false

    /**
     * Last requested visibility, so the animate helpers skip calls that would not change anything.
     * Both start false, so the first show request always animates.
     */
    private var isCenterImageVisible = false
    private var isHelpMessageVisible = false

    /**
     * True for a fresh pin (no waypoint type), in which case a cancel shrinks the center image
     * instead of fading it.
     */
    private var shouldMinimize = false

    /**
     * Set by close() and never cleared. The exit sequence and popStack therefore run once, even
     * though the hidden-sheet callback, Cancel, close, delete, setWaypoint and back press can all
     * call close.
     */
    private var isClosing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dropped_pin_fragment, container, false)

        arguments?.let {
            isInNavigationMode = it.getBoolean(IS_IN_NAVIGATION_MODE)
        }

        (activity as? ActivityCommunicator)?.let { activityCommunicator = it }
        (activityCommunicator as? MapCommunicator)?.let { mapCommunicator = it }

        // Picks the visible root for the starting orientation. An undefined orientation leaves the
        // layout's own visibility, and setupOrientation repeats this choice on resume and on
        // configuration change.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.droppedPinFragment.visibility = View.VISIBLE
                binding.droppedPinFragmentLandscape.visibility = View.GONE
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.droppedPinFragment.visibility = View.GONE
                binding.droppedPinFragmentLandscape.visibility = View.VISIBLE
            }
            else -> { }
        }

        // Content is filled before the centering and start animations. Those run later, from
        // pre-draw and post callbacks, once the views have measured sizes.
        setupUI()

        setupCorrectInitialVisualCenter()

        setupStartAnimation()

        // Each emitted pin rebuilds the title, help text, sheet and center image for that pin. A
        // null pin means the waypoint is gone, and the screen closes as a cancel.
        viewModel.droppedPin.asLiveData().observe(viewLifecycleOwner) { droppedPin ->
            if (droppedPin == null) {
                close(true)
                return@observe
            }

            OrientationUtils.setOnBoth(binding.toolbar, binding.toolbarLandscape) {
                it.setTitle(
                    when (viewModel.droppedPin.value?.waypointType) {
                        WaypointType.START -> getString(R.string.place_start_location)
                        WaypointType.STOP -> getString(R.string.place_stop)
                        WaypointType.DESTINATION -> getString(R.string.place_destination)
                        null -> getString(R.string.place_dropped_pin)
                    }
                )

                it.setHideBackButton(true)
                it.setHideAction(false)
                it.setActionText(getString(R.string.Cancel))
                it.setOnClickAction(SafeClickListener {
                    close(true)
                })
            }

            // Recomputed per pin, so a pin that gains a waypoint type fades on cancel instead of
            // shrinking.
            shouldMinimize = droppedPin.waypointType == null

            setupHelpMessage()
            setupBottomSheet()

            // Fading the pin out runs only when it is currently shown, and the help message
            // and the refreshed pin reappear after the fade.
            fadeAnimateCenterImage(false, duration = 100) {
                setupCenterImage()
                animateHelpMessage(true)
                fadeAnimateCenterImage(true)
            }
        }

        // Any non-null move center means the map is being dragged, so the help message slides
        // away. It returns only when a pin emission reruns the block above.
        viewModel.mapMoveCenterPoint.asLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                animateHelpMessage(false)
            }
        }

        // Seeds the flag from the pin present at creation, so close() chooses the right animation
        // even before the first observer callback.
        shouldMinimize = viewModel.droppedPin.value?.waypointType == null

        return binding.root
    }

    /**
     * Only restores root and panel visibility. Passing false skips re-settling the sheet and
     * re-centering the camera.
     */
    override fun onResume() {
        super.onResume()

        setupOrientation(resources.configuration.orientation, false)
    }

    /**
     * Android calls this only when the activity handles orientation changes itself instead of
     * being recreated. The same fragment then swaps layouts and keeps the pinned point under the
     * image.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setupOrientation(newConfig.orientation, true)
    }

    /**
     * Shows the views for the given orientation. With updateBottomSheet true, it also re-settles
     * the sheet after layout and pans the camera to the new visual center.
     */
    private fun setupOrientation(orientationConfig: Int, updateBottomSheet: Boolean) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.droppedPinFragment.visibility = View.VISIBLE
                binding.droppedPinFragmentLandscape.visibility = View.GONE
                binding.topContainer.visibility = View.VISIBLE
                if (updateBottomSheet) {
                    // Runs after the next layout pass so the heights read below are measured. The
                    // sheet ends in STATE_COLLAPSED.
                    binding.bottomSheetContainer.post {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

                        // The peek is the whole sheet minus 1/1.8 of the hidden content. For
                        // example, a 900 px sheet with 360 px of hidden content peeks at 900 - 200
                        // = 700 px. setupBottomSheet applies the same formula.
                        if (viewModel.placesEnabled) {
                            bottomSheetBehavior.setPeekHeight(
                                binding.bottomSheetContainer.height -
                                    (binding.hiddenContentContainer.height / 1.8).toInt(),
                                false
                            )
                        }
                    }
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.droppedPinFragment.visibility = View.GONE
                binding.droppedPinFragmentLandscape.visibility = View.VISIBLE
                binding.topContainerLandscape.visibility = View.VISIBLE
                // Landscape shows the side panel alongside the top container. No peek height is
                // set in this branch.
                binding.landscapeSidePanel.visibility = View.VISIBLE
                if (updateBottomSheet) {
                    binding.bottomSheetContainer.post {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
            else -> { }
        }

        if (updateBottomSheet) {
            // We need to transition to correct visual center
            transitionToCorrectVisualCenter()
        }
    }

    /**
     * The initial content pass. The pin observer later repeats the help message and bottom sheet
     * steps for each pin, and repeats the center image step after a fade.
     */
    private fun setupUI() {
        setupToolbar()
        setupHelpMessage()
        setupCenterImage()
        setupBottomSheet()
    }

    /**
     * The title follows the pin's waypoint type, with null meaning a plain dropped pin. The back
     * button is hidden and the action slot becomes Cancel, which closes as a cancel. The pin
     * observer applies the same settings on each emission.
     */
    private fun setupToolbar() {
        OrientationUtils.setOnBoth(binding.toolbar, binding.toolbarLandscape) {
            it.setTitle(
                when (viewModel.droppedPin.value?.waypointType) {
                    WaypointType.START -> getString(R.string.place_start_location)
                    WaypointType.STOP -> getString(R.string.place_stop)
                    WaypointType.DESTINATION -> getString(R.string.place_destination)
                    null -> getString(R.string.place_dropped_pin)
                }
            )

            it.setHideBackButton(true)
            it.setHideAction(false)
            it.setActionText(getString(R.string.Cancel))
            it.setOnClickAction(SafeClickListener {
                close(true)
            })
        }
    }

    /**
     * Reads the map coordinate under the center image as it sat before the switch, then waits for
     * the new layout. It then moves the image to the new visual center and animates the camera to
     * that coordinate with matching padding. The callback it passes calls setShouldMonitorMapMove.
     */
    private fun transitionToCorrectVisualCenter() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // The coordinate is read from the layout of the previous orientation
                val centerCoordinate = getCenterCoordinateForOrientation(true)

                // The image's bottom edge is placed on the visual center. For example, a center at
                // 750 with a 100 px tall container gives y = 650.
                usePortraitVisualCenterY { centerImageY ->
                    binding.centerImageContainer.y = centerImageY.toFloat() -
                            binding.centerImageContainer.height

                    // The padding is -offset at the top and +offset at the bottom, so the padded
                    // area's middle falls on the visual center. For example, with a 2000 px root
                    // and a center at 800, offset = 200, the area runs from -200 to 1800, and its
                    // middle is 800.
                    val cameraOffsetBottom = binding.root.height / 2 - centerImageY

                    mapCommunicator.animateCameraToPoint(
                        centerCoordinate,
                        EdgeInsets(-cameraOffsetBottom.toDouble(), .0, cameraOffsetBottom.toDouble(), .0),
                        50,
                        {
                            viewModel.setShouldMonitorMapMove()
                        }
                    )
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // The coordinate is read from the layout of the previous orientation
                val centerCoordinate = getCenterCoordinateForOrientation(false)

                // The image container is centered horizontally on centerX, and its bottom edge
                // sits on centerY.
                useLandscapeVisualCenterXY { centerX, centerY ->
                    binding.centerImageContainerLandscape.y = centerY.toFloat() -
                            binding.centerImageContainerLandscape.height
                    binding.centerImageContainerLandscape.x = centerX.toFloat() -
                            binding.centerImageContainerLandscape.width / 2
                    // Landscape
                    val cameraOffsetLeft = binding.root.width / 2 - centerX
                    val cameraOffsetBottom = binding.root.height / 2 - centerY

                    // Horizontally, the insets of -offset left and +offset right put the padded
                    // middle at centerX. For example, with a 2000 px root and centerX = 700,
                    // offset = 300, and the area spans -300 to 1700, whose middle is 700.
                    mapCommunicator.animateCameraToPoint(
                        centerCoordinate,
                        EdgeInsets(cameraOffsetBottom.toDouble(), -cameraOffsetLeft.toDouble(),
                            -cameraOffsetBottom.toDouble(), cameraOffsetLeft.toDouble()),
                        50,
                        {
                            viewModel.setShouldMonitorMapMove()
                        }
                    )
                }
            }
            else -> { }
        }
    }

    /**
     * First placement after layout: moves the center image to the visual center, then animates the
     * camera to the pin's point with matching padding. Without a pin, the image is still placed
     * but the camera does not move.
     */
    internal fun setupCorrectInitialVisualCenter() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                usePortraitVisualCenterY { centerImageY ->
                    // Portrait
                    val cameraOffsetBottom = binding.root.height / 2 - centerImageY
                    binding.centerImageContainer.y = centerImageY.toFloat() -
                            binding.centerImageContainer.height
                    // Reads the pin only at pre-draw time, so a pin set after onCreateView but
                    // before the first draw is still used.
                    val droppedPin = viewModel.droppedPin.value ?: return@usePortraitVisualCenterY

                    animateInitialCamera(droppedPin, EdgeInsets(-cameraOffsetBottom.toDouble(), .0, cameraOffsetBottom.toDouble(), .0))
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                useLandscapeVisualCenterXY { centerX, centerY ->
                    binding.centerImageContainerLandscape.y = centerY.toFloat() -
                            binding.centerImageContainerLandscape.height
                    binding.centerImageContainerLandscape.x = centerX.toFloat() -
                            binding.centerImageContainerLandscape.width / 2

                    // Landscape
                    val cameraOffsetLeft = binding.root.width / 2 - centerX
                    val cameraOffsetBottom = binding.root.height / 2 - centerY
                    val droppedPin = viewModel.droppedPin.value ?: return@useLandscapeVisualCenterXY

                    animateInitialCamera(droppedPin, EdgeInsets(cameraOffsetBottom.toDouble(), -cameraOffsetLeft.toDouble(),
                        -cameraOffsetBottom.toDouble(), cameraOffsetLeft.toDouble()))
                }
            }
            else -> { }
        }
    }

    /**
     * Search results go through animateCameraToSearchResultPoint with the result's bbox, and every
     * other source centers on the point. Both paths pass 400 and a callback that calls
     * setShouldMonitorMapMove.
     */
    private fun animateInitialCamera(droppedPin: DroppedPin, padding: EdgeInsets) {
        when (droppedPin.waypointSource) {
            WaypointSource.SEARCH -> {
                mapCommunicator.animateCameraToSearchResultPoint(
                    droppedPin.centerPoint,
                    padding,
                    droppedPin.bbox,
                    400
                ) {
                    viewModel.setShouldMonitorMapMove()
                }
            }
            else -> {
                mapCommunicator.animateCameraToPoint(
                    droppedPin.centerPoint,
                    padding,
                    400
                ) {
                    viewModel.setShouldMonitorMapMove()
                }
            }
        }
    }

    /**
     * Measures once, just before the side panel's next draw, when sizes are final. Center X is
     * counted from the left edge, halfway across the width not taken by the panel. Center Y is
     * counted below the top container and the help message.
     */
    private fun useLandscapeVisualCenterXY(onVisualCenter: (Int, Int) -> Unit) {
        OneShotPreDrawListener.add(binding.landscapeSidePanel) {
            val visibleHeight = binding.root.height - binding.topContainerLandscape.height - binding.helpMessageLandscape.height

            val visibleWidth = binding.root.width - binding.landscapeSidePanel.width

            // For example, with a 2000x1000 root, a 600 px panel, a 120 px top container and an 80
            // px help message: visibleWidth = 1400 and x = 700, while visibleHeight = 800 and y =
            // 400 + 200 = 600.
            val visibleCenterY = (visibleHeight / 2) + binding.topContainerLandscape.height + binding.helpMessageLandscape.height
            val visibleCenterX = visibleWidth / 2

            onVisualCenter(visibleCenterX, visibleCenterY)
        }
    }

    /**
     * Measures once, just before the sheet's next draw. The result is the middle of the strip
     * between the top container and the bottom sheet.
     */
    private fun usePortraitVisualCenterY(onVisualCenter: (Int) -> Unit) {
        OneShotPreDrawListener.add(binding.bottomSheetContainer) {
            val visibleHeight = binding.root.height - binding.bottomSheetContainer.height - binding.topContainer.height

            // For example, with a 2000 px root, a 700 px sheet and a 200 px top container:
            // visibleHeight = 1100, and the center is 550 + 200 = 750.
            val visibleCenterHeight = (visibleHeight / 2) + binding.topContainer.height

            onVisualCenter(visibleCenterHeight)
        }
    }

    /**
     * The drag hint follows the waypoint type, and a fresh pin (null type) gets the generic hint.
     */
    private fun setupHelpMessage() {
        OrientationUtils.setOnBoth(binding.helpMessageText, binding.helpMessageTextLandscape) {
            it.text = when (viewModel.droppedPin.value?.waypointType) {
                WaypointType.START -> getString(R.string.drag_on_map_start_location)
                WaypointType.STOP -> getString(R.string.drag_on_map_stop)
                WaypointType.DESTINATION -> getString(R.string.drag_on_map_destination)
                null -> getString(R.string.drag_on_map_pin)
            }
        }
    }

    /**
     * Typed pins get their waypoint icon. A null type, or a null pin, leaves whatever drawable the
     * image already shows.
     */
    internal fun setupCenterImage() {
        val droppedPin = viewModel.droppedPin.value

        OrientationUtils.setOnBoth(binding.centerImage, binding.centerImageLandscape) {
            when (droppedPin?.waypointType) {
                WaypointType.START -> {
                    it.setImageDrawable(requireActivity().getDrawable(R.drawable.start_button_icon))
                }
                WaypointType.STOP -> {
                    it.setImageDrawable(requireActivity().getDrawable(R.drawable.stop_button_icon))
                }
                WaypointType.DESTINATION -> {
                    it.setImageDrawable(requireActivity().getDrawable(R.drawable.end_button_icon))
                }
                null -> { }
            }
        }

        // Only stops show their index on the pin. Other types clear the label, so a pin that
        // changes type drops the old number.
        if (droppedPin?.waypointType == WaypointType.STOP) {
            binding.centerIndexText.text = "${droppedPin.index}"
            binding.centerIndexTextLandscape.text = "${droppedPin.index}"
        } else {
            binding.centerIndexText.text = ""
            binding.centerIndexTextLandscape.text = ""
        }
    }

    /**
     * Rebuilt for every pin. It starts hidden, wires closing to hide and to the close button, and
     * fills the title and buttons by type. After layout it then either collapses to a peek (places
     * enabled) or expands fully with the extra content removed.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
        // BottomSheetBehavior.from returns the behavior already attached to the view, so each call
        // adds another callback to the same behavior. The isClosing check in close() makes the
        // extra STATE_HIDDEN deliveries return early.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // A hide, whether from a swipe or from startPortraitEndAnimation, ends the
                    // screen as a cancel.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        close(true)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) { }
        })

        binding.closeButton.setSafeOnClickListener {
            close(true)
        }

        // Typed pins show that type's title, their address or coordinates, and the confirm/delete
        // buttons.
        when (viewModel.droppedPin.value?.waypointType) {
            WaypointType.START -> {
                binding.title.text = getString(R.string.start_location)
                binding.titleLandscape.text = getString(R.string.start_location)

                setupDescriptionAndAddress()
                setupMoveButtons(WaypointType.START)
            }
            WaypointType.STOP -> {
                binding.title.text = getString(R.string.stop)
                binding.titleLandscape.text = getString(R.string.stop)

                setupDescriptionAndAddress()
                setupMoveButtons(WaypointType.STOP)
            }
            WaypointType.DESTINATION -> {
                binding.title.text = getString(R.string.destination)
                binding.titleLandscape.text = getString(R.string.destination)

                setupDescriptionAndAddress()
                setupMoveButtons(WaypointType.DESTINATION)
            }
            // Fresh pin: the edit buttons are swapped for three add buttons whose labels and
            // actions depend on the route preview state.
            null -> {
                binding.moveButtonsContainer.visibility = View.GONE
                binding.deleteButtonLandscape.root.visibility = View.GONE
                binding.placeButtonLandscape.visibility = View.GONE

                binding.addButtonsContainer.visibility = View.VISIBLE
                binding.addButtonsContainerLandscape.visibility = View.VISIBLE

                setupTopButton()
                setupMiddleButton()
                setupBottomButton()
            }
        }

        // viewModel.placesEnabled decides whether the sheet carries the suggest-place content and
        // peeks, or drops that content and opens fully.
        if (viewModel.placesEnabled) {
            binding.suggestPlaceButton.setSafeOnClickListener {
                // The coordinate is read when tapped, so it matches wherever the map has been
                // dragged to.
                activityCommunicator.navigateFullscreen(
                    SuggestPlaceFragment.newInstance(Coordinate(getCenterCoordinate())),
                    R.animator.slide_up,
                    R.animator.slide_down
                )
            }

            // Waits for layout so both heights are measured. The peek formula matches the one in
            // setupOrientation.
            binding.suggestPlaceButton.post {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetBehavior.setPeekHeight(
                    binding.bottomSheetContainer.height -
                        (binding.hiddenContentContainer.height / 1.8).toInt(),
                    false
                )
            }
        } else {
            // With the extra content gone, the expanded sheet shows only the pin details and
            // buttons, so no peek height is set.
            binding.hiddenContentContainer.visibility = View.GONE

            binding.bottomSheetContainer.post {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Converts the tip of the center image into a map coordinate. X is the container's horizontal
     * middle. Y is the container top plus its height in portrait, or twice its height in
     * landscape. For example, in portrait a container at y = 650 and 100 px tall gives 750, the
     * visual center it was placed on.
     */
    internal fun getCenterCoordinate(): Point {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val centerImageOffset = if (isLandscape) binding.centerImageContainerLandscape else binding.centerImageContainer
        val extra = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2.0 else 1.0

        return mapCommunicator.getCoordinateForPixel(
            (centerImageOffset.x + centerImageOffset.width / 2).toDouble(),
            centerImageOffset.y + centerImageOffset.height * extra
        )
    }

    /**
     * Same conversion, but the caller picks which container to read. This lets
     * transitionToCorrectVisualCenter sample the layout of the orientation just left. The sampled
     * Y is a further 5 pixels lower.
     */
    private fun getCenterCoordinateForOrientation(isLandscape: Boolean): Point {
        val centerImageOffset = if (isLandscape) binding.centerImageContainerLandscape else binding.centerImageContainer
        val extra = if (isLandscape) 2.0 else 1.0

        return mapCommunicator.getCoordinateForPixel(
            (centerImageOffset.x + centerImageOffset.width / 2).toDouble(),
            (centerImageOffset.y + centerImageOffset.height * extra) + 5
        )
    }

    /**
     * Edit mode for an existing waypoint: the confirm and delete buttons are shown and the add
     * buttons are hidden. The delete buttons stay visible in navigation mode.
     */
    private fun setupMoveButtons(waypointType: WaypointType) {
        binding.moveButtonsContainer.visibility = View.VISIBLE
        binding.placeButtonLandscape.visibility = View.VISIBLE
        binding.deleteButtonLandscape.root.visibility = View.VISIBLE

        binding.addButtonsContainer.visibility = View.GONE
        binding.addButtonsContainerLandscape.visibility = View.GONE

        OrientationUtils.setOnBoth(binding.placeButtonTitle, binding.placeButtonTitleLandscape) {
            val title = when (waypointType) {
                WaypointType.START -> R.string.confirm_start_location
                WaypointType.STOP -> R.string.confirm_stop
                WaypointType.DESTINATION -> R.string.confirm_destination
            }
            it.text = getString(title)
        }

        // In navigation mode the start location cannot be confirmed here, so both START place
        // buttons are hidden.
        if (isInNavigationMode && waypointType == WaypointType.START) {
            OrientationUtils.setOnBoth(binding.placeButton, binding.placeButtonLandscape) {
                it.visibility = View.GONE
            }
        }

        // The tap logs the analytics event for this type, but only when a pin and a context exist.
        // It then hands the tapped view to MoveButtonClick(this, waypointType).
        OrientationUtils.setOnBoth(binding.placeButton, binding.placeButtonLandscape) {
            it.setSafeOnClickListener { view ->
                val droppedPin = viewModel.droppedPin.value

                droppedPin?.let {
                    context?.let { context ->
                        when (waypointType) {
                            WaypointType.START -> {
                                MixpanelService.Event.TripPlanner.startLocationEditTapped(context)
                            }
                            WaypointType.STOP -> {
                                MixpanelService.Event.TripPlanner.stopEditTapped(context)
                            }
                            WaypointType.DESTINATION -> {
                                MixpanelService.Event.TripPlanner.destinationEditTapped(context)
                            }
                        }
                    }
                }

                MoveButtonClick(this, waypointType)(view)
            }
        }

        // Deletes the waypoint at the pin's index, or nothing if the pin is null, then closes as a
        // cancel in either case. The portrait delete button below does the same.
        binding.deleteButtonLandscape.setOnClick(SafeClickListener {
            viewModel.droppedPin.value?.let { droppedPin ->
                viewModel.deleteWaypoint(droppedPin.index, isInNavigationMode)
            }

            close(true)
        })

        binding.deleteButton.setSafeOnClickListener {
            viewModel.droppedPin.value?.let { droppedPin ->
                viewModel.deleteWaypoint(droppedPin.index, isInNavigationMode)
            }

            close(true)
        }
    }

    /**
     * Falls back to the pin's point as coordinate text when the waypoint has no address. With no
     * pin, both fields get null, which a TextView shows as empty.
     */
    private fun setupDescriptionAndAddress() {
        val defaultText = viewModel.droppedPin.value?.centerPoint?.toCoordinateString()

        binding.description.visibility = View.VISIBLE
        binding.address.visibility = View.VISIBLE

        // The three checks amount to one: the waypoint's address is non-null. The landscape field
        // below repeats the same choice.
        binding.address.text = if (
            viewModel.droppedPin.value != null &&
            viewModel.droppedPin.value?.waypoint != null &&
            viewModel.droppedPin.value?.waypoint?.address != null
        ) {
            viewModel.droppedPin.value?.waypoint?.address
        } else {
            defaultText
        }

        binding.descriptionLandscape.visibility = View.VISIBLE
        binding.addressLandscape.visibility = View.VISIBLE

        binding.addressLandscape.text = if (
            viewModel.droppedPin.value != null &&
            viewModel.droppedPin.value?.waypoint != null &&
            viewModel.droppedPin.value?.waypoint?.address != null
        ) {
            viewModel.droppedPin.value?.waypoint?.address
        } else {
            defaultText
        }
    }

    /**
     * Writes the pin-tip coordinate into the route. START replaces the start, STOP adds a stop,
     * and DESTINATION replaces the end. Navigation mode is passed only for stop and destination.
     */
    internal fun setWaypoint(waypointType: WaypointType) {
        when (waypointType) {
            WaypointType.START -> {
                viewModel.replaceStartWaypoint(getCenterCoordinate())
            }
            WaypointType.STOP -> {
                viewModel.addStopWaypoint(getCenterCoordinate(), isInNavigationMode)
            }
            WaypointType.DESTINATION -> {
                viewModel.replaceEndWaypoint(getCenterCoordinate(), isInNavigationMode)
            }
        }

        // Logged with the pin's source, or DROPPED_PIN when there is no pin.
        MixpanelService.Event.TripPlanner.waypointAdded(
            context,
            viewModel.droppedPin.value?.waypointSource ?: WaypointSource.DROPPED_PIN,
            waypointType
        )

        // close(false) takes the fade path even for a fresh pin, since only a cancel shrinks the
        // image.
        close(false)
    }

    /**
     * With the preview Idle, the top button sets the destination; otherwise it adds a stop.
     * Landscape uses shorter labels. The state is read again at tap time, so the action follows
     * the state when tapped.
     */
    private fun setupTopButton() {
        binding.topButtonText.text = if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle) {
            getString(R.string.set_as_destination)
        } else {
            getString(R.string.add_stop)
        }

        binding.topButtonTextLandscape.text = if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle) {
            getString(R.string.destination)
        } else {
            getString(R.string.add_stop)
        }

        OrientationUtils.setOnBoth(binding.topButtonImage, binding.topButtonImageLandscape) {
            it.setImageDrawable(
                if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle)
                    requireActivity().getDrawable(R.drawable.end_button_icon)
                else requireActivity().getDrawable(R.drawable.stop_button_icon)
            )
        }

        OrientationUtils.setOnBoth(binding.topButton, binding.topButtonLandscape) {
            it.setSafeOnClickListener {
                if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle) {
                    setWaypoint(WaypointType.DESTINATION)
                } else {
                    setWaypoint(WaypointType.STOP)
                }
            }
        }
    }

    /**
     * With the preview Idle, the middle button sets a stop; otherwise it changes the destination.
     * Its icon swaps to match, in the opposite way to the top button.
     */
    private fun setupMiddleButton() {
        binding.middleButtonText.text = if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle) {
            getString(R.string.set_as_stop)
        } else {
            getString(R.string.change_destination)
        }

        binding.middleButtonTextLandscape.text = if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle) {
            getString(R.string.stop)
        } else {
            getString(R.string.destination)
        }

        OrientationUtils.setOnBoth(binding.middleButtonImage, binding.middleButtonImageLandscape) {
            it.setImageDrawable(
                if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle)
                    requireActivity().getDrawable(R.drawable.stop_button_icon)
                else requireActivity().getDrawable(R.drawable.end_button_icon)
            )
        }

        OrientationUtils.setOnBoth(binding.middleButton, binding.middleButtonLandscape) {
            it.setSafeOnClickListener {
                if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle) {
                    setWaypoint(WaypointType.STOP)
                } else {
                    setWaypoint(WaypointType.DESTINATION)
                }
            }
        }
    }

    /**
     * Start-location button. It is hidden entirely in navigation mode and returns before any label
     * or listener is set. The portrait label depends on the preview state, while the landscape
     * label and the icon are fixed.
     */
    private fun setupBottomButton() {
        if (isInNavigationMode) {
            OrientationUtils.setOnBoth(binding.bottomButton, binding.bottomButtonLandscape) {
                it.visibility = View.GONE
            }

            return
        }

        binding.bottomButtonText.text = if (viewModel.routePreviewState.value == TripPlannerManager.RoutePreviewState.Idle) {
            getString(R.string.set_as_start_location)
        } else {
            getString(R.string.change_start_location)
        }

        binding.bottomButtonTextLandscape.text = getString(R.string.start_location)

        OrientationUtils.setOnBoth(binding.bottomButtonImage, binding.bottomButtonImageLandscape) {
            it.setImageDrawable(
                requireActivity().getDrawable(R.drawable.start_button_icon)
            )
        }

        OrientationUtils.setOnBoth(binding.bottomButton, binding.bottomButtonLandscape) {
            it.setSafeOnClickListener {
                setWaypoint(WaypointType.START)
            }
        }
    }

    /**
     * Moves the image between scale 0.5 with alpha 0 and scale 1 with alpha 1 over 200 with an
     * accelerate curve. It shares isCenterImageVisible with fadeAnimateCenterImage, so either
     * helper skips a change the other already made.
     */
    private fun scaleAnimateCenterImage(isVisible: Boolean) {
        if (isCenterImageVisible == isVisible) { return }

        isCenterImageVisible = isVisible

        OrientationUtils.setOnBoth(binding.centerImageContainer, binding.centerImageContainerLandscape) {
            it.animate().scaleX(
                if (isVisible) 1f else .5f
            )
                .scaleY(
                    if (isVisible) 1f else .5f
                )
                .alpha(
                    if (isVisible) 1f else .0f
                )
                .setInterpolator(AccelerateInterpolator())
                .setDuration(200)
        }
    }

    /**
     * Alpha-only animation after an optional start delay, using the animator's default duration
     * unless one is given. When skipped because the state already matches, endCallback is not
     * invoked.
     */
    internal fun fadeAnimateCenterImage(isVisible: Boolean, withStartDelay: Long = 0, duration: Long? = null, endCallback: (() -> Unit)? = null) {
        if (isCenterImageVisible == isVisible) { return }

        isCenterImageVisible = isVisible

        OrientationUtils.setOnBoth(binding.centerImageContainer, binding.centerImageContainerLandscape) {
            it.animate()
                .alpha(
                    if (isVisible) 1f else .0f
                )
                .setInterpolator(AccelerateInterpolator())
                .setStartDelay(withStartDelay)
                .also { animation ->
                    if (duration != null) {
                        animation.duration = duration
                    }
                }
                .withEndAction {
                    // endCallback runs from the end action of the animation started on this view.
                    endCallback?.let { it1 -> it1() }
                }
        }
    }

    /**
     * Hiding slides the message up by its own height while fading over 100; showing returns it to
     * place, opaque, over 200. The height is read at call time, so a view with height 0 only
     * fades.
     */
    internal fun animateHelpMessage(isVisible: Boolean) {
        if (isHelpMessageVisible == isVisible) { return }

        isHelpMessageVisible = isVisible

        OrientationUtils.setOnBoth(binding.helpMessage, binding.helpMessageLandscape) {
            it.animate().translationY(
                if (isVisible) 0f else -it.height.toFloat()
            )
                .alpha(
                    if (isVisible) 1f else .0f
                )
                .setInterpolator(AccelerateInterpolator())
                .setDuration(if (isVisible) 200 else 100)
        }
    }

    /**
     * One-time exit. A cancelled fresh pin shrinks its image, and every other close fades it. The
     * orientation's exit animation then pops the fragment from its end callback. For an undefined
     * orientation, only the image animation runs.
     */
    internal fun close(isCancel: Boolean) {
        if (isClosing) { return }
        isClosing = true

        // Close animation
        if (isCancel && shouldMinimize) {
            scaleAnimateCenterImage(false)
        } else {
            fadeAnimateCenterImage(false)
        }

        // popStack is reached only from the exit animation's end callback, so the fragment stays
        // until the panels have slid out.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                startPortraitEndAnimation {
                    binding.topContainer.visibility = View.GONE

                    activityCommunicator.popStack()
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                startLandscapeEndAnimation {
                    activityCommunicator.popStack()
                }
            }
            else -> { }
        }
    }

    /**
     * Enter sequence: panels slide in first, then the help message appears and the image is scaled
     * in for a fresh pin or faded in for a typed pin.
     */
    private fun setupStartAnimation() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                startPortraitStartAnimation {
                    animateHelpMessage(true)

                    if (viewModel.droppedPin.value?.waypointType == null) {
                        scaleAnimateCenterImage(true)
                    } else {
                        fadeAnimateCenterImage(true)
                    }
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                startLandscapeStartAnimation {
                    animateHelpMessage(true)

                    if (viewModel.droppedPin.value?.waypointType == null) {
                        scaleAnimateCenterImage(true)
                    } else {
                        fadeAnimateCenterImage(true)
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Waits for measurement so the container starts exactly its own height above its place. It is
     * made visible only once the slide starts, and the callback runs after 250.
     */
    private fun startPortraitStartAnimation(onEndCallback: () -> Unit) {
        binding.topContainer.post {
            binding.topContainer.translationY = -binding.topContainer.height.toFloat()

            binding.topContainer.animate().translationY(0f)
                .setDuration(250)
                .withStartAction {
                    binding.topContainer.visibility = View.VISIBLE
                }
                .withEndAction {
                    onEndCallback()
                }
                .start()
        }
    }

    /**
     * Slides the top container up by its height over 250. The callback, which hides it and pops
     * the fragment, runs from the end action.
     */
    private fun startPortraitEndAnimation(onEndCallback: () -> Unit) {

        binding.topContainer.animate().translationY(-binding.topContainer.height.toFloat())
            .setDuration(250)
            .withEndAction {
                onEndCallback()
            }
            .start()

        // Hiding the sheet fires the STATE_HIDDEN callback, which calls close again. That repeat
        // call returns early, since closing has already started.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The top container slides down, and the side panel slides in from its own width to the right.
     * Only the side panel's end action runs the callback.
     */
    private fun startLandscapeStartAnimation(onEndCallback: () -> Unit) {
        // Top container
        binding.topContainerLandscape.visibility = View.INVISIBLE
        binding.topContainerLandscape.post {
            binding.topContainerLandscape.translationY = -binding.topContainerLandscape.height.toFloat()

            binding.topContainerLandscape.animate()
                .translationY(0f)
                .setDuration(250)
                .withStartAction {
                    binding.topContainerLandscape.visibility = View.VISIBLE
                }
                .start()
        }

        // Side panel
        binding.landscapeSidePanel.post {
            // Offsets the panel by its full measured width before animating back to 0.
            binding.landscapeSidePanel.translationX = binding.landscapeSidePanel.width.toFloat()

            binding.landscapeSidePanel.animate()
                .translationX(0f)
                .setDuration(250)
                .withStartAction {
                    binding.landscapeSidePanel.visibility = View.VISIBLE
                }
                .withEndAction {
                    onEndCallback()
                }
                .start()
        }
    }

    /**
     * Reverses the landscape entry: both panels are reset to their resting place, then slid out.
     * The callback, and so popStack, runs at the end of the side panel's slide.
     */
    private fun startLandscapeEndAnimation(onEndCallback: () -> Unit) {
        // Top container
        binding.topContainerLandscape.post {
            binding.topContainerLandscape.translationY = 0f

            binding.topContainerLandscape.animate()
                .translationY(-binding.topContainerLandscape.height.toFloat())
                .setDuration(250)
                .withStartAction {
                    binding.topContainerLandscape.visibility = View.VISIBLE
                }
                .start()
        }

        // Side panel
        binding.landscapeSidePanel.post {
            binding.landscapeSidePanel.translationX = 0f

            binding.landscapeSidePanel.animate()
                .translationX(binding.landscapeSidePanel.width.toFloat())
                .setDuration(250)
                .withStartAction {
                    binding.landscapeSidePanel.visibility = View.VISIBLE
                }
                .withEndAction {
                    onEndCallback()
                }
                .start()
        }

        // The help message starts hiding right away, while the two panel animations wait for their
        // posted blocks.
        animateHelpMessage(false)
    }

    /**
     * Back always closes as a cancel, so a fresh pin shrinks away and the isClosing guard ignores
     * repeated presses.
     */
    override fun onBackPress() {
        close(true)
    }
}
