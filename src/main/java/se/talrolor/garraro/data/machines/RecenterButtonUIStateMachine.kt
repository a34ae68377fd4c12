/*
 * Keeps one recenter-button state in a StateFlow that starts HIDDEN and changes only through the
 * three transition overloads, each of which ignores actions it does not handle. Callers feed map
 * events and timer ticks directly, while startMachine also launches a coroutine that forwards each
 * auto-recenter timer transition into IDLE. startMachine and endMachine both reset the state to
 * HIDDEN, and endMachine also cancels that observer so later timer transitions are no longer
 * forwarded.
 */
package se.talrolor.garraro.data.machines

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import se.talrolor.garraro.data.model.StateMachineTransition
import se.talrolor.garraro.data.repositories.MapSettingsRepository

/**
 * Seconds remaining on the auto-recenter timer at or below which the recenter button
 * switches to [RecenterButtonUIState.ANIMATING].
 */
private const val PRE_TIMER_SECONDS_lEFT = 10

/**
 * Tracks whether the recenter button is hidden, visible or animating, driven by map
 * interaction and by the transitions of [AutoRecenterTimerStateMachine].
 */
@Singleton
class RecenterButtonUIStateMachine @Inject constructor(
    private val mapSettingsRepository: MapSettingsRepository,
    private val autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Every change goes through update, which applies its lambda atomically, so calls from the
     * observer coroutine and from callers on other threads cannot overwrite each other's result.
     */
    private val mutableCurrentState = MutableStateFlow(RecenterButtonUIState.HIDDEN)
    val currentState: StateFlow<RecenterButtonUIState> = mutableCurrentState.asStateFlow()

    /**
     * Holds the running timer observer so endMachine can cancel it; null before startMachine and
     * after endMachine.
     */
    private var stateMachineObserverJob: Job? = null

    fun startMachine() {
        // Resets to HIDDEN before observing begins, so the first forwarded timer transition starts
        // from a known state.
        transition(action = RecenterButtonUIStateAction.START_MACHINE)
        startAutoRecenterTimerStateMachineObserver()
    }

    fun endMachine() {
        transition(action = RecenterButtonUIStateAction.END_MACHINE)
        stateMachineObserverJob?.cancel()
        stateMachineObserverJob = null
    }

    private fun startAutoRecenterTimerStateMachineObserver() {
        // Runs in a fresh scope on the injected dispatcher, so its lifetime is bound only to this
        // job and not to any caller's scope.
        stateMachineObserverJob = CoroutineScope(context = dispatcher).launch {
            // collectLatest cancels the handling of a transition still in progress when a newer
            // one arrives.
            autoRecenterTimerStateMachine.latestTransition.collectLatest { latestTransition ->
                if (!isActive) return@collectLatest

                // Only transitions into IDLE are forwarded; every other timer state leaves the
                // button unchanged.
                when (latestTransition.to) {
                    AutoRecenterTimerState.IDLE -> {
                        transition(
                            action = RecenterButtonUIStateAction.TRANSITION_TO_TIMER_STATE_IDLE,
                            latestTransition = latestTransition
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * True only when a count is given, auto-recenter is enabled in settings and the count is at or
     * below the threshold: 10 seconds left gives true, 11 gives false, and any count gives false
     * while the setting is off.
     */
    private fun shouldStartAnimating(remainingSeconds: Int?): Boolean {
        val enabled = mapSettingsRepository.autoRecenterEnabled.value
        return remainingSeconds != null && enabled && remainingSeconds <= PRE_TIMER_SECONDS_lEFT
    }

    private fun handleTransitionToTimerStateIdleAction(
        latestTransition: StateMachineTransition<AutoRecenterTimerStateAction, AutoRecenterTimerState>
    ) {
        // Only ANIMATING changes here: the button hides if the timer went idle because the user
        // was recentered, and otherwise falls back to VISIBLE; VISIBLE and HIDDEN are kept.
        mutableCurrentState.update { currentState ->
            when (currentState) {
                RecenterButtonUIState.VISIBLE -> currentState
                RecenterButtonUIState.ANIMATING -> {
                    if (latestTransition.action == AutoRecenterTimerStateAction.DID_RECENTER_USER) {
                        RecenterButtonUIState.HIDDEN
                    } else {
                        RecenterButtonUIState.VISIBLE
                    }
                }
                RecenterButtonUIState.HIDDEN -> currentState
            }
        }
    }

    fun transition(
        action: RecenterButtonUIStateAction,
        latestTransition: StateMachineTransition<AutoRecenterTimerStateAction, AutoRecenterTimerState>
    ) {
        // Only TRANSITION_TO_TIMER_STATE_IDLE makes use of the timer transition; any other action
        // passed to this overload does nothing.
        when (action) {
            RecenterButtonUIStateAction.TRANSITION_TO_TIMER_STATE_IDLE -> {
                handleTransitionToTimerStateIdleAction(latestTransition)
            }
            else -> {}
        }
    }

    fun transition(action: RecenterButtonUIStateAction, remainingSeconds: Int) {
        when (action) {
            RecenterButtonUIStateAction.AUTO_RECENTER_TIMER_TICKED -> {
                // A tick can only promote VISIBLE to ANIMATING; a hidden button stays hidden and
                // an animating one keeps animating until an IDLE transition or another action
                // moves it.
                mutableCurrentState.update { currentState ->
                    when (currentState) {
                        RecenterButtonUIState.VISIBLE -> {
                            if (shouldStartAnimating(remainingSeconds = remainingSeconds)) {
                                RecenterButtonUIState.ANIMATING
                            } else {
                                currentState
                            }
                        }
                        RecenterButtonUIState.ANIMATING -> {
                            currentState
                        }
                        RecenterButtonUIState.HIDDEN -> {
                            currentState
                        }
                    }
                }
            }
            else -> {}
        }
    }

    fun transition(action: RecenterButtonUIStateAction) {
        when (action) {

            // Moving the map shows the button from HIDDEN and also takes it out of ANIMATING back
            // to VISIBLE.
            RecenterButtonUIStateAction.MAP_MOVE_STARTED -> {
                mutableCurrentState.update { currentState ->
                    when (currentState) {
                        RecenterButtonUIState.VISIBLE -> currentState
                        else -> RecenterButtonUIState.VISIBLE
                    }
                }
            }

            // Only a hidden button is revealed here; an animating button keeps animating.
            RecenterButtonUIStateAction.TRANSITION_TO_CAMERA_NONE -> {
                mutableCurrentState.update { currentState ->
                    when (currentState) {
                        RecenterButtonUIState.HIDDEN -> RecenterButtonUIState.VISIBLE
                        else -> currentState
                    }
                }
            }

            // Starting, ending and a completed recenter all force HIDDEN whatever the current
            // state.
            RecenterButtonUIStateAction.START_MACHINE,
            RecenterButtonUIStateAction.END_MACHINE,
            RecenterButtonUIStateAction.DID_RECENTER_USER -> {
                mutableCurrentState.update { _ -> RecenterButtonUIState.HIDDEN }
            }

            else -> {}
        }
    }
}
