/*
 * Coroutine effect that, when social login is off, waits 300 ms and then moves focus to the email
 * field.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class EmailFocusRequestEffect(
    private val withSocialLogin: Boolean,
    private val emailFocusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With social login on, the effect ends at once and focus is left alone.
        if (withSocialLogin) return
        delay(300)
        emailFocusRequester.requestFocus()
    }

}
