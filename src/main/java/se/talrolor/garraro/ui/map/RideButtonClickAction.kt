/*
 * Maps the map screen's UI state to what the ride button does: start after the settings checks,
 * calculate a route, pause, or log and resume. The when only has branches for DEFAULT,
 * PRE_PLANNING, TRACKING and the two paused states, so a click in any other state does nothing.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.services.EventService

/**
 * Builds the ride button click action; the state is captured when built, so a new listener is
 * needed after each state change.
 */
internal fun RideButtonClickAction(
    currentUiState: UiState,
    fragment: MapFragment
): (View) -> Unit =
    currentUiState.let { currentState ->
        { it: View ->
            when (currentState) {
                // DEFAULT runs checkSettingsAndStart, which goes through the settings checks
                // before starting.
                UiState.DEFAULT -> fragment.checkSettingsAndStart()
                UiState.PRE_PLANNING -> fragment.calculateRoute()
                UiState.TRACKING -> fragment.pause()
                // Both manual and automatic pause resume the same way, and the resume is logged
                // before starting.
                UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> {
                    EventService.logEvent(Event.resumeAfterPausedRouteClicked)
                    fragment.start()
                }
                else -> {}
            }
        }
    }
