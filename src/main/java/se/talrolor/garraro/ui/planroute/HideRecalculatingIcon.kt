/*
 * Hides an image view and stops its drawable animation, reversing both steps that
 * ShowRecalculatingIcon takes.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView
import androidx.core.view.isGone
import se.talrolor.garraro.data.extensions.stopDrawableAnimation

internal object HideRecalculatingIcon : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        it.isGone = true
        it.stopDrawableAnimation()
    }
}
