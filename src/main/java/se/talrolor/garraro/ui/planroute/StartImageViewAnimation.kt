/*
 * Stateless function object that starts an endless drawable animation on the given ImageView.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView

import se.talrolor.garraro.data.extensions.startInfiniteDrawableAnimation

object StartImageViewAnimation : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        view.startInfiniteDrawableAnimation()
    }
}
