/*
 * Turns each emitted selection into manager calls: plain selection when nothing is animating,
 * otherwise deselect first.
 */
package se.talrolor.garraro.data.managers

import kotlinx.coroutines.flow.FlowCollector
import se.talrolor.garraro.data.model.Segment

internal class SegmentSelectionCollector(
    private val manager: SegmentsMapManager,
) : FlowCollector<Segment?> {
    override suspend fun emit(value: Segment?) {
        // Null, or a segment still animating, forces deselection; a new segment is then selected
        // quickly once deselection completes.
        if (manager.animatedSegmentId != null || value == null) {
            manager.deselectSelectedSegment(fastAnimation = value != null) {
                if (value != null) {
                    manager.selectSegment(value.id, fastAnimation = true)
                }
            }
        } else {
            manager.selectSegment(value.id)
        }
    }
}
