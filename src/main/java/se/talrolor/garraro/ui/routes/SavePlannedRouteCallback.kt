/*
 * Handles the outcome of saving a planned route. On success it stores the returned id, sends
 * analytics and adds the route to the current user. A copy then only shows a success animation,
 * while a normal save replaces the screen with the own-route detail view. Errors appear as a
 * snackbar, and loading state is passed to the activity.
 */
package se.talrolor.garraro.ui.routes

import android.os.Handler
import android.os.Looper

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelEntryPoints
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.PlannedRoute

internal class SavePlannedRouteCallback(
    private val route: PlannedRoute,
    private val fragment: PlannedRouteDetailFragment,
    private val isCopy: Boolean
) : UpdateCallback {

    override fun onSuccess(id: String?) {
        route.id = id

        // The entry point is read here before it is reset below, and a null id is sent as an empty
        // string.
        MixpanelService.Event.Route.SavePlannedRoute(
            MixpanelEntryPoints.getPlannedSaveRouteEntryPoint(),
            id ?: "",
            route
        ).track(fragment.context)
        MixpanelEntryPoints.resetSavePlannedRouteEntryPoint()

        AppsFlyerService.Event.savePlannedRoute(fragment.context)

        fragment.firestoreViewModel.addPlannedRouteToCurrentUser(route)

        if(isCopy) {
            fragment.activityCommunicator.showSuccessAnimation(
                fragment.getString(R.string.saved_to_planned_routes)
            )
        } else {
            // Posting to the main looper runs the stack change and navigation on the main thread
            // after onSuccess has returned.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                fragment.routesViewModel.plannedRoute = route
                fragment.activityCommunicator.popStack()
                fragment.activityCommunicator.navigateFullscreen(
                    PlannedRouteDetailFragment.newInstance(RouteDetailMode.VIEW_OWN_ROUTE),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
        }
    }

    override fun onError(exception: Exception?) {
        // Falls back to the generic message when the exception or its localized message is null.
        val messageString = exception?.localizedMessage ?: fragment.getString(R.string.Something_went_wrong)
        fragment.showSnackbarMessage(messageString)
    }

    override fun onLoading(loading: Boolean) = fragment.activityCommunicator
        .setLoading(loading)
}
