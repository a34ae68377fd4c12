/*
 * Callback on a string that ignores every value passed to it.
 */
package se.talrolor.garraro.ui.map

internal object EmptySafetyTrackingCallback : (String) -> Unit {
    override fun invoke(it: String) {
        // Do nothing
    }
}
