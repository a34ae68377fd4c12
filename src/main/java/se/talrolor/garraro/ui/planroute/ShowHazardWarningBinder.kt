/*
 * Makes the warning layout visible and sets a click, through setSafeOnClickListener, that asks the
 * view model to hide the warning for this hazard's id.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.widget.LinearLayout
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.model.Hazard

class ShowHazardWarningBinder(
    private val fragment: NavigationFragment,
    private val hazard: Hazard
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        it.visibility = View.VISIBLE
        it.setSafeOnClickListener {
            fragment.navigationViewModel.hideShowingHazardWarning(hazard.id)
        }
    }
}
