/*
 * Runs Google sign-in through the fragment using the given launcher and, when it returns false,
 * marks an auth failure in the view model; the steps match GoogleSignInClick.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

internal class GoogleSignInFromAuthRoutine(
    private val fragment: LandingFragment,
    private val googleLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) {
    suspend fun perform() {
        val success = fragment.signInWithGoogle(googleLauncher)

        if (!success) {
            fragment.viewModel.setAuthFailureAfterContinueWith()
        }
    }
}
