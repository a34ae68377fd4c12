/*
 * Shows a route filter screen whose controls read from and write to a FilterRoutesViewModel held
 * at activity scope, so the choices remain after the screen is popped. onCreateView inflates the
 * binding, then each setup step adds listeners that push user actions into the view model and
 * observers that redraw views from its LiveData. Sort items and sceneries get a fresh adapter each
 * time their LiveData changes. Distance labels use the profile's distance unit, or kilometres when
 * no profile is loaded, and the close, accept and clear buttons all leave through
 * MainActivity.popStack.
 */
package se.talrolor.garraro.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.innovattic.rangeseekbar.RangeSeekBar
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.local.FilterItem
import se.talrolor.garraro.data.local.FilterMode
import se.talrolor.garraro.data.local.SceneryItem
import se.talrolor.garraro.data.local.getSceneries
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.EventScreen
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.getPresentableDistanceUnit
import se.talrolor.garraro.databinding.FilterRoutesFragmentBinding
import se.talrolor.garraro.ui.common.CurrentUserViewModel
import se.talrolor.garraro.ui.main.MainActivity

class FilterRoutesFragment : Fragment() {

    companion object {
        fun newInstance() = FilterRoutesFragment()
    }

    private val filterRoutesViewModel: FilterRoutesViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    private lateinit var binding: FilterRoutesFragmentBinding

    private lateinit var mainActivity: MainActivity

    private lateinit var sceneryAdapter: SceneryAdapter

    /**
     * Tapping cycles the mode: NONE and ASCENDING go to DESCENDING, and DESCENDING goes to
     * ASCENDING, so taps alone never return an item to NONE. The item is changed in place before
     * it is handed to the view model.
     */
    private val filterItemClicked =
        object: OnClickFilterItem {
            override fun clickedFilterItem(filterItem: FilterItem) {
                val newFilterMode =
                    when(filterItem.filterMode) {
                        FilterMode.DESCENDING -> FilterMode.ASCENDING
                        FilterMode.ASCENDING -> FilterMode.DESCENDING
                        FilterMode.NONE -> FilterMode.DESCENDING
                    }
                filterItem.filterMode = newFilterMode
                filterRoutesViewModel.updateFilterItem(filterItem)
            }
        }

    /**
     * Only toggles the choice; the grid is redrawn by the chosenSceneryFilters observer in
     * setupSceneryGrid.
     */
    private val sceneryClicked =
        object : OnClickScenery {
            override fun onClick(sceneryItem: SceneryItem) {
                filterRoutesViewModel.toggleScenery(sceneryItem)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.filter_routes_fragment, container, false)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        this.mainActivity = requireActivity() as MainActivity

        setupFilterItems()
        setupSceneryGrid()
        setupAcceptButton()
        setupClearButton()
        setupDistanceSlider()
        setupCloseButton()
        setupRoutesWithinButtons()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.FILTER_ROUTES)
        EventService.setScreenName(EventScreen.filterRouteScreen)
    }

    private fun setupRoutesWithinButtons() {
        // The unit is read once from the current value and not observed, so the labels keep the
        // unit found when the view was created.
        val currentDistanceUnit =
            currentUserViewModel.currentUserProfile.value?.realDistanceUnit ?: DistanceUnit.KILOMETER
        val distanceText =
            getString(currentDistanceUnit.getPresentableDistanceUnit())

        // textOn and textOff are given the same text, so a label does not change when its button
        // is checked or unchecked.
        binding.smallDistanceButton.textOn = "< 10 $distanceText"
        binding.mediumDistanceButton.textOn = "< 100 $distanceText"
        binding.largeDistanceButton.textOn = "< 1000 $distanceText"

        binding.smallDistanceButton.textOff = "< 10 $distanceText"
        binding.mediumDistanceButton.textOff = "< 100 $distanceText"
        binding.largeDistanceButton.textOff = "< 1000 $distanceText"

        // A smaller distance maps to a larger step: 4 for under 10, 3 for under 100 and 2 for
        // under 1000.
        binding.smallDistanceButton.setOnClickListener {
            filterRoutesViewModel.updateRoutesWithin(4)
        }
        binding.mediumDistanceButton.setOnClickListener {
            filterRoutesViewModel.updateRoutesWithin(3)
        }
        binding.largeDistanceButton.setOnClickListener {
            filterRoutesViewModel.updateRoutesWithin(2)
        }

        // For steps 2 to 4, exactly one button is checked; any other value leaves all three
        // unchecked.
        filterRoutesViewModel.routesWithin.observe(viewLifecycleOwner) { routesWithinStep ->
            binding.smallDistanceButton.isChecked = routesWithinStep == 4
            binding.mediumDistanceButton.isChecked = routesWithinStep == 3
            binding.largeDistanceButton.isChecked = routesWithinStep == 2
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            mainActivity.popStack()
        }
    }

    private fun setFilterItems() {
        // Builds a new adapter from a snapshot of getCurrentFilters on every call, rather than
        // updating the existing one.
        val filterItemListAdapter = FilterItemsAdapter(
            requireActivity(),
            filterRoutesViewModel.getCurrentFilters(),
            filterItemClicked
        )
        binding.filterButtonContainer.adapter = filterItemListAdapter
    }

    private fun setupFilterItems() {
        setFilterItems()
        // The emitted value is ignored; setFilterItems reads the filters again from the view
        // model.
        filterRoutesViewModel.filterItems.observe(viewLifecycleOwner) {
            setFilterItems()
        }
    }

    private fun setSceneryGrid() {
        // The field is replaced each time the chosen sceneries change.
        sceneryAdapter = SceneryAdapter(
            requireActivity(),
            getSceneries(),
            filterRoutesViewModel.getChosenSceneryStrings(),
            sceneryClicked
        )
        binding.sceneryGrid.adapter = sceneryAdapter
    }

    private fun setupSceneryGrid() {
        // In a horizontal GridLayoutManager the span count is the number of rows, so sceneries are
        // laid out in two rows that scroll sideways.
        binding.sceneryGrid.layoutManager = GridLayoutManager(requireActivity(), 2, LinearLayoutManager.HORIZONTAL, false)
        setSceneryGrid()

        filterRoutesViewModel.chosenSceneryFilters.observe(viewLifecycleOwner) {
            setSceneryGrid()
        }
    }

    private fun setupDistanceSlider() {
        val currentDistanceUnit =
            currentUserViewModel.currentUserProfile.value?.realDistanceUnit ?: DistanceUnit.KILOMETER
        val distanceText =
            getString(currentDistanceUnit.getPresentableDistanceUnit())

        // The max is set before the listener and the observers, so thumb values pushed from the
        // view model fall within the slider's range.
        binding.distanceSlider.setMax(filterRoutesViewModel.maxDistance)
        binding.distanceSlider.setSeekBarChangeListener(object : RangeSeekBar.SeekBarChangeListener {
            override fun onStartedSeeking() {}

            // The listener also fires for the thumb moves made by the observers below, so each
            // observer push re-enters here and writes both bounds back to the view model. The
            // bounds written are the values reported on this call, with the min clamped to the
            // same value the thumb is moved to.
            override fun onValueChanged(minThumbValue: Int, maxThumbValue: Int) {
                // Keep the min thumb at least 60 below the max thumb
                if (minThumbValue >= maxThumbValue - 60) {
                    binding.distanceSlider.setMinThumbValue(maxThumbValue - 60)
                }
                // Example: with the max thumb at 200 and the min thumb at 170, 170 >= 140, so the
                // thumb moves to 140 and 140 is stored. With the min thumb at 100, the thumb stays
                // put and 100 is stored.
                filterRoutesViewModel.updateMinDistance(minOf(minThumbValue, maxThumbValue - 60))
                filterRoutesViewModel.updateMaxDistance(maxThumbValue)
            }

            // updateDistanceDone runs only when the drag ends, while the bounds above are written
            // on every move.
            override fun onStoppedSeeking() {
                filterRoutesViewModel.updateDistanceDone()
            }
        })

        val minDistance = filterRoutesViewModel.minDistanceFilter
        minDistance.observe(viewLifecycleOwner) {
            // The label is set before the thumb moves because moving the thumb fires
            // onValueChanged, which can write a clamped value back.
            binding.minDistanceText.text = "$it $distanceText"
            binding.distanceSlider.setMinThumbValue(it)
        }

        val maxDistance = filterRoutesViewModel.maxDistanceFilter
        maxDistance.observe(viewLifecycleOwner) {
            binding.maxDistanceText.text = "$it $distanceText"
            binding.distanceSlider.setMaxThumbValue(it)
        }
    }

    private fun setupAcceptButton() {
        binding.acceptButton.apply {
            setTitle(getString(R.string.to_filter))
            // Accepting only pops the screen, because every control has already written its value
            // to the view model.
            setOnClick {
                mainActivity.popStack()
            }
        }
    }

    private fun setupClearButton() {
        binding.clearButton.apply {
            setSafeOnClickListener {
                // Filters are cleared before the pop so the shared view model is reset when the
                // previous screen reads it.
                filterRoutesViewModel.clearAllFilters()
                mainActivity.popStack()
            }
        }
    }

}
