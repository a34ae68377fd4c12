/*
 * Stops the animated border on the non-landscape recenter button in the binding.
 */
package se.talrolor.garraro.ui.map

internal class StopRecenterBorderFirstAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.recenterButton.animatedBorder.stopAnimation()
    }
}
