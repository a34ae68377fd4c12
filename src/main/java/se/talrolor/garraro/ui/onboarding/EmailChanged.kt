/*
 * Forwards each edited email string unchanged to the fragment's view model.
 */
package se.talrolor.garraro.ui.onboarding

private class EmailChanged(
    private val fragment: LandingFragment
) : (String) -> Unit {
    override fun invoke(email: String) {
        fragment.viewModel.updateEmail(email)
    }
}
