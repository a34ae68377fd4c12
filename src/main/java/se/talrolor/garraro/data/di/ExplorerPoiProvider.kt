/*
 * Contract for sources that stream explorer points of interest and accept a selection by id and
 * type.
 */
package se.talrolor.garraro.data.di

import kotlinx.coroutines.flow.Flow
import se.talrolor.garraro.data.managers.ExplorerPoi
import se.talrolor.garraro.data.managers.ExplorerType

interface ExplorerPoiProvider {
    val explorerPois: Flow<List<ExplorerPoi>>
    fun selectExplorerPoi(id: String, type: ExplorerType)
}
