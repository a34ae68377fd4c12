package se.talrolor.garraro.ui.planroute

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

private class CenterImageScaleAnimation(private val isVisible: Boolean) : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
        // Pivot X is the horizontal middle, e.g. a width of 60 gives 30.
        it.pivotX = it.width / 2f
        // Pivot at the bottom-center (the tip of the pin) for the appearing pop-up
        // effect.
        it.pivotY = it.height.toFloat()
        // The start scale is reset so shrinking and growing always run the full range in 100 ms.
        it.scaleX = if (isVisible) 0f else 1f
        it.scaleY = if (isVisible) 0f else 1f
        it.animate()
            .scaleX(if (isVisible) 1f else 0f)
            .scaleY(if (isVisible) 1f else 0f)
            .setDuration(100)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                // For the pop-up effect, make the view visible only when the animation
                // starts.
                it.visibility = View.VISIBLE
            }
            .start()
    }
}
