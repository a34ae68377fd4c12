/*
 * Animator listener that, only when a camera animation ends, runs the optional callback and then
 * tells the activity the viewport has settled. Repeat, cancel and start events do nothing.
 */
package se.talrolor.garraro.ui.main

import android.animation.Animator

class CameraToSearchResultAnimationListener(
    private val onEndCallback: (() -> Unit)?,
    private val activity: MainActivity,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        onEndCallback?.invoke()
        activity.onViewportSettled()
    }
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
