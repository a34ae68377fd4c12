/*
 * Enables the jump-in button that starting options passes in.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.Button

private object StartingOptionsEnableJumpIn : Function1<Button, Unit>{
    override fun invoke(jumpIn: Button) {
        jumpIn.isEnabled = true
    }
}
