/*
 * Chains the hazard upload animation: once it ends, the view fades out, and the fade-out callback
 * resets the upload status and fades the view back in.
 */
package se.talrolor.garraro.ui.map

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.ImageView
import se.talrolor.garraro.data.extensions.fadeOutAnimation

internal class HazardUploadAnimationListener(
    private val animatingView: ImageView,
    private val fragment: MapFragment,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) { /* no-op */ }
    override fun onAnimationRepeat(animation: Animation?) { /* no-op */ }

    override fun onAnimationEnd(animation: Animation?) {
        val handler = Handler(Looper.getMainLooper())
        // The 300 ms delay on the main looper leaves the finished animation in place briefly
        // before the fade-out begins.
        handler.postDelayed({
            animatingView.fadeOutAnimation(
                action = HazardUploadFadeInAction(fragment, animatingView),
            )
        }, 300L)
    }
}
