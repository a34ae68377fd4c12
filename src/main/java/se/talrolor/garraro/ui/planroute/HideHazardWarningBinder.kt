/*
 * Hides a hazard warning layout and clears its click listener, such as the one set by
 * ShowHazardWarningBinder.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.widget.LinearLayout

object HideHazardWarningBinder : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        it.visibility = View.GONE
        it.setOnClickListener(null)
    }
}
