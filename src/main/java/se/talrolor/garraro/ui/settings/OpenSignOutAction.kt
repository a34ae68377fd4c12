/*
 * Callback that starts sign-out through the header fragment.
 */
package se.talrolor.garraro.ui.settings

internal class OpenSignOutAction(
    private val fragment: SettingsActivity.HeaderFragment
) : () -> Unit {
    override fun invoke() {
        fragment.signOut()
    }
}
