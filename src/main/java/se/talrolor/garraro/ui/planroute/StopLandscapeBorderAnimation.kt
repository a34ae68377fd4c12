/*
 * Stops the border animation on the fragment's landscape recenter button.
 */
package se.talrolor.garraro.ui.planroute

class StopLandscapeBorderAnimation(private val fragment: NavigationFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.recenterButtonLandscape.animatedBorder.stopAnimation()
    }
}
