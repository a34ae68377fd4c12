/*
 * Reacts to each tracking state machine transition by reporting the ride state to the server,
 * auto-pausing or auto-resuming the service, and refreshing the notification for paused states.
 */
package se.talrolor.garraro.data.managers

import kotlinx.coroutines.flow.FlowCollector
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.machines.TrackingStateAction
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RidesManager
import se.talrolor.garraro.data.model.StateMachineTransition

/**
 * Handles transitions from the tracking action state machine
 */
internal class TrackingStateTransitionCollector(
    private val trackingService: TrackingService
) : FlowCollector<StateMachineTransition<TrackingStateAction, TrackingState>> {

    override suspend fun emit(transition: StateMachineTransition<TrackingStateAction, TrackingState>) {
        // Update tracking state on server
        RidesManager.changeRideState(
            if (trackingService.trackingStateMachine.isTracking) TrackingState.TRACKING else TrackingState.PAUSED
        )

        // Auto pause or resume tracking
        when (transition.to) {
            // Resumes only when leaving AUTO_PAUSED; entering a tracking state from any other
            // state, such as PAUSED, does nothing here.
            TrackingState.TRACKING, TrackingState.TRACKING_ALLOWING_AUTO_PAUSE -> {
                if (transition.from == TrackingState.AUTO_PAUSED) {
                    trackingService.autoResumeTracking()
                }
            }
            // Every transition into AUTO_PAUSED pauses, whatever the previous state.
            TrackingState.AUTO_PAUSED -> trackingService.autoPauseTracking()
            else -> {}
        }

        // Show the new state in the notification
        if (transition.to == TrackingState.AUTO_PAUSED || transition.to == TrackingState.PAUSED) {
            // A timer with no value yet is shown as zero seconds.
            trackingService.updateNotification(TrackingService.timerInSeconds.value ?: 0L, transition.to)
        }
    }
}
