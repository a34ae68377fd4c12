/*
 * Holds the form state for adding or editing a part and reports whether the form differs from the
 * loaded part. Private MutableLiveData fields hold brand, model, year, category, linked vehicle
 * and an image flag, and read-only LiveData views expose them. setupPartModel loads an existing
 * part as the baseline, and resetModel clears it for a new part. Every update goes through
 * postValue, and the hasValuesChanged mediator recomputes after each source emits.
 */
package se.talrolor.garraro.ui.onboarding.mc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.ui.profile.PartCategoryType

class AddPartViewModel : ViewModel() {

    /**
     * The baseline for change detection; when null, the form is creating a new part rather than
     * editing one.
     */
    var partModel: PartModel? = null

    private val _brand = MutableLiveData<String>().apply { value = "" }

    private val _model = MutableLiveData<String>().apply { value = "" }

    private val _modelYear = MutableLiveData<String>().apply { value = "" }

    private val _category = MutableLiveData<PartCategoryType?>().apply { value = null }

    private val _connectedToVehicleId = MutableLiveData<String>().apply { value = "" }

    private val _hasImageChanged = MutableLiveData<Boolean>().apply { value = false }

    var partCategory: LiveData<PartCategoryType?> = _category

    var brand: LiveData<String> = _brand
    var model: LiveData<String> = _model
    var modelYear: LiveData<String> = _modelYear
    var connectedToVehicleId: LiveData<String> = _connectedToVehicleId

    val hasValuesChanged = MediatorLiveData<Boolean>().apply { value = false }

    init {
        setupValuesChanged()
    }

    /**
     * A null part is ignored, so the previous baseline and field values stay as they were.
     */
    fun setupPartModel(part: PartModel?) {
        if (part == null) return
        // Set directly, while the field values below arrive later through postValue, so
        // hasValueChanged can compare against the new baseline before all of them have landed.
        this.partModel = part

        _category.postValue(part.partCategory)
        _brand.postValue(part.brand)
        _model.postValue(part.model)
        // Stored as a string so it compares equal to the same toString form that hasValueChanged
        // uses.
        _modelYear.postValue(part.modelYear.toString())
        _connectedToVehicleId.postValue(part.connectedToVehicleId)
    }


    fun deletePart(onResult: (isSuccess: Boolean) -> Unit) {
        // Without a loaded part or part id, no delete is attempted and onResult is never called.
        partModel?.partId?.let { partId ->
            FirestoreManager.deletePart(partId) { result ->
                onResult.invoke(result)
            }
        }
    }

    fun isEditing(): Boolean = partModel != null

    /**
     * Returns to new-part mode: isEditing becomes false, and the baseline becomes empty strings, a
     * null category and no image change.
     */
    fun resetModel() {
        partModel = null
        _category.postValue(null)
        _brand.postValue("")
        _model.postValue("")
        _modelYear.postValue("")
        _connectedToVehicleId.postValue("")
        _hasImageChanged.postValue(false)
    }

    fun updateBrand(value: String) {
        _brand.postValue(value)
    }

    fun updateModel(value: String) {
        _model.postValue(value)
    }

    fun updateModelYear(value: String) {
        _modelYear.postValue(value)
    }

    fun setCategory(value: PartCategoryType?) {
        _category.postValue(value)
    }

    fun setConnectedBike(value: String?) {
        _connectedToVehicleId.postValue(value)
    }

    fun hasPartImage(): Boolean {
        // True if the stored part already had an image or a new one was set in this session.
        return partModel?.hasImage == true || _hasImageChanged.value == true
    }

    val partId: String? get() {
        return partModel?.partId
    }

    fun setHasImageChanged() {
        _hasImageChanged.postValue(true)
    }

    /**
     * Keeps hasValuesChanged updated whenever any of the form values changes
     */

    private fun setupValuesChanged() {
        // Each source uses the same callback because hasValueChanged reads every field. The
        // mediator only receives source updates while it has an active observer.
        hasValuesChanged.addSource(brand) { _ ->
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(model) { _ ->
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(modelYear) { _ ->
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(partCategory) { _ ->
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(connectedToVehicleId) { _ ->
            hasValuesChanged.postValue(hasValueChanged())
        }
        hasValuesChanged.addSource(_hasImageChanged) { _ ->
            hasValuesChanged.postValue(hasValueChanged())
        }
    }

    /**
     * Categories are compared by id. When partModel is null the baseline is "", so typing brand
     * "X" makes the result true. When editing a part with modelYear 2019, the text "2019" matches
     * but "2020" does not.
     */
    fun hasValueChanged(): Boolean {
        return partCategory.value?.id != partModel?.partCategory?.id ||
                brand.value != (partModel?.brand ?: "") ||
                model.value != (partModel?.model ?: "") ||
                modelYear.value != (partModel?.modelYear?.toString() ?: "") ||
                connectedToVehicleId.value != (partModel?.connectedToVehicleId ?: "") ||
                _hasImageChanged.value == true
    }
}
