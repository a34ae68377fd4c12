/*
 * Deferred action that, when invoked, sets the selected feature state to true for the hazard id
 * given at construction.
 */
package se.talrolor.garraro.data.managers

internal class SelectHazardFeatureStateAction(
    private val manager: HazardsMapManager,
    private val hazardId: String,
) : () -> Unit {
    override fun invoke() {
        manager.setSelectedFeatureState(hazardId, true)
    }
}
