/*
 * Stops the landscape recenter border animation, then fades in the landscape speedometer only when
 * map settings enable it.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.extensions.fadeInAnimation

class RecenterLandscapeHiddenEnd(private val fragment: NavigationFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.recenterButtonLandscape.animatedBorder.stopAnimation()
        if (fragment.mapSettingsRepository.showSpeedometer) {
            fragment.binding.speedometerLandscape.root.fadeInAnimation()
        }
    }
}
