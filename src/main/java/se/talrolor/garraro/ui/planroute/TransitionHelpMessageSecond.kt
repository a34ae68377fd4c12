/*
 * Wraps the fragment's animateHelpMessage(true) call as a no-argument function.
 */
package se.talrolor.garraro.ui.planroute

private class TransitionHelpMessageSecond(private val fragment: DroppedPinFragment) :
    () -> Unit {
        override fun invoke() = fragment.animateHelpMessage(true)
    }
