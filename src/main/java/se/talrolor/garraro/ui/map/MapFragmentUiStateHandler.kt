/*
 * Turns each emitted UiState into UI changes on a MapFragment: it logs the state name, then runs
 * setup and hazard-warning listening on the UI thread, then launches applyUiStateOnMain on the
 * main dispatcher. uiStateCollector wraps this as a suspend lambda, so a state stream can be
 * collected straight into it, with the given scope reused for the launched work.
 */
package se.talrolor.garraro.ui.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

private fun MapFragment.handleUiState(state: UiState, scope: CoroutineScope) {
    Timber.tag("TrackingStateMachine-UiState").d(state.name)
    activity?.runOnUiThread {
        // The view may already be destroyed when this block runs; in that case setup and listener
        // changes are skipped, but the launch below still happens.
        if (view == null)
            return@runOnUiThread

        setupUi(state)
        // Listening happens only while tracking and with the setting exactly true; a null setting
        // counts as off.
        if (state == UiState.TRACKING && viewModel.hazardWarningsEnabled.value == true)
            listenToShowingHazardWarning()
        else
            stopListenToShowingHazardWarning()
    }
    scope.launch(Dispatchers.Main) {
        applyUiStateOnMain(state)
    }
}

internal fun uiStateCollector(fragment: MapFragment, scope: CoroutineScope): suspend (UiState) -> Unit =
    { fragment.handleUiState(it, scope) }

private suspend fun MapFragment.applyUiStateOnMain(state: UiState) = SetupExplorerPerimetersDelayed(this, state)
