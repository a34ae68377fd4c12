/*
 * Starts Google sign-in on click: a coroutine in the fragment's lifecycle scope hands the launcher
 * to signInWithGoogle.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private class GoogleSignInClick(
    private val fragment: LandingFragment,
    private val googleLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            val success = fragment.signInWithGoogle(googleLauncher)

            // A false result records an auth failure in the view model; on true nothing more
            // happens here.
            if (!success) {
                fragment.viewModel.setAuthFailureAfterContinueWith()
            }
        }
    }
}
