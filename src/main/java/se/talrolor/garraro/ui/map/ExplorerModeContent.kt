/*
 * Composable wrapper that draws the explorer marker container only while explorer mode is active,
 * fed from the view model's marker flow.
 */
package se.talrolor.garraro.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.talrolor.garraro.ui.components.ExplorerContainerView

internal class ExplorerModeContent(
    private val isActive: Boolean,
    private val fragment: MapFragment,
) {
    @Composable
    fun Content() {
        // When inactive, nothing is emitted and the marker flow is never collected.
        if (!isActive) return
        val markers by fragment.viewModel.explorerMarkers.collectAsStateWithLifecycle()
        ExplorerContainerView(markers, ExplorerMarkerTapAction(fragment))
    }
}
