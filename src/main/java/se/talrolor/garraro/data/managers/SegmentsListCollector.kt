/*
 * Passes every emitted segment list unchanged to the manager's setSegments, replacing its
 * segments.
 */
package se.talrolor.garraro.data.managers

import kotlinx.coroutines.flow.FlowCollector
import se.talrolor.garraro.data.model.Segment

internal class SegmentsListCollector(
    private val manager: SegmentsMapManager,
) : FlowCollector<List<Segment>> {
    override suspend fun emit(value: List<Segment>) {
        manager.setSegments(value)
    }
}
