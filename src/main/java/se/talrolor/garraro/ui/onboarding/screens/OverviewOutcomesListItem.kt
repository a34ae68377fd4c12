/*
 * Pairs each of four onboarding outcome entries with an icon drawable, a title string and a
 * description string, all given as Android resource IDs that callers resolve when they render.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.talrolor.garraro.R

/**
 * Declaration order is the order entries and values() return, so a list built from them shows
 * DISCOVER, CRASH_DETECTION, STATISTICS, then MORE. The resource annotations let lint flag a wrong
 * resource type passed to a constructor.
 */
internal enum class OverviewOutcomesListItem(
    @DrawableRes val imageResourceId: Int,
    @StringRes val titleResourceId: Int,
    @StringRes val descriptionResourceId: Int,
) {
    DISCOVER(
        imageResourceId = R.drawable.routes_orange_32,
        titleResourceId = R.string.overview_outcomes_discover_title,
        descriptionResourceId = R.string.overview_outcomes_discover_description,
    ),
    CRASH_DETECTION(
        imageResourceId = R.drawable.safety_tracking_orange_32,
        titleResourceId = R.string.overview_outcomes_crash_detection_title,
        descriptionResourceId = R.string.overview_outcomes_crash_detection_description,
    ),
    STATISTICS(
        imageResourceId = R.drawable.statistics_orange_32,
        titleResourceId = R.string.overview_outcomes_statistics_title,
        descriptionResourceId = R.string.overview_outcomes_statistics_description,
    ),
    MORE(
        imageResourceId = R.drawable.helmet_orange_32,
        titleResourceId = R.string.overview_outcomes_more_title,
        descriptionResourceId = R.string.overview_outcomes_more_description,
    ),
}
