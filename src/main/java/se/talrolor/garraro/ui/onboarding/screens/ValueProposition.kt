/*
 * Lists the onboarding value propositions, each pairing a title string, a description string and
 * an image drawable by resource ID.
 */
package se.talrolor.garraro.ui.onboarding.screens

import se.talrolor.garraro.R

/**
 * Declaration order is the display order, since ValuePropositionViewModel pages through the
 * entries in this order.
 */
enum class ValueProposition(
    val titleResourceId: Int,
    val descriptionResourceId: Int,
    val imageResourceId: Int
) {
    FIND_NEW_ROADS(
        R.string.value_proposition_roads_title,
        R.string.value_proposition_roads_description,
        R.drawable.value_proposition_1
    ),

    CRASH_DETECTION(
        R.string.value_proposition_crash_detection_title,
        R.string.value_proposition_crash_detection_description,
        R.drawable.value_proposition_2
    ),

    BIKERS(
        R.string.value_proposition_bikers_title,
        R.string.value_proposition_bikers_description,
        R.drawable.value_proposition_3
    )
}
