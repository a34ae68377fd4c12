/*
 * Sorts routes newest first; passing route2 before route1 to compareValues reverses the natural
 * start-timestamp order.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.model.Route

class RouteStartTimestampDescending :  Comparator<Route> {
        override fun compare(route1: Route, route2: Route): Int {
            return compareValues(route2.startTimestamp, route1.startTimestamp)
        }
    }
