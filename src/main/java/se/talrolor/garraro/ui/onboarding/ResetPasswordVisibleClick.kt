/*
 * On click, sets the view model's reset-password visibility flag to true.
 */
package se.talrolor.garraro.ui.onboarding

private class ResetPasswordVisibleClick(
    private val fragment: LandingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateIsResetPasswordVisible(true)
    }
}
