/*
 * Stops the animated border on the landscape recenter button in the fragment's binding.
 */
package se.talrolor.garraro.ui.map

internal class StopLandscapeRecenterBorderAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.recenterButtonLandscape.animatedBorder.stopAnimation()
    }
}
