/*
 * Passes each tapped explorer marker to the fragment's view model and serves as the explorer
 * container's tap callback.
 */
package se.talrolor.garraro.ui.map

import se.talrolor.garraro.data.managers.ExplorerPoiMarker

internal class ExplorerMarkerTapAction(private val fragment: MapFragment) : (ExplorerPoiMarker) -> Unit {
    override fun invoke(marker: ExplorerPoiMarker) {
        fragment.viewModel.explorerMarkerTapped(marker)
    }
}
