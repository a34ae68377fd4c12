/*
 * Keeps the editable first and last names for the onboarding name step as Compose state. Each name
 * starts from the onboarding data saved in shared preferences. If none is saved, it falls back to
 * the current user's name and then to an empty string. The update methods only replace the values.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.repositories.CurrentUserRepository

class UserInfoNameViewModel @Inject constructor(
    currentUserRepository: CurrentUserRepository,
    sharedPrefManager: SharedPrefManager
) : ViewModel() {
    var firstName by mutableStateOf(
        sharedPrefManager.getOnboardingUserData()?.firstName ?: currentUserRepository.getCurrentUser().value?.firstName ?: ""
    )
        private set

    var lastName by mutableStateOf(
        sharedPrefManager.getOnboardingUserData()?.lastName ?: currentUserRepository.getCurrentUser().value?.lastName ?: ""
    )
        private set

    fun updateFirstName(firstName: String) {
        this.firstName = firstName
    }

    fun updateLastName(lastName: String) {
        this.lastName = lastName
    }

    /**
     * A name made only of whitespace counts as missing: "  " trims to empty, so the check returns
     * false.
     */
    fun isValid(firstName: String): Boolean {
        return firstName.trim().isNotEmpty()
    }
}
