/*
 * Answers start-up questions: whether remote config requires a newer app version, and the current
 * user's fetch and walkthrough state. shouldVersionBlock fetches and activates remote config
 * before comparing, so the check uses the newly fetched minimum.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.extensions.isVersionLessThan
import se.talrolor.garraro.data.extensions.isVersionNumber
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.repositories.CurrentUserRepository

class StartingActivityViewModel @Inject constructor(
    private val remoteConfigManager: FirebaseRemoteConfigManager,
    private val currentUserRepository: CurrentUserRepository,
) : ViewModel() {
    suspend fun shouldVersionBlock(): Boolean {
        remoteConfigManager.fetchAndActivate()

        return isVersionCodeBelowMinimum()
    }

    private fun isVersionCodeBelowMinimum(): Boolean {
        val remoteMinimum = remoteConfigManager.minimumAllowedAppVersion()
        // A remote value that is not a version number never blocks.
        if (!remoteMinimum.isVersionNumber()) return false
        // The app's own version is fixed here. A remote minimum such as "3.17.0" blocks, while
        // "3.16.4" does not.
        return "3.16.4".isVersionLessThan(remoteMinimum)
    }

    suspend fun fetchCurrentUser() {
        currentUserRepository.fetchCurrentUser()
    }

    fun userHasFinishedWalkthrough() = currentUserRepository.hasFinishedWalkthrough()
}
