/*
 * Shows live place search results as a list inside a RoutesListFragment, sharing that parent's
 * RoutesListViewModel. When the view is created, it inflates the layout, takes the selection
 * listener from the parent and starts observing searchResults. Each emission replaces the list's
 * adapter with a new one built from those results.
 */
package se.talrolor.garraro.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import se.talrolor.garraro.databinding.FragmentPlacessearchresultListBinding

class PlacesSearchResultFragment : Fragment() {
    private lateinit var listener: OnSearchResultSelected
    private lateinit var binding: FragmentPlacessearchresultListBinding
    private lateinit var routesListViewModel: RoutesListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentPlacessearchresultListBinding.inflate(inflater, container, false)

        // The cast throws if this fragment is hosted by anything other than a RoutesListFragment.
        listener = (parentFragment as RoutesListFragment).getOnSearchResultListener()

        // Shares the view model with the parent routes list
        routesListViewModel =
            ViewModelProvider(requireParentFragment())[RoutesListViewModel::class.java]

        // Observing with viewLifecycleOwner ties updates to the view's lifetime. Each new result
        // list gets a fresh adapter rather than updating the old one.
        routesListViewModel.searchResults.observe(viewLifecycleOwner) { results ->
            binding.list.adapter =
                PlacesSearchResultRecyclerViewAdapter(results, listener)
        }

        return this.binding.root
    }

    companion object {
        fun newInstance() = PlacesSearchResultFragment()
    }
}
