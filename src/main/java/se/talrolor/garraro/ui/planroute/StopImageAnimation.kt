/*
 * Stops the drawable animation on the given image view through the stopDrawableAnimation
 * extension.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView
import se.talrolor.garraro.data.extensions.stopDrawableAnimation

private object StopImageAnimation : Function1<ImageView, Unit>{
    override fun invoke(it: ImageView) {
        it.stopDrawableAnimation()
    }
}
