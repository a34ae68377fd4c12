/*
 * On click, delegates sign-in to the view model's signIn method.
 */
package se.talrolor.garraro.ui.onboarding

private class SignInClick(private val fragment: LandingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.signIn()
    }
}
