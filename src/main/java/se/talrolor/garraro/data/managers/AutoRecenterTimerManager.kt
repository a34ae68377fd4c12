/*
 * Counts down a fixed number of seconds while the auto-recenter state machine is ACTIVE and resets
 * the count when it turns IDLE. startManager launches a collector on the injected dispatcher. Each
 * ACTIVE state restarts a ticking coroutine that lowers secondsLeft once a second and reports
 * every non-zero count to the recenter button state machine. When the count reaches zero, the
 * stored callback runs. stopTimer cancels the tick job and restores the full count, and
 * stopManager also ends observation and drops the callback.
 */
package se.talrolor.garraro.data.managers

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import se.talrolor.garraro.data.machines.AutoRecenterTimerState
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine

/**
 * With 13, the button receives ticks 12 down to 1 and the callback fires on the 13th tick, about
 * 13 seconds after ACTIVE.
 */
private const val TIMER_DURATION = 13

@Singleton
class AutoRecenterTimerManager @Inject constructor(
    private val autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine,
    private val recenterButtonUIStateMachine: RecenterButtonUIStateMachine,
    private val dispatcher: CoroutineDispatcher
) {

    private var secondsLeft = TIMER_DURATION

    private var isTimerRunning = false

    private var onTimerFinished: (() -> Unit)? = null

    private var stateMachineJob: Job? = null
    private var timerJob: Job? = null

    fun startManager(onTimerFinished: () -> Unit) {
        startObservingStateMachine()
        this.onTimerFinished = onTimerFinished
    }

    fun stopManager() {
        stateMachineJob?.cancel()
        stateMachineJob = null
        onTimerFinished = null
        stopTimer()
    }

    fun getSecondsLeft(): Int = secondsLeft

    private fun startObservingStateMachine() {
        stateMachineJob = CoroutineScope(dispatcher).launch {
            autoRecenterTimerStateMachine.currentState.collectLatest { state ->
                if (!isActive) return@collectLatest
                when (state) {
                    AutoRecenterTimerState.ACTIVE -> startTimer()
                    AutoRecenterTimerState.IDLE -> stopTimer()
                    else -> { /* No action needed */
                    }
                }
            }
        }
    }

    private fun startTimer() {
        isTimerRunning = true
        // Cancelling first keeps a repeated ACTIVE from running two countdowns; the count is not
        // reset here, so it carries on from its current value.
        timerJob?.cancel()
        timerJob = CoroutineScope(dispatcher).launch {
            if (!isTimerRunning || !isActive) return@launch
            delay(1000L)
            while (true) {
                secondsLeft--
                if (secondsLeft == 0) {
                    onTimerFinished?.invoke()
                    // This cancels the running coroutine itself; isTimerRunning is now false, so
                    // the check below breaks the loop.
                    stopTimer()
                } else {
                    recenterButtonUIStateMachine.transition(
                        action = RecenterButtonUIStateAction.AUTO_RECENTER_TIMER_TICKED,
                        remainingSeconds = secondsLeft
                    )
                }

                if (!isTimerRunning || !isActive) break
                delay(1000L)
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        isTimerRunning = false
        // Restoring the full duration makes the next ACTIVE count from 13 again.
        secondsLeft = TIMER_DURATION
    }
}
