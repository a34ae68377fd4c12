/*
 * Handles the outcome of saving a route. On success it may log a first-route-saved analytics
 * event, then hands the trimmed route to the fragment on the UI thread. On failure it clears the
 * loading state, reports the error with the route id and file size, and shows an error alert.
 */
package se.talrolor.garraro.ui.routes

import com.google.firebase.Timestamp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.getMemberSinceValue
import se.talrolor.garraro.data.model.getRouteDistanceValue
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.ui.common.GarraroAlert

/**
 * Completion handler for saving a route: success, and an optional file size passed on to the
 * saved-route handler or the error log.
 */
internal class SaveRouteCallback   // function2
    (
    private val memberSince: Timestamp?,
    private val fragment: SaveRouteFragment,
    private val publicValue: Int,
    private val trimmedRoute: Route,
    private val showInAppReview: Boolean
) : Function2<Boolean, Long?, Unit> {
    override fun invoke(success: Boolean, fileSize: Long?) {
        if (success) {
            // A non-null memberSince is the only trigger for the analytics event. When it is null,
            // analytics are skipped but the save still completes.
            if (memberSince != null) {
                val beenMemberFor = getMemberSinceValue(memberSince)
                // Distance comes from the fragment's current route rather than trimmedRoute, and
                // that route must be non-null here.
                val totalDistance: String = getRouteDistanceValue(fragment.route!!.distance)
                val parameters =
                    EventParameters(
                        hashMapOf(
                            EventParameterKey.beenMemberFor to beenMemberFor,
                            EventParameterKey.totalDistance to totalDistance,
                            EventParameterKey.isPublic to publicValue
                        )
                    )
                EventService.logEvent(
                    Event.firstRouteSaved,
                    parameters
                )
            }
            // runOnUiThread moves the UI update to the main thread. If the fragment has no
            // activity, onRouteSaved is skipped entirely.
            fragment.activity?.runOnUiThread {
                fragment.onRouteSaved(
                    trimmedRoute,
                    showInAppReview,
                    fileSize
                )
            }
        } else {
            // The failure path runs on the calling thread and uses requireActivity, which throws
            // if the fragment is detached.
            fragment.activityCommunicator.setLoading(false)
            // Missing route id is logged as an empty string and a missing file size as zero rather
            // than failing.
            MixpanelService.Event.RouteUpload.errorSavingRouteInfoToFile(
                fragment.context,
                fragment.routeId ?: "",
                fileSize ?: 0L
            )
            GarraroAlert.Builder(fragment.requireActivity())
                .setIcon(iconId = R.drawable.error_triangle)
                .setTitle(title = fragment.getString(R.string.error_saving_route))
                .setDescription(description = fragment.getString(R.string.error_saving_route_alert_description))
                .setPrimaryButton()
                .build()
                .show()
        }
    }
}
