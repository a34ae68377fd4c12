/*
 * Awaits the fragment's Facebook sign-in and, when it returns false, sets the view model's
 * auth-failure state.
 */
package se.talrolor.garraro.ui.onboarding

internal class FacebookSignInFromAuthRoutine(
    private val fragment: LandingFragment
) {
    suspend fun perform() {
        val success = fragment.signInWithFacebook(fragment.viewModel)

        if (!success) {
            fragment.viewModel.setAuthFailureAfterContinueWith()
        }
    }
}
