/*
 * Tells the fragment's auto-recenter timer machine, then its recenter button UI machine, that the
 * user was recentered, always in that order.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.RecenterButtonUIStateAction

class NavigateButtonRecenter(private val fragment: NavigationFragment) : () -> Unit {
    override fun invoke() {
        fragment.autoRecenterTimerStateMachine.transition(
            AutoRecenterTimerStateAction.DID_RECENTER_USER
        )
        fragment.recenterButtonUIStateMachine.transition(
            RecenterButtonUIStateAction.DID_RECENTER_USER
        )
    }
}
