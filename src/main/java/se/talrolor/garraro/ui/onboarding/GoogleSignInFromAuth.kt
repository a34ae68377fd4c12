/*
 * Launches GoogleSignInFromAuthRoutine in the fragment's lifecycle scope with the given launcher,
 * so invoking returns immediately while sign-in suspends.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private class GoogleSignInFromAuth(
    private val fragment: LandingFragment,
    private val googleLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            // A fresh routine is built on each invocation; it holds no state between calls.
            GoogleSignInFromAuthRoutine(fragment, googleLauncher).perform()
        }
    }
}
