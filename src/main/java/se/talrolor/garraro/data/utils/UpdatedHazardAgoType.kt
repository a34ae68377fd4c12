/*
 * Picks confirmed or reported wording in hazardUpdatedAgoText's relative time strings.
 */
package se.talrolor.garraro.data.utils

enum class UpdatedHazardAgoType { CONFIRMED, REPORTED }
