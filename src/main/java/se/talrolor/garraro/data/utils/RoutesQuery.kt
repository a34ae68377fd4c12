/*
 * Names the route list queries, each with a fixed integer index.
 */
package se.talrolor.garraro.data.utils

enum class RoutesQuery(val index: Int) {
    DISCOVER(0),
    FRIENDS(1),
    FAVORITES(2),
    USER_ROUTES(3),
    MY_TRACKED(3),
    MY_PLANNED(4)
}
