/*
 * Tracks whether the auto-recenter timer is idle or active, driven by actions passed to
 * transition. Actions for end of map move, end of interaction and a camera switch to none can move
 * IDLE to ACTIVE, but only when auto-recenter is enabled in settings, tracking is on and either
 * camera mode is NONE. Every other action except NONE forces IDLE. The current state and the last
 * recorded transition are both exposed as StateFlows. A transition is recorded even when the state
 * stays the same, except when an activating action arrives while already ACTIVE.
 */
package se.talrolor.garraro.data.machines

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import se.talrolor.garraro.data.managers.CameraMode
import se.talrolor.garraro.data.managers.NavigationCameraMode
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.StateMachineTransition
import se.talrolor.garraro.data.repositories.MapSettingsRepository

@Singleton
class AutoRecenterTimerStateMachine @Inject constructor(
    private val trackingStateMachine: TrackingStateMachine,
    private val mapSettingsRepository: MapSettingsRepository,
) {
    private val _currentState = MutableStateFlow(AutoRecenterTimerState.IDLE)
    val currentState = _currentState.asStateFlow()

    /**
     * Starts as NONE from IDLE to IDLE, so collectors see a value before any action arrives.
     */
    private val _latestTransition =
        MutableStateFlow(
            StateMachineTransition(
                AutoRecenterTimerStateAction.NONE,
                AutoRecenterTimerState.IDLE,
                AutoRecenterTimerState.IDLE
            )
        )
    val latestTransition = _latestTransition.asStateFlow()

    private fun updateLatestTransition(
        action: AutoRecenterTimerStateAction,
        from: AutoRecenterTimerState,
        to: AutoRecenterTimerState
    ) {
        _latestTransition.update {
            StateMachineTransition(
                action,
                from,
                to
            )
        }
    }

    /**
     * The two camera checks are joined by OR, so NONE in either the user camera mode or the
     * navigation camera mode is enough.
     */
    private fun canTransitionToActive(): Boolean {
        return mapSettingsRepository.autoRecenterEnabled.value && trackingStateMachine.isTracking && (UserCameraManager.cameraMode == CameraMode.NONE || UserCameraManager.navigationCameraMode == NavigationCameraMode.NONE)
    }

    private fun handleTransitionToActive(action: AutoRecenterTimerStateAction) {
        _currentState.update {
            when (it) {
                AutoRecenterTimerState.IDLE -> {
                    if (canTransitionToActive()) {
                        // The transition is recorded inside the update lambda, so its from state
                        // is the value that lambda read.
                        updateLatestTransition(
                            action, it, AutoRecenterTimerState.ACTIVE
                        )
                        return@update AutoRecenterTimerState.ACTIVE
                    } else {
                        // A refused activation is still recorded, as IDLE to IDLE with the
                        // triggering action.
                        updateLatestTransition(
                            action, it, AutoRecenterTimerState.IDLE
                        )
                        return@update AutoRecenterTimerState.IDLE
                    }
                }

                AutoRecenterTimerState.ACTIVE -> {
                    // Already ACTIVE: the state is unchanged and latestTransition keeps its
                    // earlier value.
                    it // Ignore
                }
            }
        }
    }

    fun transition(
        action: AutoRecenterTimerStateAction
    ) {
        when (action) {
            AutoRecenterTimerStateAction.TRANSITION_TO_CAMERA_NONE, AutoRecenterTimerStateAction.MAP_MOVE_ENDED, AutoRecenterTimerStateAction.DID_END_INTERACTION -> {
                handleTransitionToActive(action)
            }

            AutoRecenterTimerStateAction.TRACKING_PAUSED, AutoRecenterTimerStateAction.USER_PRESSED_RECENTER, AutoRecenterTimerStateAction.DID_START_INTERACTION, AutoRecenterTimerStateAction.MAP_MOVE_STARTED, AutoRecenterTimerStateAction.AUTO_RECENTER_DISABLED, AutoRecenterTimerStateAction.DID_RECENTER_USER -> {
                // Records the previous state as from, so both ACTIVE to IDLE and IDLE to IDLE are
                // published.
                _currentState.update {
                    updateLatestTransition(action, it, AutoRecenterTimerState.IDLE)
                    return@update AutoRecenterTimerState.IDLE
                }
            }

            // NONE changes neither the state nor latestTransition.
            AutoRecenterTimerStateAction.NONE -> {
                // Intentionally left blank
            }
        }
    }
}
