/*
 * Marks the mediator as changed by setting it true on every call, whatever the count; setValue
 * must run on the main thread.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.MediatorLiveData

private class SearchCountHandler(private val liveData: MediatorLiveData<Boolean>) :
    (Int?) -> Unit {
    override fun invoke(count: Int?) {
        liveData.value = true
    }

}
