/*
 * Passes each new email text, unchanged, to the stored change callback.
 */
package se.talrolor.garraro.ui.onboarding

private class EmailChangedHandler(
    private val onEmailChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onEmailChanged(it)
    }
}
