/*
 * Backs a map settings screen by mirroring map, voice, hazard and overlay settings from
 * MapSettingsRepository and writing user changes back to it. Some values are copied into local
 * MutableLiveData when the ViewModel is built and updated with postValue next to a save call.
 * Others are repository flows turned into LiveData, so their setters only call the repository.
 * Rerouting mode, waypoint priority mode and voice volume are held only in memory while the screen
 * lives, and are saved once in onCleared. Remote config getters report which toggles are
 * available, and turning auto-recenter off also moves the recenter timer state machine.
 */
package se.talrolor.garraro.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.enums.TrackingState
import se.talrolor.garraro.data.interfaces.CheckableWithInfoText
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateAction
import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine
import se.talrolor.garraro.data.machines.TrackingStateMachine
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.VoiceVolume
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.ReroutingMode
import se.talrolor.garraro.data.model.ReroutingSetting
import se.talrolor.garraro.data.model.WaypointPriorityMode
import se.talrolor.garraro.data.repositories.HazardWarningsRepository
import se.talrolor.garraro.data.repositories.MapSettingsRepository
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository

/**
 * ViewModel for map settings.
 */
class MapSettingsViewModel @Inject constructor(
    private val mapSettingsRepository: MapSettingsRepository,
    private val remoteConfigManager: FirebaseRemoteConfigManager,
    private val autoRecenterTimerStateMachine: AutoRecenterTimerStateMachine,
    private val hazardWarningsRepository: HazardWarningsRepository,
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository,
    private val trackingStateMachine: TrackingStateMachine
) : ViewModel() {

    /**
     * Read from the repository once, at construction; after that only setSelectedMapType changes
     * this value.
     */
    private val _selectedMapType = MutableLiveData(mapSettingsRepository.currentMapType)
    val selectedMapType: LiveData<MapType?> = _selectedMapType

    /**
     * Starts as an empty list until a caller supplies the options; onCleared later picks the
     * checked entry from whatever list is current.
     */
    private val _reroutingModes = MutableLiveData<ArrayList<ReroutingSetting<ReroutingMode>>>(arrayListOf())
    val reroutingModes: LiveData<ArrayList<ReroutingSetting<ReroutingMode>>?> = _reroutingModes

    private val _waypointPriorityModes =
        MutableLiveData<ArrayList<ReroutingSetting<WaypointPriorityMode>>>(arrayListOf())
    val waypointPriorityModes: LiveData<ArrayList<ReroutingSetting<WaypointPriorityMode>>?> =
        _waypointPriorityModes

    private val _cameraAngleSettings =
        MutableLiveData<ArrayList<CheckableWithInfoText>>(arrayListOf())
    val cameraAngleSettings: LiveData<ArrayList<CheckableWithInfoText>?> =
        _cameraAngleSettings

    private val _showSpeedLimit = MutableLiveData(mapSettingsRepository.showSpeedLimit)
    val showSpeedLimit: LiveData<Boolean> = _showSpeedLimit

    private val _showSpeedometer = MutableLiveData(mapSettingsRepository.showSpeedometer)
    val showSpeedometer: LiveData<Boolean> = _showSpeedometer

    /**
     * Flow-backed values: their setters below save to the repository and keep no local copy here.
     */
    val autoPauseEnabled = mapSettingsRepository.autoPauseEnabled.asLiveData()
    val hazardWarnings = mapSettingsRepository.hazardWarnings.asLiveData()

    /**
     * Changes to this stay in memory until onCleared persists them.
     */
    private val _voiceVolume = MutableLiveData<VoiceVolume>(mapSettingsRepository.voiceVolume)
    val voiceVolume:LiveData<VoiceVolume> = _voiceVolume
    val voiceError = mapSettingsRepository.voiceError.asLiveData()

    val voiceEnabled = mapSettingsRepository.voiceEnabled.asLiveData()
    val autoRecenter = mapSettingsRepository.autoRecenterEnabled.asLiveData()

    /**
     * Exposed exactly as the repository returns them, without LiveData conversion.
     */
    val pavedSegmentsVisible = mapSettingsRepository.pavedSegmentsVisible
    val gravelSegmentsVisible = mapSettingsRepository.gravelSegmentsVisible
    val rainRadarVisible = mapSettingsRepository.rainRadarVisible
    val placesVisible = mapSettingsRepository.placesVisible

    /** StateFlow of currently enabled hazard warning types */
    val enabledHazardTypes = hazardWarningsRepository.enabledTypes
    /**
     * May be null, and null is passed through unchanged by setHazardSecondsToWarning.
     */
    private val _hazardSecondsToWarning =
        MutableLiveData(mapSettingsRepository.hazardSecondsToWarning)
    val hazardSecondsToWarning:LiveData<Int?> = _hazardSecondsToWarning

    /** Whether user has Premium subscription */
    val isPremium = premiumSubscriptionRepository.isPremium()

    val cameraAngleSetting = mapSettingsRepository.cameraAngleSetting

    val explorerModeVisible = mapSettingsRepository.explorerModeVisible

    val crashDetectionEnabled = mapSettingsRepository.crashDetectionEnabled

    /**
     * Uses setValue, so it must run on the main thread; no save happens here, because the checked
     * mode is persisted only in onCleared.
     */
    fun setReroutingModes(reroutingModes: ArrayList<ReroutingSetting<ReroutingMode>>) {
        _reroutingModes.value = reroutingModes
    }

    fun setWaypointPriorityModes(waypointPriorityModes: ArrayList<ReroutingSetting<WaypointPriorityMode>>) {
        _waypointPriorityModes.value = waypointPriorityModes
    }

    /**
     * Unlike the rerouting lists, the chosen camera angle is saved to the repository at once.
     */
    fun setCameraAngleSettings(cameraAngleSettings: ArrayList<CheckableWithInfoText>, newSetting:CameraAngleSetting) {
        _cameraAngleSettings.value = cameraAngleSettings
        mapSettingsRepository.saveCameraAngleSetting(newSetting)
    }

    /**
     * Uses postValue, so it can be called off the main thread. A setValue issued on the main
     * thread before the posts are delivered would be overwritten by them.
     */
    fun setupReroutingAndWaypointPriorityModes(
        reroutingModes: ArrayList<ReroutingSetting<ReroutingMode>>,
        waypointPriorityModes: ArrayList<ReroutingSetting<WaypointPriorityMode>>
    ) {
        _reroutingModes.postValue(reroutingModes)
        _waypointPriorityModes.postValue(waypointPriorityModes)
    }

    /**
     * The posted value reaches observers on a later main-thread pass, so reading
     * selectedMapType.value straight after this can still return the old type.
     */
    fun setSelectedMapType(mapType: MapType) {
        _selectedMapType.postValue(mapType)
        mapSettingsRepository.saveMapType(mapType)
    }

    fun setAutoPauseEnabled(autoPause: Boolean) {
        mapSettingsRepository.saveAutoPauseEnabled(autoPause)
    }

    fun setShowSpeedLimit(showSpeedLimit: Boolean) {
        _showSpeedLimit.postValue(showSpeedLimit)
        mapSettingsRepository.saveShowSpeedLimit(showSpeedLimit)
    }

    fun setShowSpeedometer(showSpeedometer: Boolean) {
        _showSpeedometer.postValue(showSpeedometer)
        mapSettingsRepository.saveShowSpeedometer(showSpeedometer)
    }

    fun setHazardWarnings(hazardWarnings: Boolean) {
        mapSettingsRepository.saveHazardWarnings(hazardWarnings)
    }

    fun setVoiceEnabled(voiceEnabled: Boolean) {
        mapSettingsRepository.saveVoiceEnabled(voiceEnabled)
    }

    /**
     * Not saved here; onCleared saves the last posted volume.
     */
    fun setVoiceVolume(voiceVolume: VoiceVolume) {
        _voiceVolume.postValue(voiceVolume)
    }

    fun setPavedSegmentsVisible(isVisible: Boolean) {
        mapSettingsRepository.savePavedSegmentsVisible(isVisible)
    }

    fun setGravelSegmentsVisible(isVisible: Boolean) {
        mapSettingsRepository.saveGravelSegmentsVisible(isVisible)
    }

    fun setRainRadarVisible(isVisible: Boolean) {
        mapSettingsRepository.saveRainRadarVisible(isVisible)
    }

    fun setPlacesVisible(isVisible: Boolean) {
        mapSettingsRepository.savePlacesVisible(isVisible)
    }

    fun setExplorerModeVisible(visible: Boolean) {
        mapSettingsRepository.setExplorerModeVisible(visible)
    }

    fun setCrashDetectionEnabled(enabled: Boolean) {
        mapSettingsRepository.setCrashDetectionEnabled(enabled)
    }

    /**
     * Each of these getters asks remote config on every call; nothing is cached in this class.
     */
    fun getExplorerFeatureEnabled(): Boolean {
        return remoteConfigManager.isExplorerFeatureEnabled()
    }

    fun getCrashDetectionToggleEnabled(): Boolean {
        return remoteConfigManager.isCrashDetectionFeatureEnabled()
    }

    fun getSegmentsEnabled(): Boolean {
        return remoteConfigManager.segmentsEnabled()
    }

    fun getTopographicEnabled(): Boolean {
        return remoteConfigManager.topographicMapEnabled()
    }

    fun getRainRadarEnabled(): Boolean {
        return remoteConfigManager.rainMapEnabled()
    }

    fun getPlacesEnabled(): Boolean {
        return remoteConfigManager.placesEnabled()
    }

    fun setAutoRecenterEnabled(autoRecenterEnabled: Boolean) {
        mapSettingsRepository.saveAutoRecenterEnabled(autoRecenterEnabled)
        // Only turning the feature off notifies the timer state machine; turning it on just saves
        // the flag.
        if (!autoRecenterEnabled) {
            // Disable auto-recenter timer if the feature is disabled
            autoRecenterTimerStateMachine.transition(AutoRecenterTimerStateAction.AUTO_RECENTER_DISABLED)
        }
    }

    fun setHazardSecondsToWarning(seconds: Int?) {
        mapSettingsRepository.setHazardSecondsToWarning(seconds)
        _hazardSecondsToWarning.postValue(seconds)
    }

    /**
     * Any tracking state other than IDLE counts as tracking, read at the moment of the call.
     */
    fun isCurrentlyTracking(): Boolean = trackingStateMachine.currentState.value != TrackingState.IDLE

    override fun onCleared() {
        super.onCleared()

        // Takes the first checked entry. If the list is empty or nothing is checked, the result is
        // null and the defaults below are used. For example, a three-item list with no item
        // checked saves RECALCULATE and KEEP.
        val reroutingMode = reroutingModes.value?.find { it.isChecked }?.type
        val waypointPriorityMode = waypointPriorityModes.value?.find { it.isChecked }?.type

        // Falls back to HIGH when no volume was ever set, so saveVoiceVolume always receives a
        // value.
        val voiceVolume = this.voiceVolume.value ?: VoiceVolume.HIGH
        mapSettingsRepository.saveVoiceVolume(voiceVolume)
        mapSettingsRepository.saveSettings(
            reroutingMode ?: ReroutingMode.RECALCULATE,
            waypointPriorityMode ?: WaypointPriorityMode.KEEP
        )
    }
}
