/*
 * Coroutine effect that starts Google sign-in through the fragment with the given result launcher
 * and records an auth failure in the view model when that returns false.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.CoroutineScope

private class GoogleSignInEffect(
    private val fragment: LandingFragment,
    private val googleLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val success = fragment.signInWithGoogle(googleLauncher)
        // Only a false result is handled; on success the effect does nothing more.
        if (!success) {
            fragment.viewModel.setAuthFailureAfterContinueWith()
        }
    }

}
