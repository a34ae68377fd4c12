/*
 * Enables the given start-from button so that it accepts taps again.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.Button

private object StartingOptionsEnableStartFrom : Function1<Button, Unit>{
    override fun invoke(startFrom: Button) {
        startFrom.isEnabled = true
    }
}
