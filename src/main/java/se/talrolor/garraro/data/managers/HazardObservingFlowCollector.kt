/*
 * Turns each emitted hazard into a selection change on the manager. With no animation running and
 * a non-null hazard it selects directly; otherwise it deselects, treating null as not passed, and
 * passes ReselectHazardAction for the new value.
 */
package se.talrolor.garraro.data.managers

import kotlinx.coroutines.flow.FlowCollector

import se.talrolor.garraro.data.model.Hazard

internal class HazardObservingFlowCollector(
    private val manager: HazardsMapManager,
) : FlowCollector<Hazard?> {

    override suspend fun emit(value: Hazard?) {
        manager.apply {
            if (animatingHazardId == null && value != null)
                selectHazard(value.id, isPassedState(value))
            else
                deselectSelectedHazard(
                    value?.let { isPassedState(it) } ?: false,
                    ReselectHazardAction(value, manager),
                )
        }
    }

}
