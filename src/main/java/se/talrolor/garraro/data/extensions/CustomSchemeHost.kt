/*
 * Lists the host names of the custom URL scheme, each holding the literal string that is matched
 * against or built into such URLs.
 */
package se.talrolor.garraro.data.extensions

enum class CustomSchemeHost(val host: String) {
    START_TRACKING("startTracking"),
    OPEN_ROUND_TRIP("openRoundTrip"),
    OPEN_ITINERARY("openItinerary"),
    TAB_BAR("tabBar"),
    SOCIAL_FEED_POST("socialFeedPost"),
    BROWSER("browser"),
    GENERATE_ROUND_TRIP("generateRoundTrip"),
    CLOSE("close")
}
