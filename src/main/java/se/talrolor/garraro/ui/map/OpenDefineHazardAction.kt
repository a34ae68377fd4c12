/*
 * Click handler that opens the hazard definition screen full screen with slide-up enter and
 * slide-down exit animators, without notifying the recenter timer.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.hazards.DefineHazardFragment

internal class OpenDefineHazardAction(private val fragment: MapFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activityCommunicator.navigateFullscreen(
            DefineHazardFragment.newInstance(),
            R.animator.slide_up,
            R.animator.slide_down,
        )
    }
}
