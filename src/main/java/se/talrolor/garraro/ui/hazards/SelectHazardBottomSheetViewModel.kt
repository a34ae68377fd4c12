/*
 * Exposes the hazard currently selected in the hazard repository to a bottom sheet. It sends the
 * sheet's acknowledge, reject and deselect actions back to that repository. The reporter's
 * username is derived by mapping each selected hazard to a public-user lookup.
 */
package se.talrolor.garraro.ui.hazards

import androidx.lifecycle.ViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.PublicUserRepository

class SelectHazardBottomSheetViewModel @Inject constructor(
    private val hazardWarningsRepository: HazardWarningsRepository,
    private val publicUserRepository: PublicUserRepository,
    firebaseRemoteConfigManager: FirebaseRemoteConfigManager
) : ViewModel() {
    val selectedHazard: StateFlow<Hazard?> = hazardWarningsRepository.selectedHazard

    val svedeaUIEnabled = firebaseRemoteConfigManager.svedeaUIEnabled()

    // Username of the user who reported the currently selected hazard
    val hazardUsername: Flow<String?> = selectedHazard.map { hazard ->
        val user = hazard?.userId?.let { userId ->
            publicUserRepository.getPublicUser(userId)
        }
        // Emits null when no hazard is selected, when the hazard has no userId, or when the lookup
        // returns no user.
        user?.username
    }

    fun acknowledgeHazard() {
        // Does nothing when no hazard is selected. Otherwise it passes the whole Hazard rather
        // than only its id.
        hazardWarningsRepository.acknowledgeHazard(selectedHazard.value ?: return)
    }

    fun rejectHazard() {
        selectedHazard.value?.id?.let { id ->
            hazardWarningsRepository.rejectHazard(id)
        }
    }

    fun deselectHazard() {
        hazardWarningsRepository.setSelected(null)
    }
}
