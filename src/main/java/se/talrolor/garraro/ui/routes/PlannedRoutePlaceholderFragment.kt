/*
 * Shows an empty-state placeholder for planned routes in one of two layouts, chosen by a boolean
 * that newInstance passes through the fragment arguments. onCreate reads the flag, onAttach keeps
 * the host activity as the tab communicator when it implements that interface, and onCreateView
 * inflates the layout and applies the chosen layout. On the profile screen, the placeholder's
 * button switches the host to another tab.
 */
package se.talrolor.garraro.ui.routes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.RoutePlaceholderBinding
import se.talrolor.garraro.ui.common.TabActivityCommunicator

class PlannedRoutePlaceholderFragment : Fragment() {
    private lateinit var binding: RoutePlaceholderBinding

    private var isOnProfileScreen: Boolean = false

    private lateinit var tabActivityCommunicator: TabActivityCommunicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            isOnProfileScreen = it.getBoolean(IS_ON_PROFILE_SCREEN)
        }
    }

    /**
     * Only a host implementing TabActivityCommunicator is stored; the profile-screen button uses
     * this field, so it needs such a host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TabActivityCommunicator) {
            tabActivityCommunicator = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.route_placeholder, container, false)

        setupViews()

        return binding.root
    }

    private fun setupViews() {
        // On the profile screen the generic container is hidden and the profile empty view is
        // shown instead; otherwise the container is shown with the planned-route texts.
        if (isOnProfileScreen) {
            binding.container.visibility = View.GONE
            binding.currentProfilePlannedEmpty.visibility = View.VISIBLE

            binding.currentProfileRoutesEmptyTrackRide.setOnClick {
                // Switch to the tab at index 2
                tabActivityCommunicator.setTab(2)
            }
        } else {
            binding.container.visibility = View.VISIBLE

            binding.mainText.text = getString(R.string.planned_routes)
            binding.subText.text = getString(R.string.current_profile_planned_empty_description)
        }
    }

    companion object {
        private const val IS_ON_PROFILE_SCREEN = "IS_ON_PROFILE_SCREEN"

        /**
         * The flag goes into the arguments bundle so that onCreate reads it again when the system
         * recreates the fragment.
         */
        fun newInstance(
            isOnProfileScreen: Boolean = false,
        ): PlannedRoutePlaceholderFragment {
            return PlannedRoutePlaceholderFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_ON_PROFILE_SCREEN, isOnProfileScreen)
                }
            }
        }
    }
}
