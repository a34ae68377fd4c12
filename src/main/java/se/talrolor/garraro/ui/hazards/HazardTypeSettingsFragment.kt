/*
 * Shows a settings screen with two lists of hazard types, ordinary and premium, where each row is
 * a toggle whose first state comes from the view model's enabled list. onCreateView inflates the
 * layout and keeps the host activity as the navigator, then setupUI builds the toolbar and both
 * adapters. Toggle changes go to the view model. Enabling a premium type without premium opens the
 * premium screen instead. Each resume logs the screen to analytics.
 */
package se.talrolor.garraro.ui.hazards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.databinding.HazardTypesSettingsFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator

@AndroidEntryPoint
class HazardTypeSettingsFragment : Hilt_HazardTypeSettingsFragment() {

    private lateinit var binding: HazardTypesSettingsFragmentBinding
    private val viewModel: HazardTypeSettingsViewModel by viewModels()
    /**
     * Set only when the host activity implements ActivityCommunicator. The back button and the
     * premium redirect both read it, so a host without that interface leaves it uninitialised when
     * they run.
     */
    private lateinit var activityCommunicator: ActivityCommunicator

    companion object {
        fun newInstance() = HazardTypeSettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.hazard_types_settings_fragment,
            container,
            false
        )

        activity.also {
            if (it is ActivityCommunicator) {
                activityCommunicator = it
            }
        }

        setupUI()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from any other screen logs it again.
        MixpanelService.Screen.track(context, Screen.TOGGLE_HAZARD_TYPES)
    }

    private fun setupUI() {
        setupToolbar()
        setupAdapters()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            title = getString(R.string.hazard_types)
            setActionDisabled(true)
            setHideBackButton(false)
            setOnClickBack(SafeClickListener {
                activityCommunicator.popStack()
            })
        }
    }

    private fun setupAdapters() {
        val premiumTypes = HazardType.premiumTypes
        // Ordinary types are all values except UNDEFINED and the premium ones, so the two lists
        // never share a type.
        val normalTypes = HazardType.values().filter { it != HazardType.UNDEFINED && !premiumTypes.contains(it) }

        binding.normalTypesList.apply {
            adapter = HazardTypeSettingsListAdapter(
                normalTypes.map {
                    // States are read once, while the adapter is built. If the view model holds no
                    // list yet, every row starts unchecked.
                    Pair(it, viewModel.enabledTypes.value?.contains(it) ?: false)
                }
            ) { hazardType, isEnabled ->
                viewModel.toggleType(hazardType, isEnabled)
            }
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.premiumTypesList.apply {
            adapter = HazardTypeSettingsListAdapter(
                premiumTypes.map {
                    Pair(it, viewModel.enabledTypes.value?.contains(it) ?: false)
                }
            ) { hazardType, isEnabled ->
                if (viewModel.isPremium.value && isEnabled) {
                    viewModel.toggleType(hazardType, isEnabled)
                } else {
                    if (isEnabled.not())
                        viewModel.toggleType(hazardType, isEnabled)
                    else
                        activityCommunicator.navigateToPremium(EntryPoint.HAZARD_PREMIUM_TYPE_TOGGLE)
                }
            }
            layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
