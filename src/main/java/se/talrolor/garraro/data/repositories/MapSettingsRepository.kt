/*
 * Keeps the map and navigation preferences in memory, seeded at construction from
 * SharedPrefManager, with some defaults taken from FirebaseRemoteConfigManager. Some settings are
 * plain properties with private setters that callers read on demand; the rest are exposed as
 * read-only StateFlows so collectors react to changes. Every mutator except setVoiceError updates
 * the in-memory value first and then writes it through to SharedPrefManager. voiceError is never
 * persisted, so it resets when the process restarts.
 */
package se.talrolor.garraro.data.repositories

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.managers.VoiceVolume
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.ReroutingMode
import se.talrolor.garraro.data.model.WaypointPriorityMode

/**
 * Being a singleton means every injected consumer reads and writes the same in-memory copy, so a
 * save made on one screen is visible to all the others.
 */
@Singleton
class MapSettingsRepository @Inject constructor(
    private val sharedPrefManager: SharedPrefManager,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager
) {
    /**
     * These initial values are the defaults; init overwrites each one only when SharedPrefManager
     * returns a non-null stored value.
     */
    var currentMapType: MapType = MapType.DEFAULT
        private set
    var reroutingMode: ReroutingMode = ReroutingMode.SMART
        private set
    var waypointPriorityMode: WaypointPriorityMode = WaypointPriorityMode.KEEP
        private set
    var showSpeedLimit: Boolean = true
        private set
    var cameraAngleSetting: CameraAngleSetting = CameraAngleSetting.CLASSIC
        private set
    var showSpeedometer: Boolean = true
        private set
    /**
     * Stays null until a volume level has been stored or saveVoiceVolume is called.
     */
    var voiceVolume: VoiceVolume? = null
        private set
    /**
     * Null means no hazard warning: getDefaultSecondsToHazardWarning turns a 0 into null.
     */
    var hazardSecondsToWarning: Int? = null
        private set

    private val _avoidFerries = MutableStateFlow(sharedPrefManager.getAvoidFerries() ?: false)
    val avoidFerries: StateFlow<Boolean> = _avoidFerries.asStateFlow()

    private val _avoidTolls = MutableStateFlow(sharedPrefManager.getAvoidTolls() ?: false)
    val avoidTolls: StateFlow<Boolean> = _avoidTolls.asStateFlow()

    /**
     * Unlike ferries and tolls, unpaved roads are avoided by default when nothing is stored.
     */
    private val _avoidUnpaved = MutableStateFlow(sharedPrefManager.getAvoidUnpaved() ?: true)
    val avoidUnpaved: StateFlow<Boolean> = _avoidUnpaved.asStateFlow()

    /**
     * The stored value is used as it is, with no fallback applied here.
     */
    private val _autoPauseEnabled = MutableStateFlow(sharedPrefManager.getAutoPauseEnabled())
    val autoPauseEnabled: StateFlow<Boolean> = _autoPauseEnabled.asStateFlow()

    private val _autoRecenterEnabled = MutableStateFlow(sharedPrefManager.getAutoRecenterEnabled())
    val autoRecenterEnabled: StateFlow<Boolean> = _autoRecenterEnabled.asStateFlow()

    /**
     * The remote `global` flag serves as the default in two places. `?.global != false` is false
     * only when global is explicitly false, and true when the config or the flag is null. If the
     * getter still yields null, the fallback is global, or true. For example, with global=false
     * and nothing stored, false is passed as the default and false is also the fallback.
     */
    private val _hazardWarnings = MutableStateFlow(
        sharedPrefManager.getHazardWarnings(firebaseRemoteConfigManager.mapSettingsHazards()?.global != false)
            ?: (firebaseRemoteConfigManager.mapSettingsHazards()?.global ?: true)
    )
    val hazardWarnings: StateFlow<Boolean> = _hazardWarnings.asStateFlow()

    private val _voiceEnabled = MutableStateFlow(sharedPrefManager.getVoiceEnabled() ?: true)
    val voiceEnabled: StateFlow<Boolean> = _voiceEnabled.asStateFlow()

    /**
     * Starts false on every launch and is only ever changed through setVoiceError.
     */
    private val _voiceError = MutableStateFlow(false)
    val voiceError: StateFlow<Boolean> = _voiceError.asStateFlow()

    private val _pavedSegmentsVisible = MutableStateFlow(sharedPrefManager.getPavedSegmentsVisible()?: true)
    val pavedSegmentsVisible: StateFlow<Boolean> = _pavedSegmentsVisible.asStateFlow()

    private val _gravelSegmentsVisible = MutableStateFlow(sharedPrefManager.getGravelSegmentsVisible()?: true)
    val gravelSegmentsVisible: StateFlow<Boolean> = _gravelSegmentsVisible.asStateFlow()

    private val _rainRadarVisible = MutableStateFlow(sharedPrefManager.getRainRadarVisible()?: false)
    val rainRadarVisible: StateFlow<Boolean> = _rainRadarVisible.asStateFlow()

    /**
     * These three initial values depend on remote feature flags, so each is computed by its own
     * helper below.
     */
    private val _placesVisible = MutableStateFlow(getDefaultPlacesVisible())
    val placesVisible: StateFlow<Boolean> = _placesVisible.asStateFlow()

    private val _explorerModeVisible = MutableStateFlow(getDefaultExplorerModeVisible())
    val explorerModeVisible: StateFlow<Boolean> = _explorerModeVisible.asStateFlow()

    private val _crashDetectionEnabled = MutableStateFlow(getDefaultCrashDetectionEnabled())
    val crashDetectionEnabled: StateFlow<Boolean> = _crashDetectionEnabled.asStateFlow()


    /**
     * Runs after all the property initializers above, because Kotlin executes initializers and
     * init blocks in declaration order.
     */
    init {
        sharedPrefManager.getMapType()?.let {
            currentMapType = it
        }
        sharedPrefManager.getReroutingMode()?.let {
            reroutingMode = it
        }
        sharedPrefManager.getWaypointPriorityMode()?.let {
            waypointPriorityMode = it
        }
        sharedPrefManager.getShowSpeedLimit()?.let {
            showSpeedLimit = it
        }
        sharedPrefManager.getCameraAngleSetting()?.let {
            cameraAngleSetting = it
        }
        sharedPrefManager.getShowSpeedometer()?.let {
            showSpeedometer = it
        }
        sharedPrefManager.getVoiceVolumeLevel()?.let {
            voiceVolume = it
        }
        // Always assigned, even when the result is null, so the field's declared null is
        // overwritten on every construction.
        hazardSecondsToWarning = getDefaultSecondsToHazardWarning()
    }

    /**
     * Both modes change together; memory is updated first, then both values are persisted.
     */
    fun saveSettings(reroutingMode: ReroutingMode, waypointPriorityMode: WaypointPriorityMode) {
        this.reroutingMode = reroutingMode
        this.waypointPriorityMode = waypointPriorityMode
        with (sharedPrefManager) {
            setReroutingMode(reroutingMode)
            setWaypointPriorityMode(waypointPriorityMode)
        }
    }

    fun saveAvoidFerries(avoidFerries: Boolean) {
        // The flow is updated before persisting so collectors see the change at once; a StateFlow
        // does not emit again when the new value equals the current one.
        _avoidFerries.value = avoidFerries
        sharedPrefManager.setAvoidFerries(avoidFerries)
    }

    fun saveAutoPauseEnabled(autoPause: Boolean) {
        _autoPauseEnabled.value = autoPause
        sharedPrefManager.setAutoPauseEnabled(autoPause)
    }

    fun saveAvoidTolls(avoidTolls: Boolean) {
        _avoidTolls.value = avoidTolls
        sharedPrefManager.setAvoidTolls(avoidTolls)
    }

    fun saveAvoidUnpaved(avoidUnpaved: Boolean) {
        _avoidUnpaved.value = avoidUnpaved
        sharedPrefManager.setAvoidUnpaved(avoidUnpaved)
    }

    fun saveMapType(mapType: MapType){
        currentMapType = mapType
        sharedPrefManager.setMapType(mapType)
    }

    fun saveShowSpeedLimit(showSpeedLimit: Boolean){
        this.showSpeedLimit = showSpeedLimit
        sharedPrefManager.setShowSpeedLimit(showSpeedLimit)
    }

    fun saveCameraAngleSetting(cameraAngleSetting: CameraAngleSetting){
        this.cameraAngleSetting = cameraAngleSetting
        sharedPrefManager.setCameraAngleSetting(cameraAngleSetting)
    }

    fun saveShowSpeedometer(showSpeedometer: Boolean){
        this.showSpeedometer = showSpeedometer
        sharedPrefManager.setShowSpeedometer(showSpeedometer)
    }

    fun saveHazardWarnings(hazardWarnings: Boolean){
        _hazardWarnings.value = hazardWarnings
        sharedPrefManager.setHazardWarnings(hazardWarnings)
    }

    fun saveVoiceEnabled(voiceEnabled: Boolean){
        _voiceEnabled.value = voiceEnabled
        sharedPrefManager.setVoiceEnabled(voiceEnabled)
    }

    fun saveVoiceVolume(voiceVolume: VoiceVolume){
        this.voiceVolume = voiceVolume
        sharedPrefManager.setVoiceVolumeLevel(voiceVolume)
    }

    /**
     * This is the only mutator that does not persist, so the flag lasts only for the life of the
     * process.
     */
    fun setVoiceError(error: Boolean){
        _voiceError.value = error
    }

    fun savePavedSegmentsVisible(isVisible: Boolean){
        _pavedSegmentsVisible.value = isVisible
        sharedPrefManager.setPavedSegmentsVisible(isVisible)
    }

    fun saveGravelSegmentsVisible(isVisible: Boolean){
        _gravelSegmentsVisible.value = isVisible
        sharedPrefManager.setGravelSegmentsVisible(isVisible)
    }

    fun saveRainRadarVisible(isVisible: Boolean){
        _rainRadarVisible.value = isVisible
        sharedPrefManager.setRainRadarVisible(isVisible)
    }

    fun saveAutoRecenterEnabled(autoRecenterEnabled: Boolean){
        _autoRecenterEnabled.value = autoRecenterEnabled
        sharedPrefManager.setAutoRecenterEnabled(autoRecenterEnabled)
    }

    /**
     * Null is accepted and passed straight to setSecondsToHazard. On the next launch
     * getDefaultSecondsToHazardWarning reinterprets whatever was stored.
     */
    fun setHazardSecondsToWarning(seconds: Int?){
        hazardSecondsToWarning = seconds
        sharedPrefManager.setSecondsToHazard(seconds)
    }

    fun savePlacesVisible(placesVisible: Boolean){
        _placesVisible.value = placesVisible
        sharedPrefManager.setPlacesVisible(placesVisible)
    }

    fun setExplorerModeVisible(visible: Boolean){
        _explorerModeVisible.value = visible
        sharedPrefManager.setExplorerModeVisible(visible)
    }

    fun setCrashDetectionEnabled(enabled: Boolean) {
        _crashDetectionEnabled.value = enabled
        sharedPrefManager.setCrashDetectionEnabled(enabled)
    }

    private fun getDefaultExplorerModeVisible(): Boolean {
        // When the remote feature is off, the result is false whatever the user stored. When it is
        // on, the stored choice wins over the remote default.
        if (!firebaseRemoteConfigManager.isExplorerFeatureEnabled()) return false
        return sharedPrefManager.getExplorerModeVisible() ?: firebaseRemoteConfigManager.explorerToggleDefaultValue()
    }

    private fun getDefaultPlacesVisible(): Boolean {
        // A disabled remote feature forces false; otherwise the stored value is used, defaulting
        // to true.
        if (!firebaseRemoteConfigManager.placesEnabled()) return false
        return sharedPrefManager.getPlacesVisible(true) ?: true
    }

    // -1 means nothing stored, so the remote config value is used; 0 means no warning
    private fun getDefaultSecondsToHazardWarning(): Int?{
        val storedSecondsToHazard = sharedPrefManager.getSecondsToHazard()
        // With -1 stored and a remote value of 30, the result is 30; with a remote value of 0, it
        // is null. With 15 stored, the result is 15; with 0 stored, it is null.
        return if (storedSecondsToHazard == -1) {
            firebaseRemoteConfigManager.secondsToHazardWarning().takeIf { it != 0 }
        } else {
            storedSecondsToHazard.takeIf { it != 0 }
        }
    }

    private fun getDefaultCrashDetectionEnabled(): Boolean {
        // Unlike explorer and places, a disabled remote feature yields true here. The stored value
        // is read only when the feature is enabled, and it defaults to true.
        if (!firebaseRemoteConfigManager.isCrashDetectionFeatureEnabled()) return true
        return sharedPrefManager.getCrashDetectionEnabled() ?: true
    }
}
