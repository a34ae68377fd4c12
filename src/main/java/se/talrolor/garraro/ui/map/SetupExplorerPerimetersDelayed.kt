/*
 * Waits one second, then sets up explorer perimeters for the given UI state.
 */
package se.talrolor.garraro.ui.map

import kotlinx.coroutines.delay

internal suspend fun SetupExplorerPerimetersDelayed(fragment: MapFragment, uiState: UiState) {
    delay(1000L)
    fragment.setupExplorerPerimeters(uiState)
}
