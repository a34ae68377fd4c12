/*
 * Marks the given jump-in button as selected in route settings.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.Button

private object RouteSettingsSelectJumpIn : Function1<Button, Unit>{
    override fun invoke(jumpIn: Button) {
        jumpIn.isSelected = true
    }
}
