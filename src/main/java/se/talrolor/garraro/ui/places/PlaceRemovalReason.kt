/*
 * Lists the reasons a user can give for removing a place, each pairing a string resource for its
 * title with a type value string, plus a separate spaced label used for analytics.
 */
package se.talrolor.garraro.ui.places

import androidx.annotation.StringRes
import se.talrolor.garraro.R

enum class PlaceRemovalReason(
    @StringRes val titleStringResourceId: Int,
    val typeValue: String,
) {
    NON_EXISTING(R.string.place_not_exist, "PlaceNotThere"),
    NOT_MOTORCYCLE_SUITED(R.string.place_not_suited, "NotSuitedForMotorcyclist"),
    INAPPROPRIATE(R.string.inappropriate_content, "Inappropriate"),
    HARMFUL(R.string.harmful_or_misleading, "HarmfulMisleadingInformation"),
    OTHER(R.string.other, "Other");

    /**
     * The when is exhaustive, so adding a constant forces a label to be added here too.
     */
    val mixpanelReason: String
        get() =
            when (this) {
                NON_EXISTING -> "Place Not There"
                NOT_MOTORCYCLE_SUITED -> "Not Suited For Motorcyclist"
                INAPPROPRIATE -> "Inappropriate"
                HARMFUL -> "Harmful Misleading Information"
                OTHER -> "Other"
            }
}
