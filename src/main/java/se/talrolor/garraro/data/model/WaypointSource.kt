/*
 * Lists where a waypoint came from, each with its event label.
 */
package se.talrolor.garraro.data.model

enum class WaypointSource(val eventValue: String) {
    SEARCH("Search"),
    FAVORITE("Favorite"),
    DROPPED_PIN("Dropped Pin"),
    SEGMENT("Segment"),
    PLACE("Place"),
}
