/*
 * Backs a four-page pager of social feed lists: each page position maps to a list type, and a list
 * fragment for that type is created when the pager asks for the page.
 */
package se.talrolor.garraro.ui.socialfeed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SocialFeedViewPagerAdapter(
    val fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Positions 0 to 3 map to GLOBAL, LOCAL, FRIENDS and YOU; any other index, such as 4 or -1,
     * falls back to GLOBAL.
     */
    private fun getQueryFromIndex(index: Int): SocialFeedListType {
        return when (index) {
            0 -> SocialFeedListType.GLOBAL
            1 -> SocialFeedListType.LOCAL
            2 -> SocialFeedListType.FRIENDS
            3 -> SocialFeedListType.YOU
            else -> {
                SocialFeedListType.GLOBAL
            }
        }
    }

    override fun createFragment(position: Int): Fragment = SocialFeedListFragment.newInstance(getQueryFromIndex(position))

    /**
     * Keep in step with the mapping above, since pages past index 3 would all show GLOBAL.
     */
    override fun getItemCount(): Int = 4
}
