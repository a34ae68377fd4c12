/*
 * Empties the selected hazard source when an animation ends, then runs an optional callback.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.geojson.FeatureCollection

class DeselectSelectedHazardEndAction(
    private val manager: HazardsMapManager,
    private val doOnEnd: (() -> Unit)?
) : Function0<Unit> {

    override fun invoke() {
        // Clearing first means the callback already sees no selected hazard.
        manager.selectedHazardSource.featureCollection(FeatureCollection.fromFeatures(listOf()))
        doOnEnd?.invoke()
    }
}
