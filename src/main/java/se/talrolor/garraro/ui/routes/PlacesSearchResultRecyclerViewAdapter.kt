/*
 * Adapter for a list that shows either saved recent searches or live place search results, never
 * both at once. When previousSearches is non-empty, it supplies every row, each row shows a delete
 * button, and clicks go to recentSearchResultHandler. Otherwise rows come from searchResults, the
 * delete button is hidden, and clicks go to onSelectedListener.
 */
package se.talrolor.garraro.ui.routes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.data.local.PlacesSearchResult
import se.talrolor.garraro.data.model.RecentSearchResult
import se.talrolor.garraro.databinding.FragmentPlacessearchresultBinding

class PlacesSearchResultRecyclerViewAdapter(
    private val searchResults: ArrayList<PlacesSearchResult>,
    private val onSelectedListener: OnSearchResultSelected,
    private val previousSearches: List<RecentSearchResult> = emptyList(),
    private val recentSearchResultHandler: RecentSearchResultHandler? = null,
) : RecyclerView.Adapter<PlacesSearchResultRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            FragmentPlacessearchresultBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Previous searches take precedence over live search results
        if (previousSearches.isNotEmpty()) {
            val searchResult = previousSearches[position]

            holder.deleteSearchButton.visibility = View.VISIBLE
            holder.name.text = searchResult.name

            // When no handler is given, recent-search rows get no click listeners from this
            // method.
            recentSearchResultHandler?.let {
                holder.container.setOnClickListener {
                    recentSearchResultHandler.onPreviousSearchSelected(searchResult)
                }

                holder.deleteSearchButton.setOnClickListener {
                    recentSearchResultHandler.onPreviousSearchDeleted(searchResult)
                    // Disabling the button stops further taps on this row from reporting the same
                    // deletion again.
                    it.isEnabled = false
                }
            }
        } else {
            val searchResult = searchResults[position]

            with(holder) {
                // A recycled row may have shown the delete button for a recent search, so its
                // visibility is set on both branches.
                deleteSearchButton.visibility = View.GONE
                name.text = searchResult.name
                container.setOnClickListener {
                    onSelectedListener.onSelectedResult(searchResult)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (previousSearches.isNotEmpty()) {
            previousSearches.size
        } else {
            searchResults.size
        }
    }


    /**
     * Keeps references to the row's name text, delete button and clickable container for
     * onBindViewHolder to fill in.
     */
    inner class ViewHolder(binding: FragmentPlacessearchresultBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val name: TextView = binding.name

        val deleteSearchButton: ImageButton = binding.deleteSearchButton

        val container: LinearLayout = binding.container
    }
}
