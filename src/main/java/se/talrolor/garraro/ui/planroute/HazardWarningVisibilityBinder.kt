/*
 * Shows the layout only when the view model's Svedea UI flag is on and the hazard type is GRAVEL;
 * any other case, such as the flag on with a non-gravel hazard, sets it to GONE.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.widget.LinearLayout
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardType

class HazardWarningVisibilityBinder(
    private val fragment: NavigationFragment,
    private val hazard: Hazard
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        if (fragment.navigationViewModel.getSvedeaUIEnabled() && hazard.type == HazardType.GRAVEL) {
            it.visibility = View.VISIBLE
        } else {
            it.visibility = View.GONE
        }
    }
}
