/*
 * Shows a layout only when a route name is present, and a null name hides it with GONE.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.widget.LinearLayout

private class RouteNameVisibility(
    private val routeName: String?
): (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        layout.visibility = if (routeName == null) View.GONE else View.VISIBLE
    }
}
