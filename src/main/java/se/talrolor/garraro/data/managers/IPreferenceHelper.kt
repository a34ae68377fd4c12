/*
 * Declares the contract for persisted user settings and app state, grouped into regions such as
 * saved-route filters, freemium popup tracking, map and navigation options, hazards, voice, ride
 * tracking, crash logs and upload states. Most entries are set/get pairs: a value written with one
 * method is read back through its matching getter. Getters typed as nullable may hand back no
 * value and leave any fallback to the caller, while non-null getters must always produce one. Some
 * entries are keyed by a string argument, and a few collections also get add, remove or clear
 * calls.
 */
package se.talrolor.garraro.data.managers

import java.util.ArrayList
import se.talrolor.garraro.data.Analytics.AuthProvider
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.CurrentRideTrackingModel
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.model.RecentSearchResult
import se.talrolor.garraro.data.model.ReroutingMode
import se.talrolor.garraro.data.model.RideTrackingUploadState
import se.talrolor.garraro.data.model.TrackedRideModel
import se.talrolor.garraro.data.model.WaypointPriorityMode
import se.talrolor.garraro.ui.onboarding.OnboardingUserData
import se.talrolor.garraro.ui.routes.SharedPrefFilter

interface IPreferenceHelper {

    //region Saved routes filter
    fun setRoutesFilter(sharedPrefFilter: SharedPrefFilter)

    fun getRoutesFilter(): SharedPrefFilter
    //endregion

    //region Freemium
    fun setHasSeenPopups(seenPopups: List<String>)

    /**
     * The setter takes the whole list of seen popup identifiers, so recording one more means
     * passing the full updated list.
     */
    fun getHasSeenPopups(): List<String>

    fun setIsCurrentlyFreeTrial(isFreeTrial: Boolean)

    fun getIsCurrentlyFreeTrial(): Boolean

    fun setLastPremiumPopupDate(date: Long)

    fun getLastPremiumPopupDate(): Long?

    fun setLastSalePopupDate(saleTag: String, date: Long)

    /**
     * Popup dates are stored per sale tag, so each sale keeps its own last-shown time and the
     * getter needs the same tag that was used when setting.
     */
    fun getLastSalePopupDate(saleTag: String): Long?
    //endregion

    //region Profile images
    fun setHasProfileImage(hasProfileImage: Boolean)

    fun getHasProfileImage(): Boolean
    //endregion

    //region Rerouting mode
    fun setReroutingMode(reroutingMode: ReroutingMode)

    fun getReroutingMode(): ReroutingMode
    //endregion

    //region Notifications
    fun setHasAskedNotificationPermission()

    /**
     * The matching setter takes no argument, so through this interface the asked flag can only be
     * set, never cleared back to false.
     */
    fun getHasAskedNotificationPermission(): Boolean
    //endregion

    //region Auth provider
    fun setAuthProvider(authProvider: AuthProvider)

    fun getAuthProvider(): AuthProvider?
    //endregion

    //region Recent searches
    fun setRecentSearches(searches: List<RecentSearchResult>)

    fun getRecentSearches(): List<RecentSearchResult>
    //endregion

    //region Country in user locale
    fun setUserCountryInUserLocale(country: String)

    fun getUserCountryInUserLocale(): String?
    //endregion

    //region Units
    fun setDistanceUnit(distanceUnit: DistanceUnit)

    fun getDistanceUnit(): DistanceUnit
    //endregion

    //region Seconds to hazard
    fun setSecondsToHazard(seconds: Int?)

    fun getSecondsToHazard(): Int?
    //endregion

    //region Waypoint priority mode
    fun setWaypointPriorityMode(waypointPriorityMode: WaypointPriorityMode)

    fun getWaypointPriorityMode(): WaypointPriorityMode
    //endregion

    //region Road type
    fun setRoadType(roadType: RoadType)

    fun getRoadType(): RoadType?
    //endregion

    //region Visible map segments
    fun setPlacesVisible(placesVisible: Boolean)

    fun setGravelSegmentsVisible(gravelVisible: Boolean)

    fun setPavedSegmentsVisible(pavedVisible: Boolean)

    fun setRainRadarVisible(rainRadarVisible: Boolean)

    fun setExplorerModeVisible(enabled: Boolean)

    /**
     * Takes a fallback yet still returns a nullable Boolean, so callers must handle null even
     * after passing a default.
     */
    fun getPlacesVisible(defaultValue: Boolean): Boolean?

    fun getGravelSegmentsVisible(): Boolean?

    fun getPavedSegmentsVisible(): Boolean?

    fun getRainRadarVisible(): Boolean?

    fun getExplorerModeVisible(): Boolean?
    //endregion

    //region Hazards
    fun setEnabledHazardTypes(enabledTypes: List<HazardType>)

    fun getEnabledHazardTypes(): List<HazardType>

    fun setDisabledPremiumHazardTypes(disabledTypes: List<HazardType>)

    fun getDisabledPremiumHazardTypes(): List<HazardType>

    fun setHazardWarnings(hazardWarnings: Boolean)

    /**
     * Same shape as getPlacesVisible: a caller-supplied default with a nullable result.
     */
    fun getHazardWarnings(defaultValue: Boolean): Boolean?
    //endregion

    //region Auto-pause
    fun setAutoPauseEnabled(autoPause: Boolean)

    fun getAutoPauseEnabled(): Boolean?
    //endregion

    //region Map type
    fun setMapType(mapType: MapType)

    fun getMapType(): MapType
    //endregion

    //region Camera angle
    fun setCameraAngleSetting(cameraAngleSetting: CameraAngleSetting)

    fun getCameraAngleSetting(): CameraAngleSetting
    //endregion

    //region Auto-recenter
    fun setAutoRecenterEnabled(autoRecenter: Boolean)

    fun getAutoRecenterEnabled(): Boolean
    //endregion

    //region User profile
    fun setOnboardingUserData(data: OnboardingUserData)

    fun getOnboardingUserData(): OnboardingUserData?
    //endregion

    //region Route configuration
    fun setAvoidTolls(avoidTolls: Boolean)

    fun getAvoidTolls(): Boolean?

    fun setAvoidFerries(avoidFerries: Boolean)

    fun getAvoidFerries(): Boolean?

    fun setAvoidUnpaved(avoidUnpaved: Boolean)

    fun getAvoidUnpaved(): Boolean?
    //endregion

    //region Voice
    fun setVoiceEnabled(voiceEnabled: Boolean)

    fun getVoiceEnabled(): Boolean?

    fun setVoiceVolumeLevel(volumeLevel: VoiceVolume)

    fun getVoiceVolumeLevel(): VoiceVolume
    //endregion

    //region Speed limit
    fun setShowSpeedLimit(showSpeedLimit: Boolean)

    fun getShowSpeedLimit(): Boolean?
    //endregion

    //region Speedometer
    fun setShowSpeedometer(showSpeedometer: Boolean)

    fun getShowSpeedometer(): Boolean?
    //endregion

    //region Current ride
    fun setCurrentRide(ride: CurrentRideTrackingModel)

    fun getCurrentRide(): CurrentRideTrackingModel?

    fun clearCurrentRide()

    /**
     * Reads only the identifier of the current ride, alongside getCurrentRide which returns the
     * whole model.
     */
    fun getCurrentRideId(): String?
    //endregion

    //region Archived rides
    fun setRides(rides: ArrayList<TrackedRideModel>)

    /**
     * setRides takes the full list at once, while setTrackedRide and removeRide work on one ride,
     * the latter addressed by its route id.
     */
    fun getRides(): ArrayList<TrackedRideModel>

    fun setTrackedRide(trackedRideModel: TrackedRideModel)

    fun removeRide(routeId: String)
    //endregion

    //region Crash logs
    fun setInteractableHazardIds(ids: List<String>)

    /**
     * Interactable hazard ids sit in the crash-log region but are stored and read as their own
     * list of strings.
     */
    fun getInteractableHazardIds(): List<String>

    /**
     * LoggingManager makes calls of the same names on SharedPrefManager to persist the name of the
     * CSV log it is writing, and reads it back when it is constructed so an earlier log keeps
     * being used.
     */
    fun setCurrentLogFileName(fileName: String)

    fun getCurrentLogFileName(): String?

    fun clearCurrentLogFileName()

    /**
     * Together with removeUploadingLogFileInList and getUploadingLogFileNames this keeps a list of
     * log file names handed off for upload; LoggingManager adds a name once it queues that file's
     * upload.
     */
    fun addUploadingLogFileToList(fileName: String)

    fun removeUploadingLogFileInList(fileName: String)

    fun getUploadingLogFileNames(): List<String>
    //endregion

    //region Crash detection
    fun setCrashDetectionEnabled(enabled: Boolean)

    fun getCrashDetectionEnabled(): Boolean?
    //endregion

    //region Latest popups
    fun setLatestInfoPopupUid(uid: String)

    fun getLatestInfoPopupUid(): String?
    //endregion

    //region Type uploading
    fun setRideTrackingUploadState(routeId: String, state: RideTrackingUploadState)

    /**
     * Upload states are kept per route id; the nullable getter can yield null for a route with no
     * recorded state, and removeRideTrackingUploadState deletes one route's entry.
     */
    fun getRideTrackingUploadState(routeId: String): RideTrackingUploadState?

    fun removeRideTrackingUploadState(routeId: String)
    //endregion
}
