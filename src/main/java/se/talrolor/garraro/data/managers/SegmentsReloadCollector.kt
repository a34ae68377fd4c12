/*
 * On every emission, whatever its Boolean value, reapplies the repository's current segment list
 * to the manager.
 */
package se.talrolor.garraro.data.managers

import kotlinx.coroutines.flow.FlowCollector

internal class SegmentsReloadCollector(
    private val manager: SegmentsMapManager,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        manager.setSegments(manager.segmentsRepository.segments.value)
    }
}
