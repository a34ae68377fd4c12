/*
 * Supplies five root tab fragments to a ViewPager2 in fixed order: social feed, routes, map,
 * friends, profile. On construction it scans the fragment manager's current fragments and reuses
 * any already present of each type, creating new instances only for types it did not find.
 * createFragment and getItem read the same list, so the pager and other callers share the same
 * fragment objects.
 */
package se.talrolor.garraro.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import se.talrolor.garraro.ui.common.RootFragment
import se.talrolor.garraro.ui.friends.FriendsFragment
import se.talrolor.garraro.ui.map.MapRootFragment
import se.talrolor.garraro.ui.profile.ProfileRootFragment
import se.talrolor.garraro.ui.routes.RoutesRootFragment
import se.talrolor.garraro.ui.socialfeed.SocialFeedFragment

class MainAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * List order defines tab positions, and getItemCount reports its size, which is five after
     * init.
     */
    var fragments: ArrayList<RootFragment>

    init {
        // Reuse fragments the manager already holds; create the missing ones.
        val managerFragments = fragmentManager.fragments
        var socialFeed: SocialFeedFragment? = null
        var routes: RoutesRootFragment? = null
        var map: MapRootFragment? = null
        var friends: FriendsFragment? = null
        var profile: ProfileRootFragment? = null
        // If the manager holds two fragments of one type, the later one in iteration order wins.
        for (fragment in managerFragments) {
            when (fragment) {
                is SocialFeedFragment -> {
                    socialFeed = fragment
                }


                is RoutesRootFragment -> {
                    routes = fragment
                }


                is MapRootFragment -> {
                    map = fragment
                }


                is FriendsFragment -> {
                    friends = fragment
                }


                is ProfileRootFragment -> {
                    profile = fragment
                }
                // Do nothing for other fragments.
            }
        }

        fragments = arrayListOf(
            socialFeed ?: SocialFeedFragment.newInstance(),
            routes ?: RoutesRootFragment.newInstance(),
            map ?: MapRootFragment.newInstance(),
            friends ?: FriendsFragment.newInstance(),
            profile ?: ProfileRootFragment.newInstance(),
        )
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        // A position past the end falls back to the social feed tab at index 0 instead of
        // throwing.
        return if (position < fragments.size) fragments[position] else fragments[0]
    }

    fun getItem(position: Int): RootFragment {
        // Unlike createFragment this has no fallback, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return fragments[position]
    }
}
