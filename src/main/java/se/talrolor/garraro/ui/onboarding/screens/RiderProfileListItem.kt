/*
 * Enumerates four rider profile items, each pairing a drawable resource id with a description
 * string resource id, so a screen can render them as icon plus text.
 */
package se.talrolor.garraro.ui.onboarding.screens

import se.talrolor.garraro.R

enum class RiderProfileListItem(
    val imageResourceId: Int,
    val descriptionResourceId: Int
) {
    ROUTES(R.drawable.routes_orange_32, R.string.rider_profile_routes),
    STATISTICS(R.drawable.statistics_orange_32, R.string.rider_profile_statistics),
    CONNECT(R.drawable.bike_orange_32, R.string.rider_profile_connect),
    CRASH(R.drawable.safety_tracking_orange_32, R.string.rider_profile_crash)
}
