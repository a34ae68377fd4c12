/*
 * Holds an SOS alarm contact that a form edits. Each setter changes the held SosAlarmModel in
 * place and reassigns it to the same LiveData, so observers and isDataCorrect run again. A
 * separate flag holds phone validity. Field errors stay hidden until toggleTextFieldErrors is
 * called. Saving passes the current model to FirestoreManager.
 */
package se.talrolor.garraro.ui.sos

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.SosAlarmModel

class SosViewModel: ViewModel() {

    private val _sosAlarmContact = MutableLiveData(SosAlarmModel("", "", ""))
    val sosAlarmContact: MutableLiveData<SosAlarmModel> = _sosAlarmContact

    private val _phoneNumberIsValid = MutableLiveData<Boolean>(false)
    var phoneNumberIsValid: MutableLiveData<Boolean> = _phoneNumberIsValid

    var showTextFieldErrors by mutableStateOf(false)
        private set

    fun toggleTextFieldErrors() {
        showTextFieldErrors = true
    }

    val isDataCorrect = MediatorLiveData<Boolean>().apply {
        value = false

        // This only runs when the contact LiveData is assigned, and it reads the validity flag as
        // it is at that moment, so calling setPhoneNumberIsValid on its own does not change this
        // result.
        addSource(_sosAlarmContact) {
            value = _sosAlarmContact.value?.let {
                val en = it.firstName?.isBlank()
                // The result is true only when both names are non-null and non-blank and the flag
                // is true. For example, with firstName "Anna" and lastName null, isBlank() gives
                // null, null != false is true, and the result is false.
                return@let !(en != false || it.lastName?.isBlank() != false
                    || _phoneNumberIsValid.value == null || _phoneNumberIsValid.value == false)
            } ?: false
        }
    }

    fun setFirstName(value: String) {
        // Reassigning the mutated instance is what notifies observers; if no value is held, null
        // is stored.
        _sosAlarmContact.value = _sosAlarmContact.value?.apply {
            this.firstName = value
        }
    }

    fun setLastName(value: String) {
        _sosAlarmContact.value = _sosAlarmContact.value?.apply {
            this.lastName = value
        }
    }

    fun setPhoneNumberIsValid(isValid: Boolean) {
        _phoneNumberIsValid.value = isValid
    }

    fun setPhone(value: String) {
        _sosAlarmContact.value = sosAlarmContact.value?.apply {
            this.phoneNumber = value
        }
    }

    fun setActive(value: Boolean) {
        _sosAlarmContact.value = sosAlarmContact.value?.apply {
            this.isActive = value
        }
    }

    fun setInitialSosModel(model: SosAlarmModel?) {
        model?.let {
            _sosAlarmContact.value = it.copy() // сбрасываем в копию, чтобы предотвратить изменения в экземпляре
        }
    }

    fun saveSosAlarmContact(completion: (Boolean) -> Unit) {
        // If no contact is held, completion is never called.
        _sosAlarmContact.value?.let { FirestoreManager.saveSosModel(it, completion) }
    }
}
