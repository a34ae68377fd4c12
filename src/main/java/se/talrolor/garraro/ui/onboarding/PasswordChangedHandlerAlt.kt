/*
 * Forwards every new password string, unchanged, to the stored change callback.
 */
package se.talrolor.garraro.ui.onboarding

private class PasswordChangedHandlerAlt(
    private val onPasswordChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onPasswordChanged(it)
    }

}
