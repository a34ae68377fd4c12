/*
 * Lists three sections, each carrying a string resource id in its type property.
 */
package se.talrolor.garraro.ui.friends

import se.talrolor.garraro.R

enum class Sections(val type: Int) {
    SAFETY_TRACKING(R.string.Safety_Tracking),
    FRIEND_REQUESTS(R.string.Friend_Requests),
    FRIENDS(R.string.TABS_fourth)
}
