/*
 * Maps the map screen's UI state to the start tracking button's action: checkSettingsAndStart in
 * DEFAULT, calculateRoute in PRE_PLANNING.
 */
package se.talrolor.garraro.ui.map

import android.view.View

/**
 * Only starts a ride or plans a route; clicks in every other state do nothing.
 */
internal fun StartTrackingButtonClickAction(
    currentUiState: UiState,
    fragment: MapFragment
): (View) -> Unit =
    currentUiState.let { currentState ->
        { _: View ->
            when (currentState) {
                UiState.DEFAULT -> fragment.checkSettingsAndStart()
                UiState.PRE_PLANNING -> fragment.calculateRoute()
                else -> {}
            }
        }
    }
