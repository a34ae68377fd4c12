/*
 * Property keys that toFeature writes into each waypoint Feature.
 */
package se.talrolor.garraro.data.local

enum class WaypointPropertyName(val property: String) {
    TYPE("type"),
    INDEX("index"),
    SORT_KEY("sortKey")
}
