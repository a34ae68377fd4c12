/*
 * Hides any given view with GONE, so it takes no layout space.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View

private class HideView : (View) -> Unit {
    override fun invoke(view: View) {
        view.visibility = View.GONE
    }
}
