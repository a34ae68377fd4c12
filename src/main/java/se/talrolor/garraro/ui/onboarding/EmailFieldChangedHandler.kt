/*
 * Writes each edited email string into the fragment's view model through updateEmail.
 */
package se.talrolor.garraro.ui.onboarding

private class EmailFieldChangedHandler(
    private val fragment: LandingFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.viewModel.updateEmail(it)
    }
}
