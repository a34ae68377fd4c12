package se.talrolor.garraro.ui.socialfeed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This class represents the different lists in the social feed.
 */
@Parcelize
enum class SocialFeedListType(val index: Int) : Parcelable {
    GLOBAL(0),
    LOCAL(1),
    FRIENDS(2),
    YOU(3),
    USER(4),
    NONE(-1);
}
