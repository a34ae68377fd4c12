/*
 * Gives any passed View the visibility value fixed at construction.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View

class SetViewVisibility(private val visibility: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        view.visibility = visibility
    }
}
