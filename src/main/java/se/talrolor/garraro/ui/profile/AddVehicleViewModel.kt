package se.talrolor.garraro.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.MCModel

class AddVehicleViewModel : ViewModel() {

    // Values for editing a vehicle. Null if a new vehicle is created.
    private var vehicleModel: MCModel? = null
    fun getVehicleModel() = vehicleModel

    /**
     * Fields start empty rather than null so the comparison with an absent model holds from the
     * start.
     */
    private val _brand = MutableLiveData<String>().apply { value = "" }
    private val _model = MutableLiveData<String>().apply { value = "" }
    private val _year = MutableLiveData<String>().apply { value = "" }
    private val _cc = MutableLiveData<String>().apply { value = "" }
    private val _mileage = MutableLiveData<String>().apply { value = "" }
    private val _hasImage = MutableLiveData<Boolean>().apply { value = false }

    private val _hasImageChanged = MutableLiveData<Boolean>().apply { value = false }

    var brand: LiveData<String> = _brand
    var model: LiveData<String> = _model
    var year: LiveData<String> = _year
    var cc: LiveData<String> = _cc
    var mileage: LiveData<String> = _mileage
    var hasImage: LiveData<Boolean> = _hasImage
    /**
     * Starts false and only turns true after a posted edit differs from the loaded values.
     */
    val hasValuesChanged = MediatorLiveData<Boolean>().apply { value = false }

    init {
        setupValuesChanged()
    }

    fun isEditing(): Boolean
        = vehicleModel != null

    /**
     * Fill the text fields with the provided vehicle values.
     *
     * Nothing is changed when no vehicle is provided.
     *
     * @param vehicle The vehicle values as a [MCModel].
     */
    fun setupVehicleModel(vehicle: MCModel?) {
        if (vehicle != null) {
            vehicleModel = vehicle
            // postValue delivers on the main thread later, so the fields and hasValuesChanged are
            // not updated at the moment this returns.
            _brand.postValue(vehicle.brand)
            _model.postValue(vehicle.model)
            _year.postValue(vehicle.modelYear.toString())
            _cc.postValue(vehicle.cc.toString())
            _mileage.postValue(vehicle.mileage.toString())
            _hasImage.postValue(vehicle.hasImage)
        }
    }

    /**
     * Should be called when the current vehicle needs to be deleted.
     */
    fun deleteVehicle() {
        // Does nothing when there is no vehicle or it has no id.
        vehicleModel?.vehicleId?.let { FirestoreManager.deleteMc(it) }
    }

    fun resetModel() {
        // Clears the loaded vehicle and returns every field to its empty starting value.
        vehicleModel = null
        _brand.postValue("")
        _model.postValue("")
        _year.postValue("")
        _cc.postValue("")
        _mileage.postValue("")
        _hasImage.postValue(false)
        _hasImageChanged.postValue(false)
    }

    fun updateBrand(value: String) {
        _brand.postValue(value)
    }

    fun updateModel(value: String) {
        _model.postValue(value)
    }

    fun updateYear(value: String) {
        _year.postValue(value)
    }

    fun updateCC(value: String) {
        _cc.postValue(value)
    }

    fun updateMileage(value: String) {
        _mileage.postValue(value)
    }

    fun hasVehicleImage(): Boolean {
        return vehicleModel?.hasImage ?: false
    }

    fun setHasImageChanged() {
        _hasImageChanged.postValue(true)
    }

    fun getVehicleId(): String? {
        return vehicleModel?.vehicleId
    }

    /**
     * Add the MediatorLiveData source to update the value on changes.
     */
    private fun setupValuesChanged() {
        // Every field feeds the same check, so any edit recomputes the whole comparison rather
        // than tracking one field.
        hasValuesChanged.addSource(brand) {
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(model) {
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(year) {
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(cc) {
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(mileage) {
            hasValuesChanged.postValue(hasValueChanged())
        }
        // The image flag is watched through _hasImageChanged, not hasImage, so loading a vehicle's
        // image state alone never counts as a change.
        hasValuesChanged.addSource(_hasImageChanged) {
            hasValuesChanged.postValue(hasValueChanged())
        }
    }

    /**
     * Check if the current values differ from the saved model values.
     *
     * @return True if a value differs, otherwise false.
     */
    fun hasValueChanged(): Boolean {
        // Empty strings stand in for a missing model, so a new vehicle with untouched fields
        // reports no change. Numbers are compared as their string form, e.g. a model year of 2015
        // matches the field text "2015".
        return brand.value != (vehicleModel?.brand ?: "")
                || model.value != (vehicleModel?.model ?: "")
                || year.value != (vehicleModel?.modelYear ?: "").toString()
                || cc.value != (vehicleModel?.cc ?: "").toString()
                || mileage.value != (vehicleModel?.mileage ?: "").toString()
                || _hasImageChanged.value == true
    }
}
