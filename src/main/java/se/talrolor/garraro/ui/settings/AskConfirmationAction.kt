/*
 * Wraps a callback as a function object and runs it unchanged.
 */
package se.talrolor.garraro.ui.settings

internal class AskConfirmationAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
