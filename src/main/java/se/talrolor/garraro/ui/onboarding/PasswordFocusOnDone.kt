/*
 * Keyboard action handler that moves focus to the password field; the action scope argument is not
 * used.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

private class PasswordFocusOnDone(
    private val passwordFocusRequester: FocusRequester
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardScope: KeyboardActionScope) {
        passwordFocusRequester.requestFocus()
    }

}
