/*
 * Keeps the ride-tracking lifecycle in one state flow and moves it only through a fixed table of
 * allowed action and state pairs. Callers drive start, pause, resume and end through transition.
 * Two collectors started at construction feed it rider movement and the auto pause setting, so
 * auto pause comes from those streams rather than from callers. Each change that actually alters
 * the state is also recorded in latestTransition with the action and both ends. An action with no
 * entry for the current state leaves both flows untouched.
 */
package se.talrolor.garraro.data.machines

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.enums.RiderState
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.model.StateMachineTransition
import se.talrolor.garraro.data.repositories.MapSettingsRepository

@Singleton
class TrackingStateMachine @Inject constructor(
    private val mapSettingsRepository: MapSettingsRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Starts at IDLE and is written only inside transition, so currentState reflects every
     * accepted change.
     */
    private val mutableCurrentState = MutableStateFlow(TrackingState.IDLE)

    val currentState: StateFlow<TrackingState> = mutableCurrentState.asStateFlow()

    /**
     * Seeded with NONE from IDLE to IDLE so collectors get a value before any real change.
     * Afterwards it is overwritten only in branches that change the state.
     */
    private val mutableLatestTransition =
        MutableStateFlow(
            StateMachineTransition(
                action = TrackingStateAction.NONE,
                from = TrackingState.IDLE,
                to = TrackingState.IDLE
            )
        )
    val latestTransition: StateFlow<StateMachineTransition<TrackingStateAction, TrackingState>> =
        mutableLatestTransition.asStateFlow()
    val isTracking: Boolean
        get() = currentState.value.isTracking()

    init {
        // Feed rider movement into the machine to drive auto pause
        CoroutineScope(dispatcher).launch {
            // transition does not suspend, so each call finishes before collectLatest can move on
            // to a newer rider state. Any rider state other than STATIONARY and RIDING is ignored.
            RiderStateMachine.currentState.collectLatest { state ->
                when (state) {
                    RiderState.STATIONARY -> transition(TrackingStateAction.RIDER_STATE_STATIONARY)
                    RiderState.RIDING -> transition(TrackingStateAction.RIDER_STATE_RIDING)
                    else -> {}
                }
            }
        }

        // Follow the auto pause setting
        CoroutineScope(dispatcher).launch {
            // Each emitted setting becomes an action. ENABLE changes nothing unless the ride is in
            // plain TRACKING, and DISABLE changes nothing in IDLE, TRACKING or PAUSED.
            mapSettingsRepository.autoPauseEnabled.collectLatest { enabled ->
                when {
                    enabled -> transition(TrackingStateAction.ENABLE_AUTO_PAUSE)
                    !enabled -> transition(TrackingStateAction.DISABLE_AUTO_PAUSE)
                }
            }
        }
    }

    /**
     * Called inside the state update lambdas, and only in branches that return a new state, so
     * repeated or rejected actions keep the previous record.
     */
    private fun updateLatestTransition(
        action: TrackingStateAction,
        from: TrackingState,
        to: TrackingState
    ) {
        mutableLatestTransition.update {
            StateMachineTransition(
                action = action,
                from = from,
                to = to
            )
        }
    }

    fun transition(action: TrackingStateAction) {
        when (action) {
            // START works only from IDLE, so a repeated start leaves a running ride as it is.
            TrackingStateAction.START -> mutableCurrentState.update {
                when (it) {
                    TrackingState.IDLE -> {
                        updateLatestTransition(action, it, TrackingState.TRACKING)
                        TrackingState.TRACKING
                    }

                    else -> it
                }
            }

            // A manual PAUSED is kept apart from AUTO_PAUSED: no rider movement action leads out
            // of it, and only RESUME or END does.
            TrackingStateAction.PAUSE -> mutableCurrentState.update {
                when (it) {
                    TrackingState.TRACKING,
                    TrackingState.TRACKING_ALLOWING_AUTO_PAUSE -> {
                        updateLatestTransition(action, it, TrackingState.PAUSED)
                        TrackingState.PAUSED
                    }

                    else -> it
                }
            }

            // RESUME lands in plain TRACKING even from AUTO_PAUSED. Auto pause is armed again only
            // by a later RIDING with the setting on, or by ENABLE.
            TrackingStateAction.RESUME -> mutableCurrentState.update {
                when (it) {
                    TrackingState.PAUSED,
                    TrackingState.AUTO_PAUSED -> {
                        updateLatestTransition(action, it, TrackingState.TRACKING)
                        TrackingState.TRACKING
                    }

                    else -> it
                }
            }

            TrackingStateAction.ENABLE_AUTO_PAUSE -> {
                mutableCurrentState.update {
                    when (it) {
                        TrackingState.TRACKING -> {
                            // Writes the record directly rather than through
                            // updateLatestTransition, with the same result.
                            mutableLatestTransition.update { _ ->
                                StateMachineTransition(
                                    action = action,
                                    from = it,
                                    to = TrackingState.TRACKING_ALLOWING_AUTO_PAUSE
                                )
                            }
                            TrackingState.TRACKING_ALLOWING_AUTO_PAUSE
                        }

                        else -> it
                    }
                }
            }

            TrackingStateAction.DISABLE_AUTO_PAUSE -> {
                mutableCurrentState.update {
                    when (it) {
                        TrackingState.TRACKING_ALLOWING_AUTO_PAUSE,
                        TrackingState.AUTO_PAUSED -> {
                            updateLatestTransition(action, it, TrackingState.TRACKING)
                            TrackingState.TRACKING
                        }

                        else -> it
                    }
                }
            }

            // END is accepted only from a paused state. For example, TRACKING then END does
            // nothing, while TRACKING, PAUSE, END reaches IDLE.
            TrackingStateAction.END -> {
                mutableCurrentState.update {
                    when (it) {
                        TrackingState.PAUSED,
                        TrackingState.AUTO_PAUSED -> {
                            updateLatestTransition(action, it, TrackingState.IDLE)
                            TrackingState.IDLE
                        }

                        else -> it
                    }
                }
            }

            TrackingStateAction.RIDER_STATE_RIDING -> {
                mutableCurrentState.update {
                    // From TRACKING this arms auto pause only when the setting's current value is
                    // on. From AUTO_PAUSED it always re-arms, since AUTO_PAUSED is reached only
                    // from TRACKING_ALLOWING_AUTO_PAUSE.
                    if (it == TrackingState.TRACKING &&
                        mapSettingsRepository.autoPauseEnabled.value
                    ) {
                        updateLatestTransition(action, it, TrackingState.TRACKING_ALLOWING_AUTO_PAUSE)
                        TrackingState.TRACKING_ALLOWING_AUTO_PAUSE
                    } else if (it == TrackingState.AUTO_PAUSED) {
                        updateLatestTransition(action, it, TrackingState.TRACKING_ALLOWING_AUTO_PAUSE)
                        TrackingState.TRACKING_ALLOWING_AUTO_PAUSE
                    } else {
                        it
                    }
                }
            }

            // Only an armed ride auto pauses: STATIONARY during plain TRACKING or PAUSED changes
            // nothing. Trace: START, then RIDING with the setting on, then STATIONARY gives IDLE,
            // TRACKING, TRACKING_ALLOWING_AUTO_PAUSE, AUTO_PAUSED.
            TrackingStateAction.RIDER_STATE_STATIONARY -> mutableCurrentState.update {
                when (it) {
                    TrackingState.TRACKING_ALLOWING_AUTO_PAUSE -> {
                        updateLatestTransition(action, it, TrackingState.AUTO_PAUSED)
                        TrackingState.AUTO_PAUSED
                    }

                    else -> it
                }
            }

            else -> {}
        }
    }
}
