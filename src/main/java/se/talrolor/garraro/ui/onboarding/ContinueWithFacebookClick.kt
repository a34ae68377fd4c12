/*
 * Wraps the Facebook continue callback as a no-argument click handler that forwards directly.
 */
package se.talrolor.garraro.ui.onboarding

private class ContinueWithFacebookClick(
    private val onContinueWithFacebook: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onContinueWithFacebook()
    }
}
