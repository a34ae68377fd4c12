/*
 * Lists named states that each carry a display label in value, which differs from the constant
 * name in case and spacing, as TURN_BY_TURN gives "Turn-by-Turn".
 */
package se.talrolor.garraro.data.Analytics

enum class ScreenState(val value: String) {
    DEFAULT("Default"),
    TRACKING("Tracking"),
    TRIP_PLANNER("Trip Planner"),
    TURN_BY_TURN("Turn-by-Turn"),
    ALL("All"),
    FRIENDS("Friends"),
    SETTINGS("Settings"),
    PROFILE("Profile"),
    DISCOVER("Discover"),
    FAVORITES("Favorites"),
    YOU("You"),
    GARAGE("Garage"),
    ROUTES("Routes"),
    STATISTICS("Statistics"),
    GLOBAL("Global"),
    LOCAL("Local")
    }
