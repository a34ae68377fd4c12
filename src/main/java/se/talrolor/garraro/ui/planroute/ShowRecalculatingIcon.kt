/*
 * Makes an image view visible and starts its drawable animation looping without end;
 * HideRecalculatingIcon reverses both steps.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView
import androidx.core.view.isVisible
import se.talrolor.garraro.data.extensions.startInfiniteDrawableAnimation

internal object ShowRecalculatingIcon : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        it.isVisible = true
        it.startInfiniteDrawableAnimation()
    }
}
