/*
 * Shows a grid of hazard-type buttons and, when one is tapped, opens PlaceHazardFragment with that
 * type, carrying along the hazard passed to newInstance if there was one. The hazard travels as a
 * Serializable argument; onCreate reads it back and sets isNewHazard, which setupUI uses to pick
 * the title. onCreateView builds the binding, layout manager and adapter, and only afterwards do
 * onResume and onConfigurationChanged call setupOrientation to reshape them for the current
 * orientation. When the fragment is destroyed it tells the auto-recenter timer state machine that
 * the interaction has ended.
 */
package se.talrolor.garraro.ui.hazards

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.model.Hazard
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.databinding.DefineHazardFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator

@AndroidEntryPoint
class DefineHazardFragment : Hilt_DefineHazardFragment() {

    /**
     * Assigned in onCreateView; setupOrientation reads it, so it must not run before the view
     * exists.
     */
    private lateinit var binding : DefineHazardFragmentBinding

    private lateinit var activityCommunicator : ActivityCommunicator
    private lateinit var hazardId: String
    private var hazard: Hazard? = null
    private var isNewHazard = false

    @Inject lateinit var autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine

    companion object {
        /**
         * Bundle key for the serialized hazard, written by newInstance and read in onCreate.
         */
        private const val HAZARD = "HAZARD"

        @JvmStatic
        fun newInstance(hazard: Hazard? = null) = DefineHazardFragment().apply {
            arguments = Bundle().apply {
                // With no hazard the Bundle stays empty, which onCreate reads as a new hazard.
                if(hazard != null) {
                    putSerializable(HAZARD, hazard)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // newInstance always sets a Bundle, so this block runs; without a HAZARD entry the safe
        // cast leaves hazard null and isNewHazard becomes true.
        arguments?.let {
            hazard = it.getSerializable(HAZARD) as? Hazard
            isNewHazard = hazard == null
            hazardId = hazard?.id ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.DEFINE_HAZARD_TYPE_SCREEN)
        setupOrientation(resources.configuration.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether the user picked a type or cancelled.
        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_END_INTERACTION)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.define_hazard_fragment, container, false)
        // The host activity must implement ActivityCommunicator; any other activity makes this
        // cast throw.
        activityCommunicator = activity as ActivityCommunicator
        setupUI()
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    private fun setupUI() {
        binding.title.text = getString(if (isNewHazard) R.string.report_hazard else R.string.define_hazard)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        // Starts in portrait mode; onResume then calls setupOrientation, which switches to
        // landscape if needed.
        binding.recyclerView.adapter = HazardButtonListAdapter(false) { defineHazardAndGoToNext(it) }
        binding.cancelButton.setSafeOnClickListener { activityCommunicator.popStack() }
    }

    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                (binding.recyclerView.layoutManager as? GridLayoutManager)?.apply {
                    // Portrait: three columns scrolling down, so the eleven types fill four rows,
                    // the last holding two.
                    spanCount = 3
                    orientation = LinearLayoutManager.VERTICAL
                }
                (binding.recyclerView.adapter as? HazardButtonListAdapter)?.run {
                    // The adapter picks its item layout from this flag, and notifyDataSetChanged
                    // makes it lay the items out again.
                    setIsLandscape(false)
                    notifyDataSetChanged()
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                (binding.recyclerView.layoutManager as? GridLayoutManager)?.apply {
                    // Landscape: one row scrolling sideways, every type side by side.
                    spanCount = 1
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                (binding.recyclerView.adapter as? HazardButtonListAdapter)?.run {
                    setIsLandscape(true)
                    notifyDataSetChanged()
                }
            }
            else -> {
            }
        }
    }

    private fun defineHazardAndGoToNext(type: HazardType) {
        // An existing hazard goes along with the new type; for a new report only the type is
        // passed.
        activityCommunicator.navigateFullscreen(
            if (hazard != null) PlaceHazardFragment.newInstance(hazard!!, type) else PlaceHazardFragment.newInstance(type),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }
}
