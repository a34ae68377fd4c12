package se.talrolor.garraro.data.local

import se.talrolor.garraro.data.model.Route

/**
 * A route filter applied on the device, after the Firestore query.
 */
interface LocalRouteFilter {
    fun filter(routes: ArrayList<Route>): ArrayList<Route>
}
