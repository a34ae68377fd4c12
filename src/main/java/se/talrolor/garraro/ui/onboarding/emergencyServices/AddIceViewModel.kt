/*
 * Holds the form state for adding or editing one ICE contact: the name and phone number as state
 * flows, a phone validity flag set by the caller, and the contact model in LiveData. The validity
 * flag and the name combine into a flow that is true only when the number was reported valid and
 * the name is non-empty. setIce loads an existing contact into the fields, and getIceForSaving
 * copies the held model with the current name and number.
 */
package se.talrolor.garraro.ui.onboarding.emergencyServices

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import se.talrolor.garraro.data.model.IceModel

class AddIceViewModel: ViewModel() {
    private val _iceModel = MutableLiveData<IceModel>()

    var iceModel: MutableLiveData<IceModel> = _iceModel

    private var _phoneNumberIsValid = MutableStateFlow(false)
    var phoneNumberIsValid = _phoneNumberIsValid.asStateFlow()

    private val _phoneNumber = MutableStateFlow("")
    private val phoneNumber = _phoneNumber.asStateFlow()

    private val _name = MutableStateFlow("")
    private val name = _name.asStateFlow()

    private val isDataCorrect = phoneNumberIsValid.combine(name) { phoneNumberIsValid: Boolean, name: String ->
        phoneNumberIsValid && name.isNotEmpty()
    }

    fun isDataCorrect(): Flow<Boolean> = isDataCorrect


    private val showErrorState = mutableStateOf(false)

    private fun setShowError(value: Boolean){ this.showErrorState.value = value }
    fun getShowError(): Boolean{ return this.showErrorState.value }

    fun toggleShowError(){
        setShowError(true)
    }

    /**
     * Starts with an empty model, so getIceForSaving returns a copy rather than null even before
     * setIce is called.
     */
    init {
        _iceModel.value = IceModel()
    }

    fun setName(name: String){
        this._name.update { name }
    }

    fun setPhoneNumberIsValid(boolean: Boolean){
        this._phoneNumberIsValid.update { boolean }
    }

    fun setPhone(phone: String){

        this._phoneNumber.update { phone }
    }

    /**
     * Leaves the validity flag untouched, so it still reflects the last setPhoneNumberIsValid
     * call.
     */
    fun setIce(ice: IceModel){
        this._name.update { ice.name }
        this._phoneNumber.update { ice.phoneNumber }
        this._iceModel.value = ice
    }

    fun getIceForSaving(): IceModel?{
        val currentIce = this.iceModel.value

        return currentIce?.copy(name = this.name.value, phoneNumber = this.phoneNumber.value)
    }

    fun getPhoneNumber(): StateFlow<String>{
        return this.phoneNumber
    }

    fun getName(): StateFlow<String>{
        return this.name
    }
}
