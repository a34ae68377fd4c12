/*
 * Deferred action that selects the captured hazard when invoked, computing its passed state at
 * that moment; a null hazard does nothing.
 */
package se.talrolor.garraro.data.managers

import se.talrolor.garraro.data.model.Hazard

internal class ReselectHazardAction(
    private val hazard: Hazard?,
    private val manager: HazardsMapManager,
) : () -> Unit {
    override fun invoke() {
        if (hazard != null) manager.selectHazard(
            hazard.id,
            manager.isPassedState(hazard)
        )
    }

}
