/*
 * Click handler for opening the larger map, which holds the request back while the route is still
 * loading.
 */
package se.talrolor.garraro.ui.routes

import android.view.View
import kotlin.jvm.internal.Lambda

class OpenMapOnClick(private val fragment: PlannedRouteDetailFragment) :
    Lambda<Unit>(1), ((View) -> Unit) {

    override fun invoke(v: View) {
        // While loading, it shows the loading indicator and records the request in hasOpenedMap
        // instead of opening the map now.
        if (fragment.isLoadingRoute) {
            fragment.activityCommunicator.setLoading(true)
            fragment.hasOpenedMap = true
        } else {
            fragment.openBiggerMap()
        }

    }
}
