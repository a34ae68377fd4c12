/*
 * Passes the entered name to savePlannedRoute with its first flag set to true.
 */
package se.talrolor.garraro.ui.routes

internal class SaveWithNameAction(private val fragment: PlannedRouteDetailFragment) : (String) -> Unit {

    override fun invoke(routeName: String) {
        fragment.savePlannedRoute(true, routeName)
    }
}
