/*
 * Clears the selected state of the start-from button passed to it in route settings.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.Button

private object RouteSettingsDeselectStartFrom : Function1<Button, Unit>{
    override fun invoke(startFrom: Button) {
        startFrom.isSelected = false
    }
}
