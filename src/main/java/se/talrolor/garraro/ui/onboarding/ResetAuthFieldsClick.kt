/*
 * Resets the view model's email and password to empty strings, then sets create-account visibility
 * to false.
 */
package se.talrolor.garraro.ui.onboarding

private class ResetAuthFieldsClick(
    private val fragment: LandingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateEmail("")
        fragment.viewModel.updatePassword("")
        fragment.viewModel.updateIsCreateAccountVisible(false)
    }
}
