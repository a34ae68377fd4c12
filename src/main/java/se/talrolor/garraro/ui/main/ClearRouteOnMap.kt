/*
 * Removes the drawn route from the map through the activity's route map manager.
 */
package se.talrolor.garraro.ui.main

fun clearRouteOnMap(activity: MainActivity) {
    activity.routeMapManager.clearRoute()
}
