/*
 * Makes any given view visible, the counterpart of HideView.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View

private class ShowView : (View) -> Unit {
    override fun invoke(view: View) {
        view.visibility = View.VISIBLE
    }
}
