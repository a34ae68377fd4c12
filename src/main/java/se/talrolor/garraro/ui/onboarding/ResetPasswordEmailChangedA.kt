/*
 * Forwards each e-mail string, unaltered, to the wrapped callback and returns its result.
 */
package se.talrolor.garraro.ui.onboarding

class ResetPasswordEmailChangedA(
    private val onResetPasswordEmailChanged: (String) -> Unit
) : (String) -> Unit {
    override operator fun invoke(email: String) = onResetPasswordEmailChanged(email)
}
