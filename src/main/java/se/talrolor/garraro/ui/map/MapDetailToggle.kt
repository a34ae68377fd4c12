/*
 * Flips one map layer's visibility when invoked, passing the negation of the current state value
 * to the view model setter that matches the map detail.
 */
package se.talrolor.garraro.ui.map

import androidx.compose.runtime.State
import se.talrolor.garraro.data.enums.MapDetail

class MapDetailToggle(
    private val mapDetail: MapDetail,
    private val fragment: MapSettingsFragment,
    private val state: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Map details other than these four do nothing.
        when (mapDetail) {
            MapDetail.RAIN_RADAR -> fragment.viewModel.setRainRadarVisible(!state.value)
            MapDetail.GRAVEL_SEGMENTS -> fragment.viewModel.setGravelSegmentsVisible(!state.value)
            MapDetail.PAVED_SEGMENTS -> fragment.viewModel.setPavedSegmentsVisible(!state.value)
            MapDetail.PLACES -> fragment.viewModel.setPlacesVisible(!state.value)
            else -> {}
        }
    }
}
