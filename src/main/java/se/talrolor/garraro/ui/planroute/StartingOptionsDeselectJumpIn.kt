/*
 * Clears the selected state of the jump-in button in starting options.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.Button

private object StartingOptionsDeselectJumpIn : Function1<Button, Unit>{
    override fun invoke(jumpIn: Button) {
        jumpIn.isSelected = false
    }
}
