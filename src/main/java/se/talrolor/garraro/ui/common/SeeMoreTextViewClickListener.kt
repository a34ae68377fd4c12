/*
 * Callback for taps on the text of a see-more view.
 */
package se.talrolor.garraro.ui.common

interface SeeMoreTextViewClickListener {
    fun onTextClicked()
}
