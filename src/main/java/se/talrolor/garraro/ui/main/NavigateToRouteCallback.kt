/*
 * Callback that opens the details screen for the given route and passes along whether it came from
 * an app link.
 */
package se.talrolor.garraro.ui.main

import se.talrolor.garraro.data.model.Route

class NavigateToRouteCallback(
    private val activity: MainActivity,
    private val fromAppLink: Boolean,
) : (Route) -> Unit {
    override fun invoke(routeWithComments: Route) {
        activity.openRouteDetails(routeWithComments, fromAppLink)
    }
}
