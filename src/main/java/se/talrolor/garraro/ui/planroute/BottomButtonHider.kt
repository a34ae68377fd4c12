/*
 * Hides a bottom-button row by setting its LinearLayout to GONE, freeing its space.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.widget.LinearLayout

private object BottomButtonHider : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        it.visibility = View.GONE
    }
}
