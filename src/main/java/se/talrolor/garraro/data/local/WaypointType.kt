/*
 * A waypoint's role in a route: the value for the feature "type" property plus a capitalised
 * label.
 */
package se.talrolor.garraro.data.local

enum class WaypointType(val propertyValue: String, val eventValue: String) {
    START("start", eventValue = "Start"),
    STOP("stop", eventValue = "Stop"),
    DESTINATION("destination", eventValue = "Destination")
}
