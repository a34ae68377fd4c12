/*
 * Contract for a labelled element whose click listener may be null.
 */
package se.talrolor.garraro.data.interfaces

import android.view.View

interface TextAndClickListener {
    val text: String

    var onClickListener: View.OnClickListener?
}
