/*
 * Clears focus through the given FocusManager, then runs the main action callback, always in that
 * order.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.ui.focus.FocusManager

private class ClearFocusAndMainAction(
    private val focusManager: FocusManager,
    private val onMainActionPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        onMainActionPressed()
    }
}
