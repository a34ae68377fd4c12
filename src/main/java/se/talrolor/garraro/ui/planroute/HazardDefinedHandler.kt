/*
 * Receives the outcome of adding a hazard from the view model: on true it opens the full-screen
 * hazard definition screen, and otherwise it only shows the hazard reported animation.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.R
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.ui.hazards.DefineHazardFragment

class HazardDefinedHandler(private val fragment: NavigationFragment) : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    if (success) {
      // The auto-recenter timer state machine is told an interaction started before the
      // full-screen screen slides up.
      fragment.autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_START_INTERACTION)
      fragment.activityCommunicator.navigateFullscreen(DefineHazardFragment.newInstance(),
      R.animator.slide_up, R.animator.slide_down)
    } else {
      fragment.activityCommunicator.showSuccessAnimation(fragment.getString(R.string.hazard_reported))
    }
  }
}
