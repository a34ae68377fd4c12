/*
 * Builds the map settings screen from a data-bound layout plus two Compose views, and forwards
 * each switch, icon, tile and button change to MapSettingsViewModel, most of them also to
 * MixpanelService tracking. onCreateView inflates the binding and calls setup, which wires the
 * toolbar, map type icons, switches, voice volume buttons, hazard, explorer and crash detection
 * sections, and map detail tiles; sections behind a view model feature check are hidden when that
 * check returns false. The host context supplies ActivityCommunicator for navigation and
 * MapCommunicator for map style and navigation camera, captured in onAttach. Orientation is pushed
 * to the map type selector on resume and on configuration change, and onDestroy ends the
 * auto-recenter timer interaction.
 */
package se.talrolor.garraro.ui.map

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.EntryPoint
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.enums.MapDetail
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.extensions.SafeClickListener
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.interfaces.CheckableWithInfoText
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.managers.VoiceVolume
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.model.ReroutingMode
import se.talrolor.garraro.data.model.ReroutingSetting
import se.talrolor.garraro.data.model.WaypointPriorityMode
import se.talrolor.garraro.data.utils.BuildTrack
import se.talrolor.garraro.data.utils.currentBuildTrack
import se.talrolor.garraro.databinding.MapSettingsFragmentBinding
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.MapCommunicator
import se.talrolor.garraro.ui.components.ButtonSize
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.SecondaryButtonState
import se.talrolor.garraro.ui.hazards.HazardTypeSettingsFragment

@AndroidEntryPoint
class MapSettingsFragment : Hilt_MapSettingsFragment() {

    /**
     * Assigned in onCreateView; setupOrientation and every setup helper read it, so they must only
     * run once the view exists.
     */
    private lateinit var binding: MapSettingsFragmentBinding
    /**
     * Scoped to this fragment instance by viewModels(); internal rather than private, so it is
     * visible to other code in the same module.
     */
    internal val viewModel: MapSettingsViewModel by viewModels()

    /**
     * Both communicators are assigned in onAttach only when the host context implements the
     * interface; if it does not, the first click handler that reads one throws, because lateinit
     * fields have no default.
     */
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator

    /**
     * Starts empty and is handed to setupReroutingAndWaypointPriorityModes together with
     * waypointPriorityModes; the fragment itself never adds to either list.
     */
    private var reroutingModes = arrayListOf<ReroutingSetting<ReroutingMode>>()
    private var waypointPriorityModes = arrayListOf<ReroutingSetting<WaypointPriorityMode>>()
    /**
     * Holds the classic and dynamic camera options built in
     * setupNavigationCameraAngleSettingsList; each option's click listener walks this list to
     * uncheck the other one.
     */
    private var cameraAngleSettings = arrayListOf<CheckableWithInfoText>()

    /**
     * Used only in onDestroy, to report that the settings interaction is over.
     */
    @Inject lateinit var autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.map_settings_fragment,
            container,
            false
        )
        // Runs before the root is returned, so every listener and observer is in place before the
        // screen is first shown.
        setup()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, so coming back from a child screen such as hazard type settings
        // counts as another screen view.
        MixpanelService.Screen.track(context, Screen.MAP_SETTINGS)

        // Reads the current configuration here because the orientation may have changed while the
        // fragment was paused.
        setupOrientation(resources.configuration.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent from onDestroy, not onDestroyView, so it fires once per fragment instance rather
        // than each time only the view is torn down.
        autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.DID_END_INTERACTION)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCommunicator) {
            activityCommunicator = context
        }
        if (context is MapCommunicator) {
            mapCommunicator = context
        }
    }

    /**
     * Only called when the activity handles configuration changes itself; otherwise the fragment
     * is recreated and onResume applies the orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupOrientation(newConfig.orientation)
    }

    /**
     * Any orientation other than portrait or landscape, such as undefined, leaves the selector's
     * current mode unchanged.
     */
    private fun setupOrientation(orientationConfig: Int) {
        when (orientationConfig) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.mapTypeSelector.setIsLandscape(false)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.mapTypeSelector.setIsLandscape(true)
            }
        }
    }

    /**
     * The rerouting and camera angle lists are handed to the view model before binding.viewModel
     * is assigned, and the binding gets a lifecycle owner so LiveData expressions in the layout
     * update themselves.
     */
    private fun setup() {

        setupReroutingSettingsLists()
        setupNavigationCameraAngleSettingsList()

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val toolbar = binding.toolbar
        toolbar.setTitle(getString(R.string.map_settings))
        toolbar.setHideBackButton(true)
        toolbar.setActionText(getString(R.string.Done))
        // The Done action closes the screen by popping the back stack; there is no separate back
        // button.
        toolbar.setOnClickAction(SafeClickListener { activityCommunicator.popStack() })

        binding.mapTypeSelector.defaultIcon.setOnClickListener { changeMapType(MapType.DEFAULT) }
        binding.mapTypeSelector.lightIcon.setOnClickListener { changeMapType(MapType.LIGHT) }
        binding.mapTypeSelector.darkIcon.setOnClickListener { changeMapType(MapType.DARK) }
        binding.mapTypeSelector.satelliteIcon.setOnClickListener { changeMapType(MapType.SATELLITE) }
        // Topographic has separate portrait and landscape icons; when the feature is off both
        // containers and the spacer are hidden so the selector shows no empty slot.
        if (viewModel.getTopographicEnabled()) {
            binding.mapTypeSelector.topographicIcon.setOnClickListener { changeMapType(MapType.TOPOGRAPHIC) }
            binding.mapTypeSelector.topographicLandscapeIcon.setOnClickListener { changeMapType(MapType.TOPOGRAPHIC) }
        } else {
            binding.mapTypeSelector.topographicContainer.visibility = View.GONE
            binding.mapTypeSelector.topographicContainerLandscape.visibility = View.GONE
            binding.mapTypeSelector.topographicSpacer.visibility = View.GONE
        }

        // Each switch writes its new state to the view model; the speed limit, speedometer and
        // auto pause switches also report it, while voice and auto recenter are only stored.
        binding.showSpeedLimitSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.setShowSpeedLimit(checked)
            MixpanelService.Event.MapSettings.showSpeedLimitToggled(context, checked)
        }

        binding.showSpeedometerSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.setShowSpeedometer(checked)
            MixpanelService.Event.MapSettings.showSpeedometerToggled(context, checked)
        }

        binding.autoPauseSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.setAutoPauseEnabled(checked)
            MixpanelService.User.Tracking.autoPausedEnabled(context, checked)
        }

        binding.voiceEnabledSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.setVoiceEnabled(checked)
        }

        binding.autoRecenterSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.setAutoRecenterEnabled(checked)
        }

        setupVolumeControl()
        setupHazardSettings()
        setupExplorerModeSettings()
        setupCrashDetectionToggle()

        // isPremium is read as a value in changeMapType and observed here so the selector's
        // premium look follows the current state.
        viewModel.isPremium.asLiveData().observe(viewLifecycleOwner) { isPremium ->
            binding.mapTypeSelector.setIsPremium(isPremium)
        }

        // Runs last; it may return early without setting any Compose content when no map detail
        // feature is enabled.
        setupMapDetails()
    }

    /**
     * Example: a non-premium user tapping topographic is sent to the premium screen and nothing is
     * stored; tapping the already selected type does nothing; any other change is tracked, stored,
     * and only then is the map asked to restyle, since setMapStyle takes no argument.
     */
    private fun changeMapType(mapType: MapType) {
        val isPremium = viewModel.isPremium.value

        if (!isPremium && mapType == MapType.TOPOGRAPHIC) {
            activityCommunicator.navigateToPremium(EntryPoint.TOPOGRAPHIC_MAP)
            return
        }

        if (viewModel.selectedMapType.value != mapType) {
            MixpanelService.Event.MapSettings.mapStyleChanged(context, mapType)
            viewModel.setSelectedMapType(mapType)
            mapCommunicator.setMapStyle()
        }
    }

    private fun setupHazardSettings() {
        // Turning warnings on or off is stored and tracked; the hazard type list and seek bar
        // below are wired regardless of this switch's state.
        binding.hazardWarningSwitch.setOnCheckedChangedListener { _, checked ->
            viewModel.setHazardWarnings(checked)
            MixpanelService.Event.HazardWarnings.hazardWarningsToggled(context, checked)
        }

        // The description receives two counts, the enabled types and every HazardType except
        // UNDEFINED, so with three of eight selectable types enabled the arguments are 3 and 8.
        viewModel.enabledHazardTypes.asLiveData().observe(viewLifecycleOwner) { enabledHazards ->
            binding.hazardTypesDescription.text = getString(
                R.string.x_of_y_enabled,
                enabledHazards.size,
                HazardType.entries.filter { it != HazardType.UNDEFINED }.size
            )
        }

        // Opens the hazard type picker full screen with slide-in and slide-out animations from the
        // right.
        binding.hazardTypesMenu.setSafeOnClickListener {
            val fragment = HazardTypeSettingsFragment.newInstance()
            activityCommunicator.navigateFullscreen(
                fragment,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }

        // The warning-time seek bar is only shown and wired on the DEBUG and FISH build tracks;
        // elsewhere its views keep the visibility the layout gives them.
        if (currentBuildTrack == BuildTrack.DEBUG || currentBuildTrack == BuildTrack.FISH) {
            setupHazardSeekBar()
        }
    }

    private fun setupExplorerModeSettings() {
        // With the explorer feature off, the switch, its title and its divider are all hidden;
        // with it on, toggling updates the view model plus both an event and a user property.
        if (viewModel.getExplorerFeatureEnabled()) {
            binding.enableExplorerSwitch.setOnCheckedChangedListener { _, checked ->
                viewModel.setExplorerModeVisible(checked)
                MixpanelService.Event.ExplorerMode.explorerModeToggled(context, checked)
                MixpanelService.User.ExplorerMode.updateExplorerModeEnabled(context, checked)
            }
        } else {
            binding.enableExplorerSwitch.root.visibility = View.GONE
            binding.explorerModeTitle.visibility = View.GONE
            binding.explorerModeDivider.visibility = View.GONE
        }
    }

    private fun setupCrashDetectionToggle() {
        if (viewModel.getCrashDetectionToggleEnabled()) {
            binding.enableCrashDetectionSwitch.setOnCheckedChangedListener { _, checked ->
                viewModel.setCrashDetectionEnabled(checked)
                MixpanelService.Event.MapSettings.crashDetectionToggled(context, checked)
            }

            // Checked once during setup: during a ride the switch is dimmed, disabled and
            // explained, so a ride starting or ending while this screen is open does not change
            // it.
            if (viewModel.isCurrentlyTracking()) {
                binding.enableCrashDetectionSwitch.root.alpha = 0.5f
                binding.enableCrashDetectionSwitch.settingsSwitch.isEnabled = false
                binding.enableCrashDetectionSwitch.setDescription(getString(R.string.cannot_change_this_setting_during_a_ride))
            }
        } else {
            binding.enableCrashDetectionSwitch.root.visibility = View.GONE
            binding.crashDetectionTitle.visibility = View.GONE
            binding.crashDetectionDivider.visibility = View.GONE
        }
    }

    /**
     * Tiles are added in a fixed order, rain radar, gravel, paved, places, so at most four can
     * appear; segments always add both gravel and paved together.
     */
    private fun setupMapDetails() {
        val mapDetails = mutableListOf<MapDetail>()
        if (viewModel.getRainRadarEnabled()) mapDetails.add(MapDetail.RAIN_RADAR)
        if (viewModel.getSegmentsEnabled()) {
            mapDetails.add(MapDetail.GRAVEL_SEGMENTS)
            mapDetails.add(MapDetail.PAVED_SEGMENTS)
        }
        if (viewModel.getPlacesEnabled()) mapDetails.add(MapDetail.PLACES)
        if (mapDetails.isEmpty()) return

        binding.composeMapDetails.setContent {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.map_details),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.textColor),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
                MapDetails(mapDetails)

                Divider(
                    thickness = 1.dp,
                    color = colorResource(id = R.color.systemGray5),
                    modifier = Modifier
                        .padding(
                            top = 10.dp
                        )
                )
            }
        }
    }

    @Composable
    private fun MapDetails(mapDetails: List<MapDetail>) {
        // In portrait each tile takes weight 1, so with two tiles and two spacers every tile gets
        // a quarter of the row; in landscape tiles keep their fixed width and only the spacers
        // stretch.
        val isLandscape =
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            mapDetails.forEach { mapDetail ->
                MapDetail(mapDetail, modifier = if (isLandscape) Modifier else Modifier.weight(1f))
            }

            // Fill the row up to four slots so the items keep the same width
            if (mapDetails.size < 4)
                // Runs only when fewer than four tiles exist, so the repeat count is always
                // between one and three here.
                repeat(4 - mapDetails.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
        }
    }

    @Composable
    private fun MapDetail(mapDetail: MapDetail, modifier: Modifier) {
        // Each detail maps to its own view model flow, collected with lifecycle awareness so the
        // tile recomposes when that visibility changes.
        val isVisible: State<Boolean> = when (mapDetail) {
            MapDetail.RAIN_RADAR -> viewModel.rainRadarVisible.collectAsStateWithLifecycle()
            MapDetail.GRAVEL_SEGMENTS -> viewModel.gravelSegmentsVisible.collectAsStateWithLifecycle()
            MapDetail.PAVED_SEGMENTS -> viewModel.pavedSegmentsVisible.collectAsStateWithLifecycle()
            MapDetail.PLACES -> viewModel.placesVisible.collectAsStateWithLifecycle()
        }
        // A click builds a MapDetailToggle for this detail and invokes it at once; the tile itself
        // only restyles when the collected visibility state changes.
        Column(
            modifier = modifier
                .width(102.dp)
                .clickable(
                    onClick = {
                        MapDetailToggle(
                            mapDetail,
                            this@MapSettingsFragment,
                            isVisible
                        )()
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A visible detail gets a 2dp primary-colored border matching the 6dp clip, so
            // selection is shown by outline rather than by changing the image.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(64.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .then(
                        if (isVisible.value) Modifier.border(
                            2.dp,
                            colorResource(id = R.color.colorPrimary),
                            RoundedCornerShape(6.dp)
                        ) else Modifier
                    ),
                painter = painterResource(id = mapDetail.imageResourceId),
                contentDescription = null
            )
            // The title uses the primary color when the detail is visible and the normal text
            // color otherwise, matching the border above.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp),
                text = stringResource(id = mapDetail.titleResourceId),
                style = TextStyle(
                    color = if (isVisible.value) colorResource(id = R.color.colorPrimary) else colorResource(
                        id = R.color.textColor
                    ),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }

    private fun setupReroutingSettingsLists() {
        // Called from onCreateView on the main thread, where runOnUiThread runs the block
        // immediately, so both lists are reset before the modes are set up; with no activity the
        // reset is skipped.
        activity?.runOnUiThread {
            viewModel.setReroutingModes(arrayListOf())
            viewModel.setWaypointPriorityModes(arrayListOf())
            binding.executePendingBindings()
        }
        viewModel.setupReroutingAndWaypointPriorityModes(reroutingModes, waypointPriorityModes)
    }

    private fun setupNavigationCameraAngleSettingsList() {
        // isChecked is taken from the stored setting once, when the option is built; after that,
        // clicks keep the two options in sync.
        val classicDriveMode = object : CheckableWithInfoText {
            override val title = getString(R.string.classic)
            override val description = getString(R.string.classic_description)

            override var isChecked = (viewModel.cameraAngleSetting == CameraAngleSetting.CLASSIC)
            override var onClickListener = View.OnClickListener {
                // Checks only the option whose title equals this one's, so the two titles must
                // differ for exactly one option to end up checked.
                cameraAngleSettings.forEach { it.isChecked = it.title == title }

                activity?.runOnUiThread {
                    viewModel.setCameraAngleSettings(
                        cameraAngleSettings,
                        CameraAngleSetting.CLASSIC
                    )
                    // executePendingBindings forces the bound views to reflect the new selection
                    // right away instead of on the next frame.
                    binding.executePendingBindings()
                    MixpanelService.Event.MapSettings.cameraModeChanged(
                        context,
                        CameraAngleSetting.CLASSIC
                    )
                    // Classic turns the navigation camera off; the dynamic option below turns it
                    // on with true.
                    mapCommunicator.toggleNavigationCamera(false)

                }
            }
        }

        val dynamicDriveMode = object : CheckableWithInfoText {
            override val title = getString(R.string.dynamic)
            override val description = getString(R.string.dynamic_description)

            override var isChecked = (viewModel.cameraAngleSetting == CameraAngleSetting.DYNAMIC)
            override var onClickListener = View.OnClickListener {
                cameraAngleSettings.forEach { it.isChecked = it.title == title }

                activity?.runOnUiThread {
                    viewModel.setCameraAngleSettings(
                        cameraAngleSettings,
                        CameraAngleSetting.DYNAMIC
                    )
                    binding.executePendingBindings()
                    MixpanelService.Event.MapSettings.cameraModeChanged(
                        context,
                        CameraAngleSetting.DYNAMIC
                    )
                    mapCommunicator.toggleNavigationCamera(true)
                }
            }
        }

        // The list is a field, so it is cleared before the two options are added; a new view on
        // the same fragment instance would otherwise add duplicates.
        cameraAngleSettings.clear()
        cameraAngleSettings.add(classicDriveMode)
        cameraAngleSettings.add(dynamicDriveMode)
        // Stores the list with the current setting, so the initial selection comes from
        // viewModel.cameraAngleSetting.
        viewModel.setCameraAngleSettings(cameraAngleSettings, viewModel.cameraAngleSetting)
    }

    /**
     * Makes the debug-only hazard timing views visible and links the seek bar to
     * hazardSecondsToWarning in both directions.
     */
    private fun setupHazardSeekBar() {
        binding.timeToHazardTitle.visibility = View.VISIBLE
        binding.timeToHazardDescription.visibility = View.VISIBLE
        binding.hazardSeekbarBackground.visibility = View.VISIBLE
        binding.hazardSecondsInfo.visibility = View.VISIBLE
        // The seek bar uses five progress steps per second
        binding.hazardSeekBar.progress = 5 * (viewModel.hazardSecondsToWarning.value ?: 0)

        // A null value means warnings use the default timing and is shown in the subtitle color;
        // any number is shown as that many seconds in the normal text color.
        viewModel.hazardSecondsToWarning.observe(viewLifecycleOwner) {
            binding.hazardSecondsInfo.text = if (it == null) {
                "Off (Original)"
            } else {
                "$it seconds"
            }
            val color = if (it == null) R.color.textSubtitleColor else R.color.textColor
            binding.hazardSecondsInfo.setTextColor(requireContext().getColor(color))
        }

        binding.hazardSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seek: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Ignores programmatic changes such as the initial progress set above, so only a
                // drag by the user writes a value back.
                if (!fromUser) {
                    return
                }
                // Integer division turns progress into whole seconds: progress 7 gives 1 second,
                // while progress 0 to 4 gives 0, which is stored as null.
                val newValue = progress / 5

                if (newValue == 0) {
                    viewModel.setHazardSecondsToWarning(null)
                } else {
                    viewModel.setHazardSecondsToWarning(newValue)
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })
    }

    private fun setupVolumeControl() {
        binding.composeVoiceVolumeButtons.setContent {
            // Shows HIGH as selected until the voiceVolume LiveData delivers its first value.
            val selectedVolume = viewModel.voiceVolume.observeAsState(VoiceVolume.HIGH)
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One equally weighted button per VoiceVolume entry; tapping one stores it, and
                // the selected state follows the observed value rather than the tap.
                VoiceVolume.entries.forEach { voiceVolume ->
                    SecondaryButton(
                        onClick = { viewModel.setVoiceVolume(voiceVolume) },
                        buttonType = ButtonType.NoIcon(voiceVolume.stringResourceId),
                        modifier = Modifier.weight(1f),
                        buttonSize = ButtonSize.MEDIUM,
                        buttonState = if (selectedVolume.value == voiceVolume) SecondaryButtonState.SELECTED else SecondaryButtonState.DEFAULT,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; every setting shown is read from the view model rather than from
         * fragment arguments.
         */
        fun newInstance() = MapSettingsFragment()
    }
}
