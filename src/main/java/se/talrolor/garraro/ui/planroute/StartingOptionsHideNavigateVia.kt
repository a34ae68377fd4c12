/*
 * Hides the navigate-via layout with GONE, so it also stops taking up layout space.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.widget.LinearLayout

private object StartingOptionsHideNavigateVia : Function1<LinearLayout, Unit>{
    override fun invoke(navigateVia: LinearLayout) {
        navigateVia.visibility = View.GONE
    }
}
