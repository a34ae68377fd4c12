/*
 * Launches FacebookSignInRoutine in the fragment's lifecycle scope, which cancels the sign-in once
 * the fragment is destroyed.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private class FacebookSignInClick(
    private val fragment: LandingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            FacebookSignInRoutine(fragment).perform()
        }
    }
}
