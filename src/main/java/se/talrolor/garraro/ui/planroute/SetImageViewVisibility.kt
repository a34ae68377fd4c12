/*
 * Applies the visibility value given at construction to any ImageView passed in.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView

class SetImageViewVisibility(private val visibility: Int) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        view.visibility = visibility
    }
}
