/*
 * Adds click handling, height, rotation, alpha and background-colour animations, and flows built
 * on the view tree's pre-draw callback. The fade helpers drive the view's ViewPropertyAnimator and
 * change visibility when a fade-in starts or a fade-out ends. keyboardVisibilityChanges chains
 * onPreDrawFlow into isKeyboardVisible, so keyboard visibility is re-checked on every draw pass
 * and only changes are emitted.
 */
package se.talrolor.garraro.data.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

fun View.animateHeightFromTo(initialHeight: Int, finalHeight: Int, duration: Int) {
    val animator = ValueAnimator.ofInt(initialHeight, finalHeight)
    animator.duration = duration.toLong()
    // Runs every frame. Reassigning layoutParams makes the view lay out again at the new height. A
    // height of 0 hides the view as GONE and any other height shows it, so animating from 300 to 0
    // hides it only on the last frame.
    animator.addUpdateListener {
        val newHeight = it.animatedValue as Int
        val params = layoutParams
        params.height = newHeight
        layoutParams = params
        visibility = if (newHeight != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
    animator.start()
}

fun View.animateRotation(value: Float, duration: Long = 250L, interpolator: BaseInterpolator = DecelerateInterpolator()) {
    animate().rotation(value)
        .setDuration(duration)
        .setInterpolator(interpolator)
        .setListener(object : AnimatorListenerAdapter() {
            // Pins the rotation to the exact target when the animation ends.
            override fun onAnimationEnd(animation: Animator) {
                rotation = value
            }
        })
}

fun View.fadeOutAnimation(duration: Long = 250L, visibility: Int = View.INVISIBLE, action: (() -> Unit)? = null) {
    animate().alpha(0.0f)
        .setDuration(duration)
        .withEndAction {
            this.visibility = visibility
            action?.invoke()
        }
}

fun View.fadeInAnimation(duration: Long = 250L, action: (() -> Unit)? = null) {
    // The view is already fully shown, so nothing animates and action is not called.
    if (visibility == View.VISIBLE && alpha == 1.0f) {
        return
    }

    // A visible but translucent view fades on from its current alpha, for example from 0.4 to 1; a
    // hidden view starts from 0.
    alpha = if (visibility == View.VISIBLE) alpha else 0.0f
    visibility = View.VISIBLE

    animate().alpha(1.0f)
        .setDuration(duration)
        .withEndAction {
            action?.invoke()
        }
}

fun View.fadeInWithAnimator(duration: Long = 250L, action: (() -> Unit)? = null): ViewPropertyAnimator? {
    if (visibility == View.VISIBLE && alpha == 1.0f) {
        // A null result means no fade runs and action is never called.
        return null
    }

    alpha = if (visibility == View.VISIBLE) alpha else 0.0f
    visibility = View.VISIBLE

    return animate().alpha(1.0f)
        .setDuration(duration)
        .withEndAction {
            action?.invoke()
        }
}

fun View.fadeOutWithAnimator(duration: Long = 250L, visibility: Int = View.INVISIBLE, action: (() -> Unit)? = null): ViewPropertyAnimator {
    return animate().alpha(0.0f)
        .setDuration(duration)
        .withEndAction {
            this.visibility = visibility
            action?.invoke()
        }
}

fun View.colorTransition(endColor: Int, duration: Long = 250L) {
    val backgroundColor = if (background is ColorDrawable) {
        (background as ColorDrawable).color
    } else {
        // A background that is not a ColorDrawable starts from 0, a fully transparent colour.
        0
    }
    // endColor is a colour resource id, resolved here to an ARGB value.
    val endColorResource = ContextCompat.getColor(context, endColor)

    val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), backgroundColor, endColorResource).apply {
        this.duration = duration
        addUpdateListener { animation ->
            val value = animation.animatedValue
            value.takeIf { it is Int }?.let { resource ->
                setBackgroundColor(resource as Int)
            }
        }
    }
    colorAnimator.start()
}

fun View.keyboardVisibilityChanges(): Flow<Boolean> {
    return onPreDrawFlow()
        .map { isKeyboardVisible() }
        .distinctUntilChanged()
}

fun View.onPreDrawFlow(): Flow<Unit> = callbackFlow {
    val listener = ViewTreeObserver.OnPreDrawListener {
        // Each pre-draw pass emits one Unit; returning true lets the draw go ahead.
        trySendBlocking(Unit)
        true
    }
    viewTreeObserver.addOnPreDrawListener(listener)
    // Keeps the flow open until the collector cancels, then detaches the listener.
    awaitClose { viewTreeObserver.removeOnPreDrawListener(listener) }
}

fun View.isKeyboardVisible(): Boolean {
    val rootWindowsInsets = ViewCompat.getRootWindowInsets(this)
    // Without root insets, as for a detached view, the result is false.
    return rootWindowsInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}
