/*
 * Maps the map screen's UI state to the landscape start button's action, with the same branches as
 * the portrait ride button: start, plan a route, pause, or resume. Any other state leaves the
 * click with no effect.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.services.EventService

/**
 * Captures the state when built; tracking pauses, and either paused state logs and resumes.
 */
internal fun StartRideLandscapeClickAction(
    currentUiState: UiState,
    fragment: MapFragment
): (View) -> Unit =
    currentUiState.let { currentState ->
        { _: View ->
            when (currentState) {
                // PRE_PLANNING calculates a route and does not start tracking.
                UiState.DEFAULT -> fragment.checkSettingsAndStart()
                UiState.PRE_PLANNING -> fragment.calculateRoute()
                UiState.TRACKING -> fragment.pause()
                UiState.PAUSED_TRACKING, UiState.AUTO_PAUSED_TRACKING -> {
                    EventService.logEvent(Event.resumeAfterPausedRouteClicked)
                    fragment.start()
                }
                else -> {}
            }
        }
    }
