/*
 * Hosts a single child area that shows either a list of a user's planned routes or a placeholder.
 * The user id and profile flag come from the arguments set by newInstance and are read in
 * onCreate. Once the activity is created, it observes that user's planned routes from a view model
 * shared with the activity. Each result swaps the matching child fragment into the container.
 * Scroll enable requests are passed down to any child that can take them.
 */
package se.talrolor.garraro.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.FirestoreViewModel
import se.talrolor.garraro.databinding.FragmentRouteRootBinding
import se.talrolor.garraro.ui.common.ScrollController

class PlannedRoutesListRootFragment : Fragment(), ScrollController {

    private lateinit var binding: FragmentRouteRootBinding

    /**
     * Null when no id was passed in; it is given unchanged to the planned routes query.
     */
    private var userId: String? = null

    private var isOnProfileScreen = false

    companion object {

        private const val IS_ON_PROFILE_SCREEN = "IS_ON_PROFILE_SCREEN"

        @JvmStatic
        fun newInstance(userId: String? = null, isOnProfileScreen: Boolean = false) =
            PlannedRoutesListRootFragment().apply {
                // These keys must match the ones read back in onCreate, or the fields keep their
                // defaults.
                arguments = Bundle().apply {
                    putString("USER_ID", userId)
                    putBoolean(IS_ON_PROFILE_SCREEN, isOnProfileScreen)
                }
            }
    }

    /**
     * Scoped to the activity, so every fragment of the same activity sees the same instance and
     * data.
     */
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString("USER_ID")
            isOnProfileScreen = it.getBoolean(IS_ON_PROFILE_SCREEN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRouteRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Children that do not implement ScrollController are skipped.
     */
    override fun setScrollEnabled(enabled: Boolean, event: MotionEvent?) {
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is ScrollController) {
                fragment.setScrollEnabled(enabled, event)
            }
        }
    }

    // Helper function to show a fragment in the container
    private fun showFragment(fragment: Fragment) {
        // Skips the transaction when the fragment is not attached, because the child fragment
        // manager needs a host.
        if (isAdded) {
            // Show the container (in case it's hidden)
            binding.container.visibility = View.VISIBLE

            // replace and add to BackStack
            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    private fun showPlaceholderFragment() {
        // Only the placeholder receives the profile flag; the list fragment is created with no
        // arguments.
        val placeholderFragment = PlannedRoutePlaceholderFragment.newInstance(isOnProfileScreen)
        showFragment(placeholderFragment)
    }

    private fun showListFragment() {
        val fragmentToShow = PlannedRoutesListFragment.newInstance()
        showFragment(fragmentToShow)
    }

    override fun onActivityCreated(
        savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(savedInstanceState)

        // Each emission runs a new replace with addToBackStack, so every update adds one back
        // stack entry.
        firestoreViewModel.getUserPlannedRoutes(userId).observe(viewLifecycleOwner) { routes ->
            if (!routes.isNullOrEmpty()) {
                showListFragment()
            } else {
                showPlaceholderFragment()
            }
        }
    }

}
