/*
 * Sets up the visual center and center image, then fades the image in over 200 ms.
 */
package se.talrolor.garraro.ui.planroute

private class InitialCenterImageSetup(private val fragment: DroppedPinFragment) : () -> Unit {
    override fun invoke() {
        fragment.setupCorrectInitialVisualCenter()
        fragment.setupCenterImage()
        fragment.fadeAnimateCenterImage(true, 200L)
    }
}
