/*
 * Contract for a checkable item with title, description and a settable click listener.
 */
package se.talrolor.garraro.data.interfaces

import android.view.View

interface CheckableWithInfoText {
    val title: String
    val description: String

    var isChecked: Boolean
    var onClickListener: View.OnClickListener
}
