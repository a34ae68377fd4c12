/*
 * Shows the selected map segment in a bottom sheet: the view model's selected segment fills the
 * data-bound layout, its images go into a horizontal list and its distance is written in the
 * user's chosen unit. The close button and taps on the top area move the sheet between collapsed,
 * expanded and hidden. The base class's state hooks swap the close icon and allow image swiping
 * only while the sheet is expanded. A null segment hides the sheet, and hiding clears the
 * selection. While the image list scrolls, sheet dragging is turned off and turned back on 600 ms
 * after scrolling stops.
 */
package se.talrolor.garraro.ui.map

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.WaypointType
import se.talrolor.garraro.data.model.Segment
import se.talrolor.garraro.data.model.WaypointSource
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.data.utils.getSizeInDp
import se.talrolor.garraro.databinding.SegmentBottomSheetBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.common.MapCommunicator

@AndroidEntryPoint
class SegmentBottomSheetFragment : Hilt_SegmentBottomSheetFragment() {
    private lateinit var binding: SegmentBottomSheetBinding
    private val viewModel: SegmentBottomSheetViewModel by viewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Starts false. It is set true by onStateExpanded and false by onStateCollapsed, and the image
     * layout manager reads it, so images can be swiped only while the sheet is expanded.
     */
    private var imageScrollingEnabled = false

    /**
     * Assigned in onAttach only when the host context implements MapCommunicator. Otherwise it
     * stays uninitialised and setupAddStopButton's read throws.
     */
    private lateinit var mapCommunicator: MapCommunicator

    companion object {
        /**
         * Takes no arguments because the segment to show comes from the view model, not from
         * fragment arguments.
         */
        fun newInstance(): SegmentBottomSheetFragment {
            return SegmentBottomSheetFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.segment_bottom_sheet,
                container,
                false,
            )

        // Runs after onAttach in the fragment lifecycle, so mapCommunicator is already set when
        // setupAddStopButton reads it.
        setupUI()

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MapCommunicator) {
            mapCommunicator = context
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the peek height and info layout for the current orientation and collapses the
        // sheet on every start, including a return from the background.
        setupOrientation(resources.configuration.orientation)
        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A pending re-enable is cancelled with the view, so the shared sheet is left draggable.
        bottomSheetBehavior.isDraggable = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    /**
     * Orientation values other than portrait and landscape leave the peek height and both info
     * containers unchanged.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                setPeekHeight(getSizeInDp(requireContext(), 248))
                binding.infoContainer.visibility = View.VISIBLE
                binding.infoContainerLandscape.visibility = View.GONE
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                setPeekHeight(getSizeInDp(requireContext(), 180))
                binding.infoContainer.visibility = View.GONE
                binding.infoContainerLandscape.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The expanded sheet shows the down icon, and the collapsed one below shows the close icon.
     * These match what the close button does in each state.
     */
    override fun onStateExpanded() {
        binding.closeButton.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.modal_down_button),
        )
        imageScrollingEnabled = true
    }

    override fun onStateCollapsed() {
        binding.closeButton.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.modal_close_button),
        )
        imageScrollingEnabled = false
    }

    /**
     * Hiding clears the selection, so the observer in setupContent then sees a null segment.
     */
    override fun onStateHidden() {
        viewModel.clearSelectedSegment()
    }

    private fun setupUI() {
        setupCloseButton()
        setupTopClickListener()
        setupAddStopButton()
        setupContent()
    }

    private fun setupCloseButton() {
        // Collapsed goes to hidden and expanded goes to collapsed. Any other state, such as
        // dragging or settling, leaves the click with no effect.
        binding.closeButton.setSafeOnClickListener {
            val newState =
                when (bottomSheetBehavior.state) {
                    BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_HIDDEN
                    BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                    else -> return@setSafeOnClickListener
                }
            setBottomSheetState(newState)
        }
    }

    /**
     * Toggles between collapsed and expanded and ignores taps in any other state. It never hides
     * the sheet.
     */
    private fun handleTopClick() {
        val newState =
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                else -> return
            }
        setBottomSheetState(newState)
    }

    private fun setupAddStopButton() {
        // While tracking or following a route line, the button is removed and gets no listener.
        if (mapCommunicator.getIsInTrackingOrFollowRouteLine()) {
            binding.addStopButton.visibility = View.GONE
            return
        }
        binding.addStopButton.setSafeOnClickListener {
            MixpanelService.Event.TripPlanner.waypointAdded(
                context,
                WaypointSource.SEGMENT,
                WaypointType.STOP,
            )
            // Logs the event first, then adds the stop and hides the sheet, which in turn clears
            // the selected segment through onStateHidden.
            viewModel.addSegmentCenterAsStop()
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    private fun setupTopClickListener() {
        binding.topContainer.setSafeOnClickListener { handleTopClick() }
        binding.segmentType.setSafeOnClickListener { handleTopClick() }
        binding.infoContainer.setSafeOnClickListener { handleTopClick() }
        binding.infoContainerLandscape.setSafeOnClickListener { handleTopClick() }
    }

    private fun setupContent() {
        // Bound to the view lifecycle, so a recreated view gets a new observer and a destroyed one
        // stops receiving updates.
        viewModel.selectedSegment.observe(viewLifecycleOwner) { segment ->
            if (segment == null) {
                setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                return@observe
            }
            binding.segment = segment
            setupImagesAdapter(segment)
            setupDistanceUnitValue(segment)
        }
    }

    private fun setupDistanceUnitValue(segment: Segment) {
        val distanceUnitType =
            currentUserViewModel.getDistanceUnit()
        // Rounds to a whole number with Locale.US and no grouping. For example, a converted value
        // of 1234.6 gives "1235" followed by a space and the unit label.
        val distanceUnitText =
            String.format(
                Locale.US,
                "%.0f",
                distanceUnitType.convertLengthUnit(segment.distanceInMeters.toDouble()),
            ) + " " + getString(distanceUnitType.getPresentableDistanceUnit())

        binding.distanceValue.text = distanceUnitText
        binding.distanceValueLandscape.text = distanceUnitText
    }

    private fun setupImagesAdapter(segment: Segment) {
        // A new adapter and layout manager are built for each segment the observer delivers.
        val adapter =
            RoundedImageViewAdapter(
                images = segment.images,
                imageHeight = getSizeInDp(requireContext(), 273),
            )
        binding.imagePager.adapter = adapter
        binding.imagePager.layoutManager =
            object : LinearLayoutManager(requireActivity(), HORIZONTAL, false) {
                // Horizontal swiping follows imageScrollingEnabled at the moment it is checked, so
                // collapsing the sheet blocks swiping right away.
                override fun canScrollHorizontally() = imageScrollingEnabled

                override fun canScrollVertically() = false
            }

        // Local to this call and captured by the listener below, so the delayed re-enable belongs
        // to this list's scrolling.
        var scrollListenerJob: Job? = null

        // Sheet dragging is blocked while the images scroll and re-enabled shortly after scrolling stops
        binding.imagePager.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)

                    when (newState) {
                        // Dragging and settling both cancel a pending re-enable. Without this, a
                        // delay started by an earlier idle could make the sheet draggable in the
                        // middle of a scroll.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            scrollListenerJob?.cancel()
                            bottomSheetBehavior.isDraggable = false
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            scrollListenerJob?.cancel()
                            bottomSheetBehavior.isDraggable = false
                        }

                        // Launched in the view lifecycle scope, so the 600 ms delay is cancelled
                        // if the view is destroyed. A new scroll before the delay ends also
                        // cancels it.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            scrollListenerJob =
                                viewLifecycleOwner.lifecycleScope.launch {
                                    delay(600)
                                    bottomSheetBehavior.isDraggable = true
                                }
                        }
                    }
                }
            },
        )
    }
}
