/*
 * Receives the result of an address lookup for a waypoint. It fills in a copy of the waypoint and
 * replaces the entry at the given index in the view model with that copy.
 */
package se.talrolor.garraro.ui.routes

import com.mapbox.api.geocoding.v5.models.CarmenFeature

import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.utils.onGetAddress

internal class WaypointAddressCallback(
    private val waypointCopy: WaypointModel,
    private val fragment: PlannedRouteDetailFragment,
    private val index: Int,
    private val waypoint: WaypointModel,
) : onGetAddress {

    override fun onSuccess(address: String) {
        waypointCopy.apply {
            this.address = address
            title = address
        }

        fragment.viewModel.replaceWaypoint(index, waypointCopy)
    }

    /**
     * This overload is left empty, so only the string result updates the waypoint.
     */
    override fun onSuccess(feature: CarmenFeature) {
        // not needed
    }

    override fun onFailure() {
        waypointCopy.apply {
            // On failure, the original waypoint's location formatted as a coordinate string is
            // used for both address and title. A null location throws here.
            address = waypoint.location!!.toCoordinateString()
            title = waypoint.location!!.toCoordinateString()
        }
        fragment.viewModel.replaceWaypoint(index, waypointCopy)
    }
}
