/*
 * Makes the navigate-via layout visible again, undoing the GONE set by its hide counterpart.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.widget.LinearLayout

private object StartingOptionsShowNavigateVia : Function1<LinearLayout, Unit>{
    override fun invoke(navigateVia: LinearLayout) {
        navigateVia.visibility = View.VISIBLE
    }
}
