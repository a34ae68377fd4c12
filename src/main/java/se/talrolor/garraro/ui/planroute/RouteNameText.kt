/*
 * Puts the given route name into a text view, and a null name leaves it empty.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.TextView

private class RouteNameText(
    private val routeName: String?
) : (TextView) -> Unit {

    override fun invoke(textView: TextView) {
        textView.text = routeName
    }
}
