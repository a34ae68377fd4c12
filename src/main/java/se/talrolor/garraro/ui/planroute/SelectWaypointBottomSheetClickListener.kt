/*
 * Callbacks for moving a waypoint by position, deleting it by sort key, or cancelling.
 */
package se.talrolor.garraro.ui.planroute

interface SelectWaypointBottomSheetClickListener {
    fun onMoveForwardButtonClicked(currentPosition: Int)
    fun onMoveBackButtonClicked(currentPosition: Int)
    fun onDeleteWaypointClicked(symbolSortKey: Int)
    fun onCancel()
}
