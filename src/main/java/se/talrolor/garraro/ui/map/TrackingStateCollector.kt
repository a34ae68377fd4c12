/*
 * Logs each tracking state and emits the matching map UI state into the fragment's state flow. A
 * factory wraps it as a suspend lambda that takes one tracking state at a time.
 */
package se.talrolor.garraro.ui.map

import se.talrolor.garraro.data.enums.TrackingState
import timber.log.Timber

internal suspend fun TrackingStateCollector(fragment: MapFragment, state: TrackingState) {
    Timber.tag("TrackingStateMachine-TrackingState").d(state.name)
    when (state) {
        // Both tracking variants, with or without auto-pause allowed, map to the same TRACKING UI
        // state.
        TrackingState.TRACKING_ALLOWING_AUTO_PAUSE, TrackingState.TRACKING ->
            fragment.uiState.emit(UiState.TRACKING)

        TrackingState.PAUSED ->
            fragment.uiState.emit(UiState.PAUSED_TRACKING)

        TrackingState.AUTO_PAUSED ->
            fragment.uiState.emit(UiState.AUTO_PAUSED_TRACKING)

        // When idle, the state is PRE_PLANNING if the view model reports that route calculation
        // should be shown, and DEFAULT otherwise.
        TrackingState.IDLE -> {
            if (fragment.viewModel.shouldShowCalculateRoute()) {
                fragment.uiState.emit(UiState.PRE_PLANNING)
            } else {
                fragment.uiState.emit(UiState.DEFAULT)
            }
        }
    }
}

internal fun trackingStateCollector(fragment: MapFragment): suspend (TrackingState) -> Unit =
    { TrackingStateCollector(fragment, it) }
