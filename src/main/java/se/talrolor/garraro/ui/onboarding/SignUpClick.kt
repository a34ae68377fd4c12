/*
 * Click handler that starts sign-up by calling signUp on the fragment's view model.
 */
package se.talrolor.garraro.ui.onboarding

private class SignUpClick(
    private val fragment: LandingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.signUp()
    }

}
