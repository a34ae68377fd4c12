/*
 * Click handler for a hazard warning that asks the view model to hide the warning matching this
 * hazard's id.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import se.talrolor.garraro.data.model.Hazard

internal class HazardWarningDismissClick(
    private val fragment: MapFragment,
    private val hazard: Hazard,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.hideShowingHazardWarning(hazard.id)
    }
}
