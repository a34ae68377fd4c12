/*
 * Callback for a places search, which receives either the list of results or the cause of the
 * failure.
 */
package se.talrolor.garraro.data.utils

import java.util.ArrayList

import se.talrolor.garraro.data.local.PlacesSearchResult

interface OnGetSearchResult {
    fun onSuccess(results: ArrayList<PlacesSearchResult>)
    fun onFailure(t: Throwable)
}
