/*
 * Handles the end of a hazard-upload animation by waiting 300 ms and then fading the image out.
 * The lambda passed to fadeOutAnimation resets the view model's hazard upload status and fades the
 * same view back in.
 */
package se.talrolor.garraro.ui.planroute

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.ImageView
import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.fadeOutAnimation

class HazardUploadAnimationListener(
    val animatingView: ImageView,
    private val fragment: NavigationFragment
): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val handler = Handler(Looper.getMainLooper())
        // The handler uses the main looper, so this delayed view work runs on the UI thread.
        handler.postDelayed({

            animatingView.fadeOutAnimation {
                fragment.navigationViewModel.resetHazardUploadStatus()
                animatingView.fadeInAnimation()
            }
        }, 300L)
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
