package se.talrolor.garraro.ui.planroute

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

/**
 * Replays the same animator once its first run ends, then clears the fragment's start flag when
 * that second run finishes.
 */
class AnimateCircleFirstEndListener(
    private val animator: ObjectAnimator,
    private val fragment: NavigationFragment
): Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        animator.apply {
            setDuration(1500)
            interpolator = LinearInterpolator()
            start()
        }
        // Added after start(), so it hears the second run's end; the outer listener was
        // removed above, so that end does not replay the animator again.
        animator.addListener(object :Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                fragment.isStartAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })
    }
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
