/*
 * Callbacks the routing-point sheet sends on dismissal and on deletion by sort key.
 */
package se.talrolor.garraro.ui.planroute

interface SelectRoutingWaypointBottomSheetClickListener {
    fun onDismiss()
    fun onDeleteWaypointClicked(symbolSortKey: Int)
}
