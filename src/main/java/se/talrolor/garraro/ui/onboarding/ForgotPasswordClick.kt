/*
 * Forgot-password click handler that does nothing while loading; otherwise it clears focus, then
 * calls the optional callback.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.ui.focus.FocusManager

private class ForgotPasswordClick(
    private val isLoading: Boolean,
    private val focusManager: FocusManager,
    private val onForgotPasswordClicked: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (isLoading) return
        focusManager.clearFocus()
        // With a null callback, the click only clears focus.
        onForgotPasswordClicked?.invoke()
    }

}
