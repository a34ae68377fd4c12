/*
 * Forwards a click straight to the stored Google continue callback, adding nothing else.
 */
package se.talrolor.garraro.ui.onboarding

private class ContinueWithGoogleClick(
    private val onContinueWithGoogle: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onContinueWithGoogle()
    }
}
