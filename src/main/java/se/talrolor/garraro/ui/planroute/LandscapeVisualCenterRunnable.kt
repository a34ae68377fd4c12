package se.talrolor.garraro.ui.planroute

import android.view.View

// Reports the x/y offsets that center the pin view within the area below the landscape toolbar.
class LandscapeVisualCenterRunnable
    (val view: View, private val fragment: DroppedPinFragment, private val onVisualCenter: (Int, Int) -> Unit) : Runnable {
    // Must run after layout; before measurement all widths and heights are zero, giving zero
    // offsets.
    override fun run() {
        val pinImageViewWidth = view.width

        val binding = fragment.binding
        val containerHeight = binding.root.height
        val containerWidth = binding.root.width
        val toolbarHeight = binding.toolbarLandscape.root.height


        // Integer division: container 1000, toolbar 101 gives 449.
        val verticalCenter = (containerHeight - toolbarHeight) / 2
        // Container 800 and pin 50 give 375 from the left edge.
        val horizontalCenter = (containerWidth - pinImageViewWidth) / 2

        onVisualCenter(horizontalCenter, verticalCenter)
    }
}
