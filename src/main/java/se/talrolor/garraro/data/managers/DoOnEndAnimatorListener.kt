/*
 * Runs an optional callback when an animation ends, ignoring start, repeat and cancel events.
 */
package se.talrolor.garraro.data.managers

import android.animation.Animator

private class DoOnEndAnimatorListener(private val doOnEnd: (() -> Unit)?) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }

    /**
     * Android calls this after onAnimationCancel too, so cancelled animations still run doOnEnd.
     */
    override fun onAnimationEnd(animation: Animator) {
        doOnEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        // do nothing
    }

    override fun onAnimationStart(animation: Animator) {
        // do nothing
    }
}
