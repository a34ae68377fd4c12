/*
 * Wraps an action callback as a function object, forwarding each invocation unchanged.
 */
package se.talrolor.garraro.ui.onboarding

class ResetPasswordActionA(
    private val onActionPressed: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onActionPressed()
}
