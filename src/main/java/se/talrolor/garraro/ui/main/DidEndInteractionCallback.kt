/*
 * Function object that, when invoked, sends the did-end-interaction action to the activity's
 * auto-recenter timer state machine.
 */
package se.talrolor.garraro.ui.main

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction

class DidEndInteractionCallback(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.autoRecenterTimerStateMachine.transition(
            AutoRecenterTimerStateAction.DID_END_INTERACTION
        )
    }
}
