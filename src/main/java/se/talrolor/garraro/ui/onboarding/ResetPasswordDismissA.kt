/*
 * Exposes a dismiss callback as a function type; each invoke runs it once.
 */
package se.talrolor.garraro.ui.onboarding

class ResetPasswordDismissA(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onDismiss()
}
