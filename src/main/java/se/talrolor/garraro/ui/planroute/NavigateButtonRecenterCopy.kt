package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction

/**
 * Sends the user-recentered action first to the fragment's auto-recenter timer machine and then to
 * its recenter button UI machine.
 */
class NavigateButtonRecenterCopy(private val fragment: NavigationFragment) : () -> Unit {
    override fun invoke() {
        fragment.autoRecenterTimerStateMachine.transition(
            AutoRecenterTimerStateAction.DID_RECENTER_USER
        )
        fragment.recenterButtonUIStateMachine.transition(
            RecenterButtonUIStateAction.DID_RECENTER_USER
        )
    }
}
