/*
 * Helpers that start, loop and stop an animated vector drawable on an ImageView, and that rotate
 * the view. The callback returned by the start helper is the handle to pass to the stop helper, so
 * the looping restart is unregistered before the drawable stops.
 */
package se.talrolor.garraro.data.extensions

import android.animation.ObjectAnimator
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import android.widget.ImageView

fun ImageView.startInfiniteDrawableAnimation(): Animatable2.AnimationCallback? {
    val animatedDrawable = drawable as? AnimatedVectorDrawable
    // When the drawable is already running, no new callback is registered and null is returned.
    if (animatedDrawable?.isRunning == true) return null

    // Restarts the drawable each time it finishes, looping it indefinitely
    val result = object : Animatable2.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            super.onAnimationEnd(drawable)
            (drawable as? AnimatedVectorDrawable)?.start()
        }
    }

    // If the drawable is not an AnimatedVectorDrawable, the callback is still returned but was
    // never registered.
    animatedDrawable?.registerAnimationCallback(result)
    animatedDrawable?.start()
    return result
}

/**
 * Without the callback, stop() still halts the current run, but the registered callback remains
 * attached.
 */
fun ImageView.stopDrawableAnimation(callback: Animatable2.AnimationCallback? = null) {
    (drawable as? AnimatedVectorDrawable)?.apply {
        callback?.let { unregisterAnimationCallback(callback) }
        stop()
    }
}

fun ImageView.animateRotation(
    toDegrees: Float,
    duration: Long
) {
    // The animation starts from the view's current rotation, so it continues from wherever an
    // earlier rotation left it.
    ObjectAnimator.ofFloat(this, "rotation", rotation, toDegrees).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
        start()
    }
}
