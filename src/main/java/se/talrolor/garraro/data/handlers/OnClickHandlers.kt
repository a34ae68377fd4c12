/*
 * Groups a click callback that receives the tapped Android View.
 */
package se.talrolor.garraro.data.handlers

import android.view.View

class OnClickHandlers {
    fun onAddIceClick(view: View) {
    }
}
