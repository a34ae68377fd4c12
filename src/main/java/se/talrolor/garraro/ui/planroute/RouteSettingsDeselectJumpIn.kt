/*
 * Clears the selected state of the given jump-in button in route settings.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.Button

private object RouteSettingsDeselectJumpIn : Function1<Button, Unit>{
    override fun invoke(jumpIn: Button) {
        jumpIn.isSelected = false
    }
}
