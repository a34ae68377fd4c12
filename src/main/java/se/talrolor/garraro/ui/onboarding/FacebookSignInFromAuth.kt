/*
 * Launches FacebookSignInFromAuthRoutine in the fragment's lifecycle scope, so invoking this
 * returns at once while the sign-in suspends.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private class FacebookSignInFromAuth(
    private val fragment: LandingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            FacebookSignInFromAuthRoutine(fragment).perform()
        }
    }
}
