/*
 * Sets the mediator to true whenever a query arrives, ignoring its text; like any setValue, this
 * must happen on the main thread.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.MediatorLiveData

private class SearchQueryHandler(private val liveData: MediatorLiveData<Boolean>) :
    (String?) -> Unit {
    override fun invoke(query: String?) {
        liveData.value = true
    }

}
