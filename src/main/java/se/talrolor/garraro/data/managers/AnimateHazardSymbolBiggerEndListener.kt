/*
 * Runs an optional callback when an Android animator ends, and ignores every other animator event.
 */
package se.talrolor.garraro.data.managers

import android.animation.Animator

class AnimateHazardSymbolBiggerEndListener(private val doOnEnd: (() -> Unit)?) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // Android also reaches this after a cancel, so the callback runs then too; a null callback
        // does nothing.
        doOnEnd?.invoke()
    }

    override fun onAnimationStart(animator: Animator) {

    }
}
