/*
 * Holds the user's working set of enabled hazard types while the settings screen is open, and
 * writes it back when the view model is cleared. The list is seeded once from the repository,
 * changed by toggleType, and saved in onCleared. For premium users, onCleared also saves the
 * premium types they left off as disabled.
 */
package se.talrolor.garraro.ui.hazards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository

class HazardTypeSettingsViewModel @Inject constructor(
    private val hazardWarningsRepository: HazardWarningsRepository,
    private val sharedPrefManager: SharedPrefManager,
    premiumSubscriptionRepository: PremiumSubscriptionRepository
) : ViewModel() {

    val isPremium: StateFlow<Boolean> = premiumSubscriptionRepository.isPremium()
    private val _enabledTypes = MutableLiveData<List<HazardType>>()
    val enabledTypes: LiveData<List<HazardType>> get() = _enabledTypes

    init {
        _enabledTypes.value = hazardWarningsRepository.enabledTypes.value
    }

    fun toggleType(
        hazardType: HazardType,
        isEnabled: Boolean,
    ) {
        if (isEnabled) {
            // Premium types can only be enabled by premium users
            if (isPremium.value || !HazardType.premiumTypes.contains(hazardType)) {
                // Appends without checking for duplicates. For example, [A] with B enabled becomes
                // [A, B], and enabling A again gives [A, B, A].
                _enabledTypes.postValue(_enabledTypes.value.orEmpty() + listOf(hazardType))
            }
        } else {
            _enabledTypes.postValue(_enabledTypes.value.orEmpty().filter { it != hazardType })
        }
    }

    override fun onCleared() {
        _enabledTypes.value?.let { newValue ->
            if (isPremium.value) {
                // For example, with premium types P and Q and a final list that holds only P, Q is
                // saved as disabled.
                val disabledTypes = HazardType.premiumTypes.filter { !newValue.contains(it) }
                sharedPrefManager.setDisabledPremiumHazardTypes(disabledTypes)
            }
            hazardWarningsRepository.setEnabledTypes(newValue)
        }
        super.onCleared()
    }
}
