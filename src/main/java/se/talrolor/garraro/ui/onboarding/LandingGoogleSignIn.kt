package se.talrolor.garraro.ui.onboarding

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * "Continue with Google" handler — kicks off [LandingFragment.signInWithGoogle]
 * and reports an auth failure when it does not succeed.
 */
class LandingGoogleSignIn(
    private val fragment: LandingFragment,
    private val googleLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) {
    /**
     * Suspends while the Google sign-in runs; a false result from signInWithGoogle is the only
     * path that sets the auth-failure state here.
     */
    suspend operator fun invoke() {
        if (!fragment.signInWithGoogle(googleLauncher)) fragment.viewModel.setAuthFailureAfterContinueWith()
    }
}
