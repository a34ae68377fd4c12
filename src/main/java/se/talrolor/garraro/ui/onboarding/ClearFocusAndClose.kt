/*
 * Clears keyboard focus first and only then runs the close callback, so focus is dropped before
 * closing.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.ui.focus.FocusManager

private class ClearFocusAndClose(
    private val focusManager: FocusManager,
    private val onCloseClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        onCloseClicked()
    }
}
