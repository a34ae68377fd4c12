/*
 * Backend services of the app, each holding a staging and a production base URL, so callers pick a
 * host by service and by environment from one place.
 */
package se.talrolor.garraro.data.enums

/**
 * Every URL here lacks a trailing slash, so a path joined onto one needs its own leading slash.
 */
enum class GarraroApi(
    val stagingUrl: String,
    val productionUrl: String
) {
    SEGMENTS(
        stagingUrl = "https://segments-staging.rideplanner.example",
        productionUrl = "https://segments.rideplanner.example"
    ),
    HAZARDS(
        stagingUrl = "https://hazards-staging.rideplanner.example",
        productionUrl = "https://hazards.rideplanner.example"
    ),
    ROUTE_ENGINE(
        stagingUrl = "https://routeengine-staging.rideplanner.example",
        productionUrl = "https://routeengine.rideplanner.example"
    ),
    PLACES(
        stagingUrl = "https://places-staging.rideplanner.example",
        productionUrl = "https://places.rideplanner.example"
    ),
    IMAGES(
        stagingUrl = "https://images-staging.rideplanner.example",
        productionUrl = "https://images.rideplanner.example"
    )
}
