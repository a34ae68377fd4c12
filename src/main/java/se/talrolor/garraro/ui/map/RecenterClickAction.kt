/*
 * Recenter click first reports the press to the auto-recenter timer state machine, then asks the
 * fragment to recenter on the user.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction

internal class RecenterClickAction(private val fragment: MapFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.USER_PRESSED_RECENTER)
        fragment.recenterUser()
    }
}
