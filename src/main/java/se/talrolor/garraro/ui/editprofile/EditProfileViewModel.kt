/*
 * Holds the first name being edited as LiveData that starts empty; setFirstName posts each new
 * value, which reaches observers on the main thread.
 */
package se.talrolor.garraro.ui.editprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EditProfileViewModel : ViewModel() {

    private var _firstName = MutableLiveData<String>().apply { value = "" }

    val firstName: MutableLiveData<String> = _firstName

    fun setFirstName(name: String) {
        _firstName.postValue(name)
    }

}
