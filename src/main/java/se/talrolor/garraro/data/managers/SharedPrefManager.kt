/*
 * Stores the app's user settings and small pieces of ride state in the default SharedPreferences,
 * and exposes them through IPreferenceHelper as typed getters and setters. Enum-like settings are
 * stored as a string value and parsed back, with a fixed fallback constant when the value is
 * missing or unparseable. Lists are stored as string sets, and onboarding data is stored as JSON.
 * Every read goes through the private getValue helper, which picks the SharedPreferences getter
 * from the reified type and supplies a fallback for each type. Methods that change rides or
 * log-file lists read the whole stored value, change it in memory and write all of it back.
 */
package se.talrolor.garraro.data.managers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import se.talrolor.garraro.data.Analytics.AuthProvider
import se.talrolor.garraro.data.Analytics.getAuthProviderFromId
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.model.CameraAngleSetting
import se.talrolor.garraro.data.model.CurrentRideTrackingModel
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.model.RecentSearchResult
import se.talrolor.garraro.data.model.ReroutingMode
import se.talrolor.garraro.data.model.RideTrackingUploadModel
import se.talrolor.garraro.data.model.RideTrackingUploadState
import se.talrolor.garraro.data.model.TrackedRideModel
import se.talrolor.garraro.data.model.WaypointPriorityMode
import se.talrolor.garraro.ui.onboarding.OnboardingUserData
import se.talrolor.garraro.ui.routes.SharedPrefFilter

/**
 * Hilt keeps one instance per application component, so every injected caller shares the same
 * preferences handle.
 */
@Singleton
class SharedPrefManager @Inject constructor(
    @ApplicationContext context: Context
) : IPreferenceHelper {
    /**
     * ignoreUnknownKeys lets stored onboarding JSON that carries fields no longer in
     * OnboardingUserData still decode instead of failing; the same instance also encodes on write.
     */
    private val jsonDecoder = Json { ignoreUnknownKeys = true }
    /**
     * This is the app-wide default preferences file, so these keys share one namespace with any
     * other code that reads PreferenceManager's default preferences.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getMapType(): MapType {
        // Two fallbacks apply: a missing key yields DEFAULT's stored string, and a string that
        // parseFromSharedPref rejects yields DEFAULT directly, so the result is never null.
        val sharedPrefValue =
            preferences.getValue<String>(MapType.sharedPrefKey)
                ?: MapType.DEFAULT.sharedPrefValue
        return MapType.parseFromSharedPref(sharedPrefValue) ?: MapType.DEFAULT
    }

    override fun setMapType(mapType: MapType) {
        preferences.set(MapType.sharedPrefKey, mapType.sharedPrefValue)
    }

    override fun getReroutingMode(): ReroutingMode {
        // Uses the same two-step fallback as getMapType, with SMART for both a missing and an
        // unparseable value.
        val sharedPrefValue =
            preferences.getValue<String>(ReroutingMode.sharedPrefKey)
                ?: ReroutingMode.SMART.sharedPrefValue
        return ReroutingMode.parseFromSharedPref(sharedPrefValue) ?: ReroutingMode.SMART
    }

    override fun setReroutingMode(reroutingMode: ReroutingMode) {
        preferences.set(ReroutingMode.sharedPrefKey, reroutingMode.sharedPrefValue)
    }

    override fun getWaypointPriorityMode(): WaypointPriorityMode {
        // A missing value and an unparseable value both resolve to KEEP.
        val sharedPrefValue =
            preferences.getValue<String>(WaypointPriorityMode.sharedPrefKey)
                ?: WaypointPriorityMode.KEEP.sharedPrefValue
        return WaypointPriorityMode.parseFromSharedPref(sharedPrefValue) ?: WaypointPriorityMode.KEEP
    }

    override fun setWaypointPriorityMode(waypointPriorityMode: WaypointPriorityMode) {
        preferences.set(WaypointPriorityMode.sharedPrefKey, waypointPriorityMode.sharedPrefValue)
    }

    override fun getDistanceUnit(): DistanceUnit {
        // The missing-key fallback is the literal "kilometer" rather than a constant's stored
        // value; if the parser returns null for it, the result still ends at KILOMETER.
        val sharedPrefValue =
            preferences.getValue<String?>(DistanceUnit.sharedPrefKey) ?: "kilometer"
        val distanceUnit = DistanceUnit.parseFromSharedPref(sharedPrefValue)

        return distanceUnit ?: DistanceUnit.KILOMETER
    }

    override fun setDistanceUnit(distanceUnit: DistanceUnit) {
        // Writes the enum's name, and getDistanceUnit hands that stored string straight to
        // parseFromSharedPref.
        preferences.set(DistanceUnit.sharedPrefKey, distanceUnit.name)
    }

    override fun getAvoidFerries(): Boolean? {
        // With no default, getValue falls back to getBoolean(key, false), so a never-written key
        // reads as false rather than null.
        return preferences.getValue<Boolean?>(AVOID_FERRIES_KEY)
    }

    override fun setAvoidFerries(avoidFerries: Boolean) {
        preferences.set(AVOID_FERRIES_KEY, avoidFerries)
    }

    override fun getAvoidTolls(): Boolean? {
        return preferences.getValue<Boolean?>(AVOID_TOLLS_KEY)
    }

    override fun setAvoidTolls(avoidTolls: Boolean) {
        preferences.set(AVOID_TOLLS_KEY, avoidTolls)
    }

    override fun getAutoPauseEnabled(): Boolean {
        // The default of true reaches getBoolean, so auto-pause is on until the user turns it off;
        // the trailing elvis only satisfies the nullable type.
        return preferences.getValue<Boolean?>(key = AUTO_PAUSE_KEY, default = true) ?: true
    }

    override fun setAutoPauseEnabled(autoPause: Boolean) {
        preferences.set(AUTO_PAUSE_KEY, autoPause)
    }

    override fun getAvoidUnpaved(): Boolean? {
        // Unlike getAvoidFerries and getAvoidTolls, a missing key here reads as true.
        return preferences.getValue<Boolean?>(key = AVOID_UNPAVED_KEY, default = true)
    }

    override fun setAvoidUnpaved(avoidUnpaved: Boolean) {
        preferences.set(AVOID_UNPAVED_KEY, avoidUnpaved)
    }

    override fun getRides(): ArrayList<TrackedRideModel> {
        // Each ride is one serialized string in a string set, so two rides that serialize to
        // identical strings collapse into one entry.
        val sharedPrefSet = preferences.getValue<Set<String>>(RIDES)

        return if (sharedPrefSet != null) {
            val rides = ArrayList<TrackedRideModel>()
            // SharedPreferences string sets carry no order, so this list does not follow the order
            // that was passed to setRides.
            for (current in sharedPrefSet) {
                val ride = TrackedRideModel.parseFromSharedPrefSetString(current)
                // Strings the parser rejects are skipped silently, so a corrupt entry drops that
                // one ride rather than failing the whole read.
                if (ride != null) {
                    rides.add(ride)
                }
            }
            rides
        } else {
            arrayListOf()
        }
    }

    override fun setRides(rides: ArrayList<TrackedRideModel>) {
        // Replaces the whole stored set; a caller that changes one ride must first read all rides,
        // as removeRide and setTrackedRide do.
        preferences.set(RIDES, rides.map { it.toSharedPrefSetString() }.toSet())
    }

    override fun removeRide(routeId: String) {
        // Drops every ride whose routeId matches; if none matches, the same rides are written back
        // unchanged.
        val rides = getRides().filter { it.routeId != routeId }
        setRides(ArrayList(rides))
    }

    override fun getCurrentRide(): CurrentRideTrackingModel? {
        val sharedPrefValue = preferences.getValue<String?>(CURRENT_RIDE)

        // The raw string is handed to the parser as it is and its result returned; it may be null
        // for a missing key or empty after clearCurrentRide.
        return CurrentRideTrackingModel.parseFromSharedPref(sharedPrefValue)
    }

    override fun setCurrentRide(ride: CurrentRideTrackingModel) {
        preferences.set(
            CURRENT_RIDE,
            ride.toSharedPref()
        )
    }

    override fun clearCurrentRide() {
        // Overwrites the key with an empty string instead of removing it, so later reads of
        // CURRENT_RIDE get "" rather than a missing value.
        preferences.set(CURRENT_RIDE, "")
    }

    override fun getCurrentRideId(): String? {
        val sharedPrefValue = preferences.getValue<String?>(CURRENT_RIDE)
        // Decodes the full stored ride only to read its routeId; returns null whenever the parser
        // returns null.
        val ride = CurrentRideTrackingModel.parseFromSharedPref(sharedPrefValue)

        return ride?.routeId
    }

    override fun getCurrentLogFileName(): String? {
        return preferences.getValue<String?>(CURRENT_LOG_FILE)
    }

    override fun setCurrentLogFileName(fileName: String) {
        preferences.set(CURRENT_LOG_FILE, fileName)
    }

    override fun clearCurrentLogFileName() {
        // As with clearCurrentRide, this stores "" instead of removing the key, so
        // getCurrentLogFileName then returns an empty string rather than null.
        preferences.set(CURRENT_LOG_FILE, "")
    }

    override fun getUploadingLogFileNames(): List<String> {
        val sharedPrefSet = preferences.getValue<Set<String>>(UPLOADING_LOG_FILES)
        return sharedPrefSet?.toList() ?: emptyList()
    }

    override fun addUploadingLogFileToList(fileName: String) {
        val sharedPrefSet = preferences.getValue<Set<String>>(UPLOADING_LOG_FILES) ?: emptySet()
        // Uses set union, so adding a name already present changes nothing; for example, {"a.log"}
        // plus "a.log" stays {"a.log"}.
        preferences.set(UPLOADING_LOG_FILES, sharedPrefSet + fileName)
    }

    override fun removeUploadingLogFileInList(fileName: String) {
        val sharedPrefSet = preferences.getValue<Set<String>>(UPLOADING_LOG_FILES) ?: emptySet()
        // Removing a name that is not in the set writes the same set back.
        preferences.set(UPLOADING_LOG_FILES, sharedPrefSet - fileName)
    }

    override fun setRoutesFilter(sharedPrefFilter: SharedPrefFilter) {
        // Each filter field is stored under its own key, and getRoutesFilter reads them back with
        // matching defaults.
        preferences.set(FILTER_ROUTES_WITHIN, sharedPrefFilter.routesWithin)
        preferences.set(FILTER_ITEM, sharedPrefFilter.filterItem)
        preferences.set(FILTER_MIN_DISTANCE, sharedPrefFilter.minDistance)
        preferences.set(FILTER_MAX_DISTANCE, sharedPrefFilter.maxDistance)
        preferences.set(FILTER_SELECTED_SCENERIES, sharedPrefFilter.selectedSceneries)
    }

    override fun getRoutesFilter(): SharedPrefFilter {
        // A filter that was never saved reads as within 3, no filter item, distance 0 to 999 and
        // no sceneries; the elvis values repeat these only to satisfy the nullable types.
        val routesWithin = preferences.getValue<Int?>(FILTER_ROUTES_WITHIN, default = 3) ?: 3
        val filterItem = preferences.getValue<String?>(FILTER_ITEM, default = "") ?: ""
        val minDistance = preferences.getValue<Int?>(FILTER_MIN_DISTANCE, default = 0) ?: 0
        val maxDistance = preferences.getValue<Int?>(FILTER_MAX_DISTANCE, default = 999) ?: 999
        val selectedSceneries =
            preferences.getValue<String?>(FILTER_SELECTED_SCENERIES, default = "") ?: ""
        return SharedPrefFilter(
            routesWithin,
            filterItem,
            minDistance,
            maxDistance,
            selectedSceneries
        )
    }

    override fun getHazardWarnings(defaultValue: Boolean): Boolean? {
        // The caller's defaultValue is returned only while the key has never been written; once a
        // value is set, the stored value wins.
        return preferences.getValue<Boolean?>(HAZARD_WARNINGS, default = defaultValue)
    }

    override fun setHazardWarnings(hazardWarnings: Boolean) {
        preferences.set(HAZARD_WARNINGS, hazardWarnings)
    }

    override fun getVoiceEnabled(): Boolean? {
        return preferences.getValue<Boolean?>(VOICE_ENABLED, default = true)
    }

    override fun setVoiceEnabled(voiceEnabled: Boolean) {
        preferences.set(VOICE_ENABLED, voiceEnabled)
    }

    override fun getVoiceVolumeLevel(): VoiceVolume {
        val key = preferences.getValue<String>(VOICE_VOLUME_LEVEL)
        // A stored key that matches no entry falls back to HIGH.
        return VoiceVolume.entries.find { it.key == key } ?: VoiceVolume.HIGH
    }

    override fun setVoiceVolumeLevel(volumeLevel: VoiceVolume) {
        preferences.set(VOICE_VOLUME_LEVEL, volumeLevel.key)
    }

    override fun getLastPremiumPopupDate(): Long? {
        // getLong falls back to -1 when no default is given, so a date that was never recorded
        // reads as -1, not null.
        return preferences.getValue<Long?>(LAST_PREMIUM_POPUP_DATE)
    }

    override fun setLastPremiumPopupDate(date: Long) {
        preferences.set(LAST_PREMIUM_POPUP_DATE, date)
    }

    override fun getLastSalePopupDate(saleTag: String): Long? {
        // There is one key per sale tag, built by appending the tag to the prefix; for example,
        // saleTag "spring" reads "lastSalePopupDate-spring", and a tag never shown reads -1.
        return preferences.getValue<Long?>(LAST_SALE_POPUP_DATE + saleTag)
    }

    override fun setLastSalePopupDate(saleTag: String, date: Long) {
        preferences.set(LAST_SALE_POPUP_DATE + saleTag, date)
    }

    override fun getGravelSegmentsVisible(): Boolean? {
        return preferences.getValue<Boolean?>(GRAVEL_SEGMENTS_VISIBLE, default = true)
    }

    override fun setGravelSegmentsVisible(gravelVisible: Boolean) {
        preferences.set(GRAVEL_SEGMENTS_VISIBLE, gravelVisible)
    }

    override fun getPavedSegmentsVisible(): Boolean? {
        return preferences.getValue<Boolean?>(PAVED_SEGMENTS_VISIBLE, default = true)
    }

    override fun setPavedSegmentsVisible(pavedVisible: Boolean) {
        preferences.set(PAVED_SEGMENTS_VISIBLE, pavedVisible)
    }

    override fun getAutoRecenterEnabled(): Boolean {
        // Auto-recenter stays on unless it has been explicitly disabled.
        return preferences.getValue<Boolean?>(AUTO_RECENTER_KEY, default = true) ?: true
    }

    override fun setAutoRecenterEnabled(autoRecenterEnabled: Boolean) {
        preferences.set(AUTO_RECENTER_KEY, autoRecenterEnabled)
    }

    override fun setRoadType(roadType: RoadType) {
        preferences.set(ROAD_TYPE, roadType.routePlannerKey)
    }

    override fun getRoadType(): RoadType? {
        // The return inside let exits getRoadType directly with the parser's result; a missing key
        // skips let and returns null.
        return preferences.getValue<String>(ROAD_TYPE)?.let {
            return RoadType.parseFromRoutePlanner(it)
        }
    }

    override fun getIsCurrentlyFreeTrial(): Boolean {
        return preferences.getValue<Boolean?>(IS_CURRENTLY_FREE_TRIAL, default = false) ?: false
    }

    override fun setIsCurrentlyFreeTrial(isFreeTrial: Boolean) {
        preferences.set(IS_CURRENTLY_FREE_TRIAL, isFreeTrial)
    }

    override fun setTrackedRide(trackedRideModel: TrackedRideModel) {
        // getRides builds a new list, so changes made to it here take effect only when setRides
        // writes it back.
        val rides = getRides()
        val rideFound = rides.find { it.routeId == trackedRideModel.routeId }
        // Works as an upsert by routeId: an unknown ride is appended, while a known ride keeps its
        // other fields and takes only the new state and routeName.
        if (rideFound == null) {
            rides.add(trackedRideModel)
        } else {
            rideFound.state = trackedRideModel.state
            rideFound.routeName = trackedRideModel.routeName
        }
        setRides(rides)
    }

    override fun setRideTrackingUploadState(routeId: String, state: RideTrackingUploadState) {
        // Each route's upload state lives under its own key from getSharedPrefKey, separate from
        // the RIDES set.
        preferences.set(
            RideTrackingUploadModel.getSharedPrefKey(routeId),
            state.sharedPrefValue
        )
    }

    override fun getRideTrackingUploadState(routeId: String): RideTrackingUploadState? {
        val sharedPrefValue =
            preferences.getValue<String?>(RideTrackingUploadModel.getSharedPrefKey(routeId))
        // A missing key passes null to the parser, so the result for that case depends on
        // parseFromSharedPref.
        return RideTrackingUploadState.parseFromSharedPref(sharedPrefValue)
    }

    override fun removeRideTrackingUploadState(routeId: String) {
        // core-ktx's edit applies asynchronously by default; this is the only method here that
        // deletes a key rather than overwriting it.
        preferences.edit {
            remove(RideTrackingUploadModel.getSharedPrefKey(routeId))
        }
    }

    override fun getShowSpeedLimit(): Boolean? {
        return preferences.getValue<Boolean?>(SHOW_SPEED_LIMIT, default = true)
    }

    override fun setShowSpeedLimit(showSpeedLimit: Boolean) {
        preferences.set(SHOW_SPEED_LIMIT, showSpeedLimit)
    }

    override fun getCameraAngleSetting(): CameraAngleSetting {
        // A missing value and an unparseable value both end at CLASSIC.
        val sharedPrefValue =
            preferences.getValue<String>(CameraAngleSetting.sharedPrefKey)
                ?: CameraAngleSetting.CLASSIC.sharedPrefValue
        return CameraAngleSetting.parseFromSharedPref(sharedPrefValue) ?: CameraAngleSetting.CLASSIC
    }

    override fun setCameraAngleSetting(cameraAngleSetting: CameraAngleSetting) {
        preferences.set(CameraAngleSetting.sharedPrefKey, cameraAngleSetting.sharedPrefValue)
    }

    override fun getShowSpeedometer(): Boolean? {
        return preferences.getValue<Boolean?>(SHOW_SPEEDOMETER, default = true)
    }

    override fun setShowSpeedometer(showSpeedometer: Boolean) {
        preferences.set(SHOW_SPEEDOMETER, showSpeedometer)
    }

    override fun getHasSeenPopups(): List<String> {
        // Because the ids are stored as a set, duplicates collapse and the returned order is
        // arbitrary.
        val sharedPrefSet = preferences.getValue<Set<String>>(HAS_SEEN_POPUPS)
        return sharedPrefSet?.toList() ?: emptyList()
    }

    override fun setHasSeenPopups(seenPopups: List<String>) {
        // Duplicate popup ids in the list are stored once.
        preferences.set(HAS_SEEN_POPUPS, seenPopups.toSet())
    }

    override fun getRecentSearches(): List<RecentSearchResult> {
        val sharedPrefSet = preferences.getValue<Set<String>>(RECENT_SEARCHES)
        // mapNotNull drops entries the parser rejects; the recent-search order is not kept,
        // because the store is an unordered set.
        return sharedPrefSet?.toList()?.mapNotNull {
            RecentSearchResult.parseFromSharedPref(it)
        } ?: emptyList()
    }

    override fun setRecentSearches(searches: List<RecentSearchResult>) {
        // Searches whose serialized strings are equal are stored once.
        val sharedPrefSet = searches.map { it.toSharedPref() }.toSet()
        preferences.set(RECENT_SEARCHES, sharedPrefSet)
    }

    override fun setUserCountryInUserLocale(country: String) {
        preferences.set(USER_COUNTRY_IN_USER_LOCALE, country)
    }

    override fun getUserCountryInUserLocale(): String? {
        return preferences.getValue<String?>(USER_COUNTRY_IN_USER_LOCALE)
    }

    override fun getInteractableHazardIds(): List<String> {
        val sharedPrefSet = preferences.getValue<Set<String>>(INTERACTABLE_HAZARD_IDS)
        // The identity map only copies the set into a list.
        return sharedPrefSet?.map { it }?.toList() ?: emptyList()
    }

    override fun setInteractableHazardIds(ids: List<String>) {
        preferences.set(INTERACTABLE_HAZARD_IDS, ids.toSet())
    }

    override fun setEnabledHazardTypes(enabledTypes: List<HazardType>) {
        // Hazard types are stored by propertyValue; getEnabledHazardTypes maps them back and drops
        // values that createFromPropertyValue does not recognize.
        preferences.set(ENABLED_HAZARD_TYPES, enabledTypes.map { it.propertyValue }.toSet())
    }

    override fun getEnabledHazardTypes(): List<HazardType> {
        val sharedPrefSet = preferences.getValue<Set<String>>(ENABLED_HAZARD_TYPES)
        return sharedPrefSet?.toList()
            ?.mapNotNull { HazardType.createFromPropertyValue(it) }
            ?: emptyList()
    }

    override fun getSecondsToHazard(): Int? {
        // getValue supplies -1 for a missing Int key, so a value that was never set reads -1,
        // while a null passed to setSecondsToHazard reads back as 0.
        return preferences.getValue<Int>(SECONDS_TO_HAZARD) ?: -1
    }

    override fun setSecondsToHazard(seconds: Int?) {
        preferences.set(SECONDS_TO_HAZARD, seconds ?: 0)
    }

    override fun getRainRadarVisible(): Boolean? {
        return preferences.getValue<Boolean?>(RAIN_RADAR_VISIBLE, default = false)
    }

    override fun setRainRadarVisible(rainRadarVisible: Boolean) {
        preferences.set(RAIN_RADAR_VISIBLE, rainRadarVisible)
    }

    override fun getPlacesVisible(defaultValue: Boolean): Boolean? {
        // The caller chooses the value returned for a key that has never been written.
        return preferences.getValue<Boolean?>(PLACES_VISIBLE, default = defaultValue)
    }

    override fun setPlacesVisible(placesVisible: Boolean) {
        preferences.set(PLACES_VISIBLE, placesVisible)
    }

    override fun getLatestInfoPopupUid(): String? {
        return preferences.getValue<String?>(LATEST_POPUP_UID)
    }

    override fun setLatestInfoPopupUid(uid: String) {
        preferences.set(LATEST_POPUP_UID, uid)
    }

    override fun getOnboardingUserData(): OnboardingUserData? {
        // Returns null for a missing key before any decoding is attempted.
        val sharedPrefSet = preferences.getValue<String>(ONBOARDING_USER_DATA) ?: return null
        return try {
            // Any decode failure, such as malformed JSON or a missing required field, yields null
            // rather than throwing.
            jsonDecoder.decodeFromString<OnboardingUserData>(sharedPrefSet)
        } catch (_: Exception) {
            null
        }
    }

    override fun setOnboardingUserData(data: OnboardingUserData) {
        // If encoding throws, the method returns without writing, so any previously stored value
        // stays in place.
        val encoded = try {
            jsonDecoder.encodeToString(data)
        } catch (_: Exception) {
            return
        }
        preferences.set(ONBOARDING_USER_DATA, encoded)
    }

    override fun getHasProfileImage(): Boolean {
        return preferences.getValue<Boolean?>(HAS_PROFILE_IMAGE, default = false) ?: false
    }

    override fun setHasProfileImage(hasProfileImage: Boolean) {
        preferences.set(HAS_PROFILE_IMAGE, hasProfileImage)
    }

    override fun getHasAskedNotificationPermission(): Boolean {
        // Stays false until setHasAskedNotificationPermission runs.
        return preferences.getValue<Boolean?>(HAS_ASKED_NOTIFICATION_PERMISSION, default = false)
            ?: false
    }

    override fun setHasAskedNotificationPermission() {
        // This is a one-way flag: nothing in this class writes false to this key.
        preferences.set(HAS_ASKED_NOTIFICATION_PERMISSION, true)
    }

    override fun setDisabledPremiumHazardTypes(disabledTypes: List<HazardType>) {
        preferences.set(
            DISABLED_PREMIUM_HAZARD_TYPES,
            disabledTypes.map { it.propertyValue }.toSet()
        )
    }

    override fun getDisabledPremiumHazardTypes(): List<HazardType> {
        val sharedPrefSet = preferences.getValue<Set<String>>(DISABLED_PREMIUM_HAZARD_TYPES)
        // Follows the same decode path as getEnabledHazardTypes, so unrecognized property values
        // are dropped.
        return sharedPrefSet?.toList()
            ?.mapNotNull { HazardType.createFromPropertyValue(it) }
            ?: emptyList()
    }

    override fun getExplorerModeVisible(): Boolean? {
        // There is no default, so a missing key reads as false through getBoolean's fallback.
        return preferences.getValue<Boolean?>(EXPLORER_MODE_VISIBLE)
    }

    override fun setExplorerModeVisible(visible: Boolean) {
        preferences.set(EXPLORER_MODE_VISIBLE, visible)
    }

    override fun getCrashDetectionEnabled(): Boolean? {
        return preferences.getValue<Boolean?>(CRASH_DETECTION_ENABLED, default = true)
    }

    override fun setCrashDetectionEnabled(enabled: Boolean) {
        preferences.set(CRASH_DETECTION_ENABLED, enabled)
    }

    override fun getAuthProvider(): AuthProvider? {
        val sharedPrefValue = preferences.getValue<String>(AUTH_PROVIDER)
        // The stored id, which is null when missing, goes straight to getAuthProviderFromId, and
        // that function decides the result for a missing value.
        return getAuthProviderFromId(sharedPrefValue)
    }

    override fun setAuthProvider(authProvider: AuthProvider) {
        preferences.set(AUTH_PROVIDER, authProvider.providerId)
    }

    /**
     * Reads one key with the getter that matches the reified T; for Boolean? or Set<String>,
     * T::class is the plain Boolean or Set class, so nullable and generic type arguments still
     * reach a branch.
     */
    private inline fun <reified T> SharedPreferences.getValue(
        key: String,
        default: T? = null
    ): T? {
        // Without an explicit default, Int, Float and Long keys fall back to -1 and Boolean keys
        // to false, so those types never return null; only String and Set can. Reading a key that
        // was stored under a different type throws ClassCastException from SharedPreferences.
        return when (T::class) {
            String::class -> getString(key, default as? String) as T?
            Int::class -> getInt(key, default as? Int ?: -1) as T
            Boolean::class -> getBoolean(key, default as? Boolean ?: false) as T
            Float::class -> getFloat(key, default as? Float ?: -1F) as T
            Long::class -> getLong(key, default as? Long ?: -1) as T
            // With no default, a missing set key reads back as null, so the set callers use their
            // empty-list fallback.
            Set::class -> getStringSet(key, default as? Set<String>) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * These are the stored key strings; renaming one makes any value saved under the old name
     * unreadable through this class.
     */
    companion object {
        // Preference Manager keys
        const val AVOID_TOLLS_KEY = "avoidTolls"
        const val AVOID_FERRIES_KEY = "avoidFerries"
        const val AVOID_UNPAVED_KEY = "avoidUnpaved"
        const val AUTO_PAUSE_KEY = "autoPause"
        const val RIDES = "rides"
        const val CURRENT_RIDE = "currentRide"
        const val CURRENT_LOG_FILE = "currentLogFile"
        const val UPLOADING_LOG_FILES = "uploadingLogFiles"
        const val FILTER_ROUTES_WITHIN = "filterRoutesWithin"
        const val FILTER_ITEM = "filterItem"
        const val FILTER_MIN_DISTANCE = "filterMinDistance"
        const val FILTER_MAX_DISTANCE = "filterMaxDistance"
        const val FILTER_SELECTED_SCENERIES = "filterSelectedSceneries"
        const val HAZARD_WARNINGS = "hazardWarnings"
        const val VOICE_ENABLED = "voiceEnabled"
        const val VOICE_VOLUME_LEVEL = "voiceVolumeLevel"
        const val LAST_PREMIUM_POPUP_DATE = "lastPremiumPopupDate"
        /**
         * The trailing dash ends a prefix: getLastSalePopupDate and setLastSalePopupDate append
         * the sale tag after it.
         */
        const val LAST_SALE_POPUP_DATE = "lastSalePopupDate-"
        const val GRAVEL_SEGMENTS_VISIBLE = "gravelSegmentsVisible"
        const val PAVED_SEGMENTS_VISIBLE = "pavedSegmentsVisible"
        const val AUTO_RECENTER_KEY = "autoRecenter"
        const val ROAD_TYPE = "roadType"
        const val IS_CURRENTLY_FREE_TRIAL = "isCurrentlyFreeTrial"
        const val SHOW_SPEED_LIMIT = "showSpeedLimit"
        const val SHOW_SPEEDOMETER = "showSpeedometer"
        const val HAS_SEEN_POPUPS = "hasSeenPopups"
        const val RECENT_SEARCHES = "recentSearches"
        const val USER_COUNTRY_IN_USER_LOCALE = "userCountryInUserLocale"
        const val INTERACTABLE_HAZARD_IDS = "interactableHazardIds"
        const val ENABLED_HAZARD_TYPES = "enabledHazardTypes"
        const val SECONDS_TO_HAZARD = "secondsToHazard"
        const val RAIN_RADAR_VISIBLE = "rainRadarVisible"
        const val PLACES_VISIBLE = "placesVisible"
        const val LATEST_POPUP_UID = "latestPopupUid"
        const val ONBOARDING_USER_DATA = "onboardingUserData"
        const val HAS_PROFILE_IMAGE = "hasProfileImage"
        const val HAS_ASKED_NOTIFICATION_PERMISSION = "hasAskedNotificationPermission"
        const val DISABLED_PREMIUM_HAZARD_TYPES = "disabledPremiumHazardTypes"
        const val EXPLORER_MODE_VISIBLE = "explorerModeVisible"
        const val CRASH_DETECTION_ENABLED = "crashDetectionEnabled"
        const val AUTH_PROVIDER = "authProvider"
    }
}
