/*
 * Callback for choosing or deleting a recent search result entry.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.model.RecentSearchResult

interface RecentSearchResultHandler {
    fun onPreviousSearchSelected(recentSearch: RecentSearchResult)

    fun onPreviousSearchDeleted(recentSearch: RecentSearchResult)
}
