/*
 * Backs a ViewPager2 with five fixed pages, and each page index selects a RoutesQuery. Most pages
 * get a RoutesListRootFragment for their query, but the MY_TRACKED page gets
 * UploadMenuRoutesRootFragment.
 */
package se.talrolor.garraro.ui.routes

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import se.talrolor.garraro.data.utils.RoutesQuery

class RoutesAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    // This function returns the RoutesQuery based on the index
    private fun getQueryFromIndex(index: Int): RoutesQuery {
        // Indexes outside 0–4 fall back to DISCOVER.
        return when (index) {
            0 -> RoutesQuery.DISCOVER
            1 -> RoutesQuery.FRIENDS
            2 -> RoutesQuery.FAVORITES
            3 -> RoutesQuery.MY_TRACKED
            4 -> RoutesQuery.MY_PLANNED
            else -> RoutesQuery.DISCOVER
        }
    }

    override fun createFragment(position: Int): Fragment {
        val query = getQueryFromIndex(position)
        // Position 3 maps to MY_TRACKED, so it gets the upload menu fragment, which takes no
        // query.
        if (query == RoutesQuery.MY_TRACKED) {
            val fragment = UploadMenuRoutesRootFragment.newInstance()
            return fragment
        }
        val fragment = RoutesListRootFragment.newInstance(query)
        return fragment
    }

    /**
     * This count has to match the five indexes that getQueryFromIndex maps.
     */
    override fun getItemCount(): Int = 5
}
