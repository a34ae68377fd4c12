/*
 * Lists the path segments of app links, each holding its literal string.
 */
package se.talrolor.garraro.data.extensions

enum class AppLinkPath(val path: String) {
    PLANNED_ROUTE("planned-routes"),
    TRACKED_ROUTE("routes"),
    PREMIUM("premium")
}
