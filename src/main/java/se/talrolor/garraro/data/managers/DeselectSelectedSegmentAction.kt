/*
 * Clears the selection by emptying the manager's selected-segment source, and only then runs the
 * optional doOnEnd callback.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.geojson.FeatureCollection

private class DeselectSelectedSegmentAction(
    private val manager: SegmentsMapManager,
    private val doOnEnd: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        manager.selectedSegmentSource.featureCollection(FeatureCollection.fromFeatures(emptyList()))
        doOnEnd?.invoke()
    }
}
