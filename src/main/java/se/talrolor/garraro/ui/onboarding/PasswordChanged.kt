/*
 * Forwards each edited password string unchanged to the fragment's view model.
 */
package se.talrolor.garraro.ui.onboarding

private class PasswordChanged(
    private val fragment: LandingFragment
) : (String) -> Unit {
    override fun invoke(password: String) {
        fragment.viewModel.updatePassword(password)
    }
}
