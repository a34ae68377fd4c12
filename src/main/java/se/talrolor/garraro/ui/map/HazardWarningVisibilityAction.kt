/*
 * Shows or hides an extra row of a hazard warning. It shows only for gravel hazards while the view
 * model's partner UI flag is enabled.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import android.widget.LinearLayout
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardType

internal class HazardWarningVisibilityAction(
    private val fragment: MapFragment,
    private val hazard: Hazard,
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        // Both checks must hold. A gravel hazard with the flag off, or any other type with it on,
        // gives GONE, which also frees the row's space.
        if (fragment.viewModel.getSvedeaUIEnabled() && hazard.type == HazardType.GRAVEL) {
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
    }
}

/**
 * The Svedea partner row of the hazard warning follows the same gravel-only rule.
 */
internal typealias HazardSvedeaAction = HazardWarningVisibilityAction
