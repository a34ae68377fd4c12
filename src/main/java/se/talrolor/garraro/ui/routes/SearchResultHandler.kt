/*
 * Reacts to a chosen places result, including null, by setting the mediator true. It never
 * inspects the result, and it must be called on the main thread.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.MediatorLiveData
import se.talrolor.garraro.data.local.PlacesSearchResult

private class SearchResultHandler(private val liveData: MediatorLiveData<Boolean>) :
    (PlacesSearchResult?) -> Unit {
    override fun invoke(result: PlacesSearchResult?) {
        liveData.value = true
    }

}
