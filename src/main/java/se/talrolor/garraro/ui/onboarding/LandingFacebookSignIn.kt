package se.talrolor.garraro.ui.onboarding

/**
 * "Continue with Facebook" handler — kicks off [LandingFragment.signInWithFacebook].
 *
 * No Compose imports.
 */
class LandingFacebookSignIn(
    private val fragment: LandingFragment
) {
    /**
     * Suspends until signInWithFacebook returns; only a false result reports an auth failure.
     */
    suspend operator fun invoke() {
        val model = fragment.viewModel
        if (!fragment.signInWithFacebook(model)) fragment.viewModel.setAuthFailureAfterContinueWith()
    }
}
