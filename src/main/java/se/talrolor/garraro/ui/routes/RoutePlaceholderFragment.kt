/*
 * Placeholder screen for a route list that has no routes. newInstance stores the query type and a
 * minimized flag in the arguments, and onCreate reads them back. onCreateView inflates the
 * data-bound layout and observes the active-filter count from the activity-scoped
 * FilterRoutesViewModel for as long as the view lives. That count decides which heading and
 * subtext appear. The host context must implement OnFragmentInteractionListener, which is checked
 * on attach, and the reference is dropped on detach.
 */
package se.talrolor.garraro.ui.routes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.databinding.RoutePlaceholderBinding

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val ROUTES_QUERY = "ROUTES_QUERY"
private const val MINIMIZED = "MINIMIZED"

/**
 * A fragment shown in place of a route list when there are no routes to display.
 */
class RoutePlaceholderFragment : Fragment() {

    private lateinit var binding: RoutePlaceholderBinding
    private var listener: OnFragmentInteractionListener? = null
    private var minimized = false
    private var routesQuery: RoutesQuery = RoutesQuery.DISCOVER

    /**
     * Any fragment of the same activity using activityViewModels receives this same instance.
     */
    private val filterRoutesViewModel: FilterRoutesViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast means a missing or mistyped value falls back to DISCOVER, and an
            // absent MINIMIZED reads as false.
            val t = it.getSerializable(ROUTES_QUERY) as? RoutesQuery
            routesQuery = t ?: RoutesQuery.DISCOVER
            minimized = it.getBoolean(MINIMIZED)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.route_placeholder, container, false)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        filterRoutesViewModel.mediatorActiveFilters.observe(viewLifecycleOwner) { filterNr ->
            if (routesQuery == RoutesQuery.DISCOVER && filterNr > 0) {
                binding.run {
                    mainText.text = getString(R.string.No_results)
                    subText.text = getString(R.string.no_route_that_match_your_filter)
                }
            }
            else {
                binding.run {
                    mainText.text = getString(R.string.First_in_area)
                    subText.text = getString(R.string.Share_routes)
                }
            }
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a RuntimeException as soon as the fragment attaches to a host that does not
        // implement the interface.
        listener = if (context is OnFragmentInteractionListener) context else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction()
        fun popStack()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment RoutePlaceholderFragment.
         */
        fun newInstance(routesQuery: RoutesQuery, minimized: Boolean = false) =
                RoutePlaceholderFragment().apply {
                    // Kept in the arguments Bundle, which the framework restores when the fragment
                    // is recreated.
                    arguments = Bundle().apply {
                        putSerializable(ROUTES_QUERY, routesQuery)
                        putBoolean(MINIMIZED, minimized)
                    }
                }
    }
}
