/*
 * Callback that receives the place search result the user picked.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.local.PlacesSearchResult

fun interface OnSearchResultSelected {
    fun onSelectedResult(result: PlacesSearchResult)
}
