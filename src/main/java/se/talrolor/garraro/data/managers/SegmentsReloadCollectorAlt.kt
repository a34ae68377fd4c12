/*
 * Ignores the emitted Boolean and, on each emission, reloads the manager from the repository's
 * current segments.
 */
package se.talrolor.garraro.data.managers

import kotlinx.coroutines.flow.FlowCollector

internal class SegmentsReloadCollectorAlt(
    private val manager: SegmentsMapManager,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        manager.setSegments(manager.segmentsRepository.segments.value)
    }
}
