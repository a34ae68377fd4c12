/*
 * Handles a preview click. If the waypoints are searchable and the preview state is not Error, it
 * clears empty waypoints, animates the map to the route, tracks a preview event, sets the trip
 * planner as the save-route entry point and replaces the map panel with PreviewRouteFragment.
 * Otherwise it shows the non-drivable route alert.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.TripPlannerManager

class PreviewButtonClickHandler(private val fragment: PlanRouteFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.viewModel.areWaypointsSearchable() && fragment.viewModel.routePreviewState.value != TripPlannerManager.RoutePreviewState.Error) {
            fragment.viewModel.clearEmptyWaypoints(fragment.adapter.waypointModels)
            fragment.viewModel.animateToRoute()
            // The !! throws if routeSettings holds no value, and the waypoint count is read after
            // clearEmptyWaypoints has run.
            MixpanelService.Event.Map.PreviewOnMap(fragment.viewModel.routeSettings.value!!.waypoints.size).track(fragment.context)
            MixpanelEntryPoints.setSaveRouteEntryPoint(EntryPoint.TRIP_PLANNER)
            fragment.mapRootFragment.replace(
                PreviewRouteFragment(),
                R.animator.fade_in,
                R.anim.slide_out_right
            )
        } else {
            fragment.showNonDrivableRouteAlert()
        }
    }
}
