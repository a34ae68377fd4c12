/*
 * Stops the drawable animation on a given ImageView, for use wherever an ImageView callback is
 * expected.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView
import se.talrolor.garraro.data.extensions.stopDrawableAnimation

object PauseAnimationStopper : (ImageView) -> Unit {
  override fun invoke(imageView: ImageView) {
    imageView.stopDrawableAnimation()
  }
}
