/*
 * Hosts the map screen's child fragments. Each view creation shows a new MapFragment, and once per
 * instance the activity's preview-route event is hooked to swap in a PreviewRouteFragment. Back
 * presses are intercepted whenever another child is showing and are routed to that child's own
 * back handling, with nested child fragments popped first.
 */
package se.talrolor.garraro.ui.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.MapRootFragmentBinding
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.main.MainViewModel
import se.talrolor.garraro.ui.planroute.PlanRouteFragment
import se.talrolor.garraro.ui.planroute.PreviewRouteFragment
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorFragment

class MapRootFragment : RootFragment(R.id.map_view) {
    private lateinit var binding: MapRootFragmentBinding
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var viewModel: MainViewModel
    private var previewRouteListenerAdded = false

    companion object {
        fun newInstance() = MapRootFragment()
        const val INDEX = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoped to the activity, so this is the same MainViewModel instance that other fragments
        // of the activity receive.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.map_root_fragment, container, false)

        // The host activity must implement MapCommunicator; the cast throws otherwise.
        mapCommunicator = activity as MapCommunicator
        // Registered once per fragment instance, so view recreation does not add another
        // listener to the activity.
        if (!previewRouteListenerAdded) {
            previewRouteListenerAdded = true
            mapCommunicator.addPreviewRouteListener {
                replace(PreviewRouteFragment(), R.animator.none, R.animator.none)
            }
        }
        // A new MapFragment is passed to replace on every view creation, including after the view
        // is recreated.
        replace(MapFragment())

        return binding.root
    }


    /**
     * True for any showing child other than a MapFragment, and also when no child is showing,
     * because null is not a MapFragment.
     */
    override fun shouldInterceptOnBackPressed(): Boolean =
        getShowingFragment() !is MapFragment

    override fun onBackPressed(): Boolean {
        when (getShowingFragment()) {
            // Check if the fragment needs to go back in child manager first
            is PlanRouteFragment -> {
                // A PlanRouteFragment that holds its own child fragments pops its child back stack
                // first; only when it has none does the planner itself go back.
                if (getShowingFragment()!!.childFragmentManager.fragments.size > 0) {
                    getShowingFragment()!!.childFragmentManager.popBackStack()
                } else {
                    (getShowingFragment()!! as PlanRouteFragment).goBack()
                }
            }

            is RoundTripGeneratorFragment -> {
                // Same order as for route planning: nested children are popped first, then the
                // generator goes back.
                if (getShowingFragment()!!.childFragmentManager.fragments.size > 0) {
                    getShowingFragment()!!.childFragmentManager.popBackStack()
                } else {
                    (getShowingFragment()!! as RoundTripGeneratorFragment).goBack()
                }
            }

            is PreviewRouteFragment -> (getShowingFragment()!! as PreviewRouteFragment).deleteRoute()
            is SearchPlaceFragment -> (getShowingFragment()!! as SearchPlaceFragment).onClosePressed()
        }
        // Returns false regardless of which child handled the press; any other child type falls
        // through the when with no action.
        return false
    }

}
