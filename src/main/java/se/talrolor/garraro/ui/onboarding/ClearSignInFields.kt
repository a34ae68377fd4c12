/*
 * Resets the sign-in form by emptying email and password and hiding the login view.
 */
package se.talrolor.garraro.ui.onboarding

private class ClearSignInFields(
    private val fragment: LandingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateEmail("")
        fragment.viewModel.updatePassword("")
        fragment.viewModel.updateIsLoginVisible(false)
    }
}
