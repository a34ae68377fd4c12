/*
 * Awaits the Facebook sign-in result; a false result makes the view model record an auth failure.
 */
package se.talrolor.garraro.ui.onboarding

internal class FacebookSignInRoutine(private val fragment: LandingFragment) {
    suspend fun perform() {
        val success = fragment.signInWithFacebook(fragment.viewModel)

        if (!success) {
            fragment.viewModel.setAuthFailureAfterContinueWith()
        }
    }
}
