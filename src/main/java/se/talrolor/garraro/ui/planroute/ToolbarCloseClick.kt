/*
 * Toolbar close click handler calling the fragment's close with true.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View

private class ToolbarCloseClick(private val fragment: DroppedPinFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.close(true)
    }
}
