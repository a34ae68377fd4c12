/*
 * Stateless function object that stops the drawable animation of the given ImageView.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView

import se.talrolor.garraro.data.extensions.stopDrawableAnimation

object StopImageViewAnimation : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        view.stopDrawableAnimation()
    }
}
