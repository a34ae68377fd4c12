/*
 * Marker tap callback, given the tapped waypoint and its index.
 */
package se.talrolor.garraro.ui.common

import se.talrolor.garraro.data.local.WaypointModel

interface OnMarkerClickedListener {
    fun onMarkerClicked(waypointModel: WaypointModel, index: Int)
}
