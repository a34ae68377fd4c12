/*
 * Marks the start-from button given to it as selected in starting options.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.Button

private object StartingOptionsSelectStartFrom : Function1<Button, Unit>{
    override fun invoke(startFrom: Button) {
        startFrom.isSelected = true
    }
}
