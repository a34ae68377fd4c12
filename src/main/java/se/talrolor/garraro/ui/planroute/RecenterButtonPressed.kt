/*
 * On a recenter button press, it tells the auto-recenter timer machine first, then has the
 * fragment recenter the user; the view is ignored.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction

class RecenterButtonPressed(private val fragment: NavigationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.autoRecenterTimerStateMachine.transition(
            AutoRecenterTimerStateAction.USER_PRESSED_RECENTER
        )
        fragment.recenterUser()
    }
}
