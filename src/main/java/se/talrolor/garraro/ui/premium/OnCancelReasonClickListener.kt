/*
 * Callback receiving the type of the tapped cancellation reason row.
 */
package se.talrolor.garraro.ui.premium

interface OnCancelReasonClickListener {
    fun onItemClicked(id: CancellationReasonType)
}
