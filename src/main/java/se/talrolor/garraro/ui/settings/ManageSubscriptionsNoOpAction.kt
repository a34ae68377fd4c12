/*
 * A shared action that does nothing, for places that require a callback.
 */
package se.talrolor.garraro.ui.settings

internal object ManageSubscriptionsNoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
