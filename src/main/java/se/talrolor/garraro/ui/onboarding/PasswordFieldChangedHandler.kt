/*
 * Stores each edited password string in the fragment's view model through updatePassword.
 */
package se.talrolor.garraro.ui.onboarding

private class PasswordFieldChangedHandler(
    private val fragment: LandingFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.viewModel.updatePassword(it)
    }
}
