/*
 * Sets each passed TextView's visibility to the value fixed at construction.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.TextView

class SetTextViewVisibility(private val visibility: Int) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.visibility = visibility
    }
}
