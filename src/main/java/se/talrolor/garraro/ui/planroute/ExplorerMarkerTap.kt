/*
 * Forwards each tapped explorer POI marker to the fragment's view model, so it can serve directly
 * as a marker tap callback.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.managers.ExplorerPoiMarker

class ExplorerMarkerTap(private val fragment: NavigationFragment) : (ExplorerPoiMarker) -> Unit {
  override fun invoke(marker: ExplorerPoiMarker) {
    fragment.navigationViewModel.explorerMarkerTapped(marker)
  }
}
