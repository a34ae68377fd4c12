/*
 * Holds one Boolean LiveData that starts as true; shouldHideAddMore posts its argument, so the
 * change can come from any thread and reaches observers later on the main thread.
 */
package se.talrolor.garraro.ui.onboarding.emergencyServices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class IcecontactsViewModel : ViewModel() {

    private val _addMoreVisibility = MutableLiveData<Boolean>().apply {
        value = true
    }

    val addMoreVisibility = _addMoreVisibility

    fun shouldHideAddMore(shouldHide: Boolean) {
        addMoreVisibility.postValue(shouldHide)
    }


}
