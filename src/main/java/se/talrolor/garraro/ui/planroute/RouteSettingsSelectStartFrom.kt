/*
 * Marks the given start-from button as selected in route settings.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.Button

private object RouteSettingsSelectStartFrom : Function1<Button, Unit>{
    override fun invoke(startFrom: Button) {
        startFrom.isSelected = true
    }
}
