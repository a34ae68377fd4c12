/*
 * Greys a move button out to half alpha and disables it.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.FrameLayout

private object MoveButtonDisabler : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
        it.alpha = 0.5f
        it.isEnabled = false
    }
}
