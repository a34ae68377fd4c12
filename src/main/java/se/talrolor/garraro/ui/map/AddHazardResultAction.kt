/*
 * Reacts to the boolean result of an add-hazard request, either opening the hazard definition
 * screen or showing a confirmation animation.
 */
package se.talrolor.garraro.ui.map

import se.talrolor.garraro.R
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.ui.hazards.DefineHazardFragment

internal class AddHazardResultAction(private val fragment: MapFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // On success, the auto-recenter timer state machine hears of the interaction before
            // the full-screen navigation starts.
            fragment.autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_START_INTERACTION)
            fragment.activityCommunicator.navigateFullscreen(
                DefineHazardFragment.newInstance(),
                R.animator.slide_up,
                R.animator.slide_down,
            )
        } else {
            // When the flag is false, the only effect is the localized hazard-reported message in
            // the success animation.
            val communicator = fragment.activityCommunicator
            communicator.showSuccessAnimation(fragment.getString(R.string.hazard_reported))
        }
    }
}
