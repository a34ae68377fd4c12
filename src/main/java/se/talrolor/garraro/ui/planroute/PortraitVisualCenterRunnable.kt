package se.talrolor.garraro.ui.planroute

import android.view.View

// Reports the y offset that centers the pin view, shifted down by the toolbar height.
class PortraitVisualCenterRunnable
    (val view: View, private val fragment: DroppedPinFragment, private val onVisualCenter: (Int) -> Unit) : Runnable {
    // Needs measured views; before layout every height reads zero.
    override fun run() {
        val pinImageViewHeight = view.height

        val binding = fragment.binding
        val toolbarHeight = binding.toolbar.root.height
        val containerHeight = binding.root.height

        // Toolbar 56, container 1000, pin 48 gives 56 + 476 = 532.
        val verticalCenter = toolbarHeight + (containerHeight - pinImageViewHeight) / 2

        onVisualCenter(verticalCenter)
    }
}
