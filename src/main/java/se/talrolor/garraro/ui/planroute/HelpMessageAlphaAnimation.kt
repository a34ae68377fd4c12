/*
 * Animates a help message container's alpha to 0.8 when shown or 0 when hidden, over 400 ms.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.FrameLayout

private class HelpMessageAlphaAnimation(private val isVisible: Boolean) : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
        it.animate()
            .alpha(if (isVisible) 0.8f else 0f)
            .setDuration(400)
            .start()
    }
}
