package se.talrolor.garraro.ui.onboarding

import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus on the reset-password e-mail field.
 */
class ResetPasswordFocusRequest(
    private val resetEmailFocusRequester: FocusRequester
) {
    /**
     * The FocusRequester must already be attached to the e-mail field, or requestFocus can fail.
     */
    suspend operator fun invoke() {
        resetEmailFocusRequester.requestFocus()
    }
}
