/*
 * Exposes an e-mail change callback as a function type, passing the string straight through.
 */
package se.talrolor.garraro.ui.onboarding

class ResetPasswordEmailChangedB(
    private val onResetPasswordEmailChanged: (String) -> Unit
) : (String) -> Unit {
    override operator fun invoke(email: String) = onResetPasswordEmailChanged(email)
}
