/*
 * Stops the border animation on the fragment's portrait recenter button.
 */
package se.talrolor.garraro.ui.planroute

class StopPortraitBorderAnimation(private val fragment: NavigationFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.recenterButton.animatedBorder.stopAnimation()
    }
}
