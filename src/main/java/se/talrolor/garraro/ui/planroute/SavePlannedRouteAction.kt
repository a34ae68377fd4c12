package se.talrolor.garraro.ui.planroute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.ui.routes.RouteDetailMode

/**
 * Save action for the planned route.
 *
 * Shows the loading indicator while the waypoints are pushed to the view model and the
 * route preview settles, then either shows an error popup or opens the save flow
 * in new or edit mode.
 */
internal class SavePlannedRouteAction(
    private val fragment: PlanRouteFragment
) {

    /**
     * Loading is set before and cleared after both waits, so it stays on for as long as the
     * preview takes to settle.
     */
    suspend fun save(scope: CoroutineScope) {
        fragment.activityCommunicator.setLoading(true)
        val result = with(fragment) {
            if (viewModel.updateWaypoints(adapter.waypointModels))
                // Waits for a ready preview only when a fetch was forced; otherwise the current
                // state is read directly.
                viewModel.routePreviewState.first(RoutePreviewReadyPredicate())
            viewModel.routePreviewState.first(PreviewStatePredicate())
        }
        fragment.activityCommunicator.setLoading(false)

        // Only an Error state blocks saving; any other state that satisfies the predicate
        // proceeds.
        if (result is TripPlannerManager.RoutePreviewState.Error) {
            fragment.activityCommunicator.showErrorPopup(
                fragment.getString(R.string.cant_save_planned_route_alert)
            )
            return
        }

        // A non-null plannedRouteId means an existing route is being edited.
        val mode = if (fragment.viewModel.routeSettings.value.plannedRouteId != null)
            RouteDetailMode.EDIT_ROUTE else RouteDetailMode.NEW_ROUTE
        // Entry point is recorded before the save flow launches so analytics attribute it to the
        // waypoints list.
        MixpanelEntryPoints.setSavePlannedRouteEntryPoint(EntryPoint.WAYPOINTS_LIST)
        scope.launch(Dispatchers.Main, block = SaveRouteBlock(fragment, mode))
    }
}
