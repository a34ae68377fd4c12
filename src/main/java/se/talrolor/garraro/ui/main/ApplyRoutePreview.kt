/*
 * Draws a successful route preview on the map: it clears the follow line, decodes the preview
 * polyline and hands it to the route map manager, with an optional destination point.
 */
package se.talrolor.garraro.ui.main

import com.mapbox.geojson.LineString

import se.talrolor.garraro.data.managers.TripPlannerManager.RoutePreviewState

fun applyRoutePreview(
    activity: MainActivity,
    state: RoutePreviewState.Success,
) {
    activity.clearFollowLine()
    // A destination is given only when route starting options exist. It is the routing point at
    // the second waypoint index, so waypointIndices must then have at least two entries.
    val routeDestination = if (activity.tripPlannerManager.routeStartingOptions.value != null)
        state.routePreview.routingPoints[state.routePreview.waypointIndices[1].toInt()]
    else null
    // Polyline is encoded with precision 6
    val routeLineString = LineString.fromPolyline(state.routePreview.polyline, 6)
    activity.routeMapManager.setRoute(routeLineString, routeDestination)
}
