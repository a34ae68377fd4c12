/*
 * Starts navigation through the fragment's settings check when the view model allows it. Otherwise
 * it adds the user's location as the start waypoint.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View

private class StartNavigationClick(private val fragment: PreviewRouteFragment) : Function1<View, Unit>{
    override fun invoke(it: View) {
        if (fragment.viewModel.isAbleToStartNavigation()) {
            fragment.checkSettingsAndStart()
        } else {
            fragment.mapCommunicator.addUserLocationWaypointAsStart()
        }
    }
}
