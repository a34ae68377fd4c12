/*
 * Holds the rider's movement state as one process-wide StateFlow that starts STATIONARY and flips
 * between STATIONARY and RIDING as transition is called with START_RIDING or STOP.
 */
package se.talrolor.garraro.data.machines

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import se.talrolor.garraro.data.enums.RiderState

object RiderStateMachine {
    private val mutableCurrentState = MutableStateFlow(RiderState.STATIONARY)
    val currentState: StateFlow<RiderState> = mutableCurrentState.asStateFlow()

    fun transition(action: RiderStateAction) {
        // Both inner whens cover RiderState with no else branch, which compiles only because the
        // enum has exactly these two values.
        when (action) {

            RiderStateAction.START_RIDING -> {
                // A repeated START_RIDING or STOP keeps the same value, and since StateFlow skips
                // equal values, observers of currentState see a change only when the state
                // actually flips.
                mutableCurrentState.update { currentState ->
                    when (currentState) {
                        RiderState.STATIONARY -> RiderState.RIDING
                        RiderState.RIDING -> currentState
                    }
                }
            }
            RiderStateAction.STOP -> {
                mutableCurrentState.update { currentState ->
                    when (currentState) {
                        RiderState.RIDING -> RiderState.STATIONARY
                        RiderState.STATIONARY -> currentState
                    }
                }
            }
        }
    }
}
