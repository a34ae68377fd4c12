/*
 * Stops the recenter button's animated border, with the same effect as
 * StopRecenterBorderFirstAction.
 */
package se.talrolor.garraro.ui.map

internal class StopRecenterBorderSecondAction(private val fragment: MapFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.recenterButton.animatedBorder.stopAnimation()
    }
}
