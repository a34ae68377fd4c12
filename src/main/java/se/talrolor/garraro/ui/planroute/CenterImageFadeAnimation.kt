/*
 * Fades the center image container in or out, first forcing the opposite alpha so each call runs a
 * full fade.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.widget.FrameLayout

private class CenterImageFadeAnimation(
    private val isVisible: Boolean,
    private val duration: Long?,
    private val withStartDelay: Long,
    private val endCallback: (() -> Unit)?,
) : (FrameLayout) -> Unit {
    override fun invoke(imageContainer: FrameLayout) {
        // Without this reset, fading in a view that is already opaque would show no change.
        imageContainer.alpha = if (isVisible) 0f else 1f
        imageContainer.animate()
            .alpha(if (isVisible) 1f else 0f)
            .setDuration(duration ?: 200L)
            .setStartDelay(withStartDelay)
            .withStartAction {
                // Set on start in both directions, so a container left GONE still shows the fade.
                imageContainer.visibility = View.VISIBLE
            }
            .withEndAction {
                endCallback?.invoke()
            }
            .start()
    }
}
