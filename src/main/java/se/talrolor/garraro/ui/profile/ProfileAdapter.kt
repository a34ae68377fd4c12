/*
 * Supplies a fixed set of profile tab pages to a ViewPager2 and forwards scroll toggling to them.
 * The page list is built once in the constructor: the viewer's own profile gets five pages
 * including planned routes, while another user's profile gets three pages plus an optional posts
 * feed.
 */
package se.talrolor.garraro.ui.profile

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.ui.common.ScrollController
import se.talrolor.garraro.ui.routes.PlannedRoutesListRootFragment
import se.talrolor.garraro.ui.routes.RoutesListRootFragment
import se.talrolor.garraro.ui.socialfeed.SocialFeedListFragment
import se.talrolor.garraro.ui.socialfeed.SocialFeedListType

class ProfileAdapter(
    fragment: Fragment,
    userId: String? = null,
    isOtherUser: Boolean,
    withPosts: Boolean = true,
) : FragmentStateAdapter(fragment) {

    private val fragments: ArrayList<Fragment>

    override fun getItemCount() = fragments.size

    /**
     * Returns the pre-built instance rather than creating a new page per call.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * Out-of-range positions fall back to the first page, e.g. position 4 on a four-page list
     * returns page 0; negative positions still throw.
     */
    fun getItem(position: Int): Fragment =
        if (position < fragments.size) fragments[position] else fragments[0]

    init {
        fragments = if (isOtherUser) {
            arrayListOf(
                GarageAndGalleryFragment.newInstance(userId), // bilder
                RoutesListRootFragment.newInstance(RoutesQuery.USER_ROUTES, userId),
                StatisticsListFragment.newInstance(userId)
            ).apply {
                if (withPosts) add(SocialFeedListFragment.newInstance(SocialFeedListType.USER, false)) //posts
            }
        } else {
            arrayListOf(
                GarageAndGalleryFragment.newInstance(userId), // bilder
                RoutesListRootFragment.newInstance(RoutesQuery.USER_ROUTES, userId),
                PlannedRoutesListRootFragment.newInstance(userId, true),
                StatisticsListFragment.newInstance(userId),
                SocialFeedListFragment.newInstance(SocialFeedListType.YOU, false) //posts
            )
        }
    }

    /**
     * Only pages implementing ScrollController receive the flag and event; others are skipped.
     */
    fun setScrollEnabled(enabled: Boolean, e: MotionEvent?) {
        fragments.forEach {
            if (it is ScrollController) {
                it.setScrollEnabled(enabled, e)
            }
        }
    }
}
