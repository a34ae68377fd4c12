/*
 * Adapts a dismiss callback to a function object, delegating every call directly.
 */
package se.talrolor.garraro.ui.onboarding

class ResetPasswordDismissB(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onDismiss()
}
