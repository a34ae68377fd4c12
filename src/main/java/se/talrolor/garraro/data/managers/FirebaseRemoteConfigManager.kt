/*
 * Exposes the app's Firebase Remote Config values as typed Kotlin getters. Construction runs
 * setSettings and then setDefaults, so every key has a local fallback before fetchAndActivate is
 * called. Each getter looks up its ConfigKey string through the private get helper and converts it
 * with asBoolean, asString or asLong().toInt(). JSON-valued keys are decoded with the shared
 * lenient decoder; a decode failure gives null, or for onboarding a fixed block list. Until
 * fetchAndActivate succeeds, getters return the configDefaults entries.
 */
package se.talrolor.garraro.data.managers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import se.talrolor.garraro.data.enums.GarraroApi
import se.talrolor.garraro.data.utils.BuildTrack
import se.talrolor.garraro.data.utils.currentBuildTrack
import se.talrolor.garraro.ui.onboarding.LandingDesign
import se.talrolor.garraro.ui.onboarding.OnboardingBlock
import se.talrolor.garraro.ui.premium.PremiumBottomViewDesign
import se.talrolor.garraro.ui.premium.PremiumModalDesign
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton by the injector, so the settings and defaults in init are applied once per
 * component rather than on every injection.
 */
@Singleton
class FirebaseRemoteConfigManager @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig
) {

    /**
     * Shared by every JSON getter. Unknown fields in remote JSON are skipped, but a missing
     * required field or malformed text still throws, and the calling getter catches that.
     */
    private val jsonDecoder = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Each entry pairs a getter with the exact key string used in the Remote Config console and in
     * configDefaults. Renaming an entry is safe, but changing its string breaks the link to the
     * server value and to its default.
     */
    enum class ConfigKey(val key: String) {
        SOCIAL_FEED_RANKING_ENABLED("socialFeedRankingEnabled"),
        SVEDEA_UI_ENABLED("svedeaUIEnabled"),
        SEGMENTS_ENABLED("segmentsEnabled"),
        FRIEND_REQUEST_DAILY_QUOTA("friendRequestDailyQuota"),
        SEGMENTS_API_URL("segmentsAPIUrl"),
        HAZARDS_API_URL("hazardsAPIUrl"),
        ROUTE_ENGINE_API_URL("routeEngineAPIUrl"),
        MINIMUM_ALLOWED_APP_VERSION("minimumAllowedAppVersion"),
        PREMIUM_BOTTOM_DESIGN("premiumBottomDesign"),
        PREMIUM_INFO_DEFAULT_URL("premiumInfoDefaultURL"),
        PREMIUM_INFO_FREE_TRIAL_URL("premiumInfoFreeTrialURL"),
        PREMIUM_MODAL_DESIGN("premiumModalDesign"),
        FREE_TRIAL_EXPIRE_REMINDER_NOTIFICATION("freeTrialExpireReminderNotification"),
        PREMIUM_TEST_GROUP_NAME("premiumTestGroupName"),
        PREMIUM_INFO_DESIGN_EXPERIMENT_NAME("premiumInfoDesignExperimentName"),
        MAP_SETTINGS_HAZARDS("mapSettingsHazards"),
        MAP_STYLE("mapStyle"),
        TOPOGRAPHIC_MAP_SOURCE("topographicMapSource"),
        TOPOGRAPHIC_MAP_ENABLED("topographicMapEnabled"),
        RAIN_MAP_ENABLED("rainMapEnabled"),
        SECONDS_TO_HAZARD_WARNING("secondsToHazardWarning"),
        NEW_CURVY_REROUTE_RECALC("newCurvyRerouteRecalc"),
        PLACES_API_URL("placesAPIUrl"),
        PLACES_ENABLED("placesEnabled"),
        PREMIUM_ONE_MONTH_BASE_PLAN_ID("premiumOneMonthBasePlanId"),
        PREMIUM_SIX_MONTHS_BASE_PLAN_ID("premiumSixMonthsBasePlanId"),
        PREMIUM_TWELVE_MONTHS_BASE_PLAN_ID("premiumTwelveMonthsBasePlanId"),
        PREMIUM_PRODUCT_EXPERIMENT_NAME("premiumProductExperimentName"),
        PREMIUM_PRODUCT_EXPERIMENT_GROUP_NAME("premiumProductExperimentGroupName"),
        DYNAMIC_INFO_POPUP_DATA("dynamicInformationPopUpData"),
        ONBOARDING_BLOCKS("onboardingBlocks"),
        ONBOARDING_EXPERIMENT_GROUP("onboardingExperimentGroup"),
        ONBOARDING_EXPERIMENT_NAME("onboardingExperimentName"),
        LANDING_SCREEN("landingScreen"),
        LANDING_SCREEN_VIDEO_URL("landingScreenVideoURL"),
        LANDING_SCREEN_EXPERIMENT_GROUP("landingScreenExperimentGroup"),
        LANDING_SCREEN_EXPERIMENT_NAME("landingScreenExperimentName"),
        IS_EXPLORER_FEATURE_ENABLED("isExplorerFeatureEnabled"),
        EXPLORER_CATCH_DISTANCES_IN_METERS("explorerCatchDistancesInMeters"),
        EXPLORER_DEFAULT_CATCH_DISTANCE_IN_METERS("explorerDefaultCatchDistanceInMeters"),
        EXPLORER_MAX_ITEMS_VISUALIZED("explorerMaxItemsVisualized"),
        EXPLORER_RELEASE_DISTANCE_OFFSET_IN_METERS("explorerReleaseDistanceOffsetInMeters"),
        EXPLORER_TOGGLE_DEFAULT_VALUE("explorerToggleDefaultValue"),
        CANCEL_PADDLE_SUBSCRIPTION_LINK("cancelPaddleSubscriptionLink"),
        MANAGE_PADDLE_SUBSCRIPTION_LINK("managePaddleSubscriptionLink"),
        IS_CRASH_DETECTION_FEATURE_ENABLED("isCrashDetectionFeatureEnabled")
    }

    /**
     * Keyed by the ConfigKey strings, not the enum entries. Value types are mixed (Boolean, Long,
     * Int, String), and the getters convert on read. Keys whose default is an empty string make
     * their JSON getters fall back on the first read, because "" is not valid JSON.
     */
    private val configDefaults = mapOf(
        ConfigKey.SOCIAL_FEED_RANKING_ENABLED.key to false,
        ConfigKey.SVEDEA_UI_ENABLED.key to false,
        ConfigKey.SEGMENTS_ENABLED.key to false,
        ConfigKey.FRIEND_REQUEST_DAILY_QUOTA.key to 20L,
        ConfigKey.SEGMENTS_API_URL.key to GarraroApi.SEGMENTS.productionUrl,
        ConfigKey.HAZARDS_API_URL.key to GarraroApi.HAZARDS.productionUrl,
        ConfigKey.ROUTE_ENGINE_API_URL.key to GarraroApi.ROUTE_ENGINE.productionUrl,
        ConfigKey.MINIMUM_ALLOWED_APP_VERSION.key to "3.16.4",
        ConfigKey.PREMIUM_BOTTOM_DESIGN.key to PremiumBottomViewDesign.OLD.remoteConfig,
        ConfigKey.PREMIUM_INFO_DEFAULT_URL.key to PREMIUM_INFO_DEFAULT_VALUE,
        ConfigKey.PREMIUM_INFO_FREE_TRIAL_URL.key to PREMIUM_INFO_DEFAULT_VALUE,
        ConfigKey.FREE_TRIAL_EXPIRE_REMINDER_NOTIFICATION.key to false,
        ConfigKey.PREMIUM_MODAL_DESIGN.key to PremiumModalDesign.OLD.remoteConfig,
        ConfigKey.PREMIUM_TEST_GROUP_NAME.key to PREMIUM_TEST_GROUP_NAME_DEFAULT_VALUE,
        ConfigKey.PREMIUM_INFO_DESIGN_EXPERIMENT_NAME.key to EXPERIMENT_NAME_DEFAULT_VALUE,
        ConfigKey.MAP_SETTINGS_HAZARDS.key to MAP_STYLE_DEFAULT_VALUE,
        ConfigKey.MAP_STYLE.key to MAP_STYLE_DEFAULT_VALUE,
        ConfigKey.TOPOGRAPHIC_MAP_SOURCE.key to TOPOGRAPHIC_DEFAULT_VALUE,
        ConfigKey.TOPOGRAPHIC_MAP_ENABLED.key to false,
        ConfigKey.RAIN_MAP_ENABLED.key to false,
        ConfigKey.SECONDS_TO_HAZARD_WARNING.key to SECONDS_TO_HAZARD_DEFAULT_VALUE,
        ConfigKey.NEW_CURVY_REROUTE_RECALC.key to true,
        ConfigKey.PLACES_API_URL.key to GarraroApi.PLACES.productionUrl,
        ConfigKey.PLACES_ENABLED.key to false,
        ConfigKey.PREMIUM_PRODUCT_EXPERIMENT_NAME.key to EXPERIMENT_NAME_DEFAULT_VALUE,
        ConfigKey.PREMIUM_PRODUCT_EXPERIMENT_GROUP_NAME.key to EXPERIMENT_NAME_DEFAULT_VALUE,
        ConfigKey.PREMIUM_ONE_MONTH_BASE_PLAN_ID.key to "premium-1-month",
        ConfigKey.PREMIUM_SIX_MONTHS_BASE_PLAN_ID.key to "premium-6-months",
        ConfigKey.PREMIUM_TWELVE_MONTHS_BASE_PLAN_ID.key to "premium-12-months",
        ConfigKey.DYNAMIC_INFO_POPUP_DATA.key to "",
        ConfigKey.ONBOARDING_BLOCKS.key to "",
        ConfigKey.ONBOARDING_EXPERIMENT_NAME.key to "",
        ConfigKey.ONBOARDING_EXPERIMENT_GROUP.key to "",
        ConfigKey.LANDING_SCREEN.key to LandingDesign.OLD_DESIGN.remoteConfigKey,
        ConfigKey.LANDING_SCREEN_VIDEO_URL.key to "",
        ConfigKey.LANDING_SCREEN_EXPERIMENT_NAME.key to "",
        ConfigKey.LANDING_SCREEN_EXPERIMENT_GROUP.key to "",
        ConfigKey.IS_EXPLORER_FEATURE_ENABLED.key to true,
        ConfigKey.EXPLORER_DEFAULT_CATCH_DISTANCE_IN_METERS.key to 5000,
        ConfigKey.EXPLORER_RELEASE_DISTANCE_OFFSET_IN_METERS.key to 200,
        ConfigKey.EXPLORER_MAX_ITEMS_VISUALIZED.key to 100,
        ConfigKey.EXPLORER_CATCH_DISTANCES_IN_METERS.key to "",
        ConfigKey.EXPLORER_TOGGLE_DEFAULT_VALUE.key to false,
        ConfigKey.CANCEL_PADDLE_SUBSCRIPTION_LINK.key to CANCEL_MANAGE_PADDLE_LINK_DEFAULT_VALUE,
        ConfigKey.MANAGE_PADDLE_SUBSCRIPTION_LINK.key to CANCEL_MANAGE_PADDLE_LINK_DEFAULT_VALUE,
        ConfigKey.IS_CRASH_DETECTION_FEATURE_ENABLED.key to false
    )

    /**
     * Both calls start Tasks that are not awaited. The settings are requested before the defaults
     * are registered.
     */
    init {
        setSettings()
        setDefaults()
    }

    fun socialFeedRankingEnabled(): Boolean {
        return get(ConfigKey.SOCIAL_FEED_RANKING_ENABLED).asBoolean()
    }

    fun svedeaUIEnabled(): Boolean {
        return get(ConfigKey.SVEDEA_UI_ENABLED).asBoolean()
    }

    fun segmentsEnabled(): Boolean {
        return get(ConfigKey.SEGMENTS_ENABLED).asBoolean()
    }

    /**
     * Reads the value as a Long and narrows it to Int. The default 20L gives 20, and a remote
     * value above Int.MAX_VALUE would wrap when converted.
     */
    fun friendRequestDailyQuota(): Int {
        return get(ConfigKey.FRIEND_REQUEST_DAILY_QUOTA).asLong().toInt()
    }

    fun segmentsApiUrl(): String {
        return get(ConfigKey.SEGMENTS_API_URL).asString()
    }

    fun hazardsApiUrl(): String {
        return get(ConfigKey.HAZARDS_API_URL).asString()
    }

    fun routeEngineApiUrl(): String {
        return get(ConfigKey.ROUTE_ENGINE_API_URL).asString()
    }

    fun minimumAllowedAppVersion(): String {
        return get(ConfigKey.MINIMUM_ALLOWED_APP_VERSION).asString()
    }

    /**
     * The raw string goes to the enum's own parser. With no fetched value, that string is
     * PremiumBottomViewDesign.OLD.remoteConfig.
     */
    fun premiumBottomDesign(): PremiumBottomViewDesign {
        return PremiumBottomViewDesign.parseFromRemoteConfig(
            get(ConfigKey.PREMIUM_BOTTOM_DESIGN).asString()
        )
    }

    fun premiumInfoDefaultURL(): String {
        return get(ConfigKey.PREMIUM_INFO_DEFAULT_URL).asString()
    }

    fun premiumInfoFreeTrialURL(): String {
        return get(ConfigKey.PREMIUM_INFO_FREE_TRIAL_URL).asString()
    }

    fun freeTrialExpireReminderNotification(): Boolean {
        return get(
            ConfigKey.FREE_TRIAL_EXPIRE_REMINDER_NOTIFICATION
        ).asBoolean()
    }

    /**
     * Same pattern as premiumBottomDesign: the default string comes from
     * PremiumModalDesign.OLD.remoteConfig and is parsed by the enum.
     */
    fun premiumModalDesign(): PremiumModalDesign {
        return PremiumModalDesign.parseFromRemoteConfig(
            get(ConfigKey.PREMIUM_MODAL_DESIGN).asString()
        )
    }

    fun premiumTestGroupName(): String {
        return get(
            ConfigKey.PREMIUM_TEST_GROUP_NAME
        ).asString()
    }

    fun premiumInfoDesignExperimentName(): String {
        return get(
            ConfigKey.PREMIUM_INFO_DESIGN_EXPERIMENT_NAME
        ).asString()
    }

    fun topographicMapEnabled(): Boolean {
        return get(ConfigKey.TOPOGRAPHIC_MAP_ENABLED).asBoolean()
    }

    fun topographicMapSource(): String {
        return get(ConfigKey.TOPOGRAPHIC_MAP_SOURCE).asString()
    }

    fun rainMapEnabled(): Boolean {
        return get(ConfigKey.RAIN_MAP_ENABLED).asBoolean()
    }

    /**
     * The default is the Int 0 from SECONDS_TO_HAZARD_DEFAULT_VALUE. asLong parses it, so with no
     * fetched value this returns 0.
     */
    fun secondsToHazardWarning(): Int {
        return get(ConfigKey.SECONDS_TO_HAZARD_WARNING).asLong().toInt()
    }

    fun newCurvyRerouteRecalculation(): Boolean {
        return get(ConfigKey.NEW_CURVY_REROUTE_RECALC).asBoolean()
    }

    fun placesEnabled(): Boolean {
        return get(ConfigKey.PLACES_ENABLED).asBoolean()
    }

    fun placesApiUrl(): String {
        return get(ConfigKey.PLACES_API_URL).asString()
    }

    /**
     * The three plan-id getters fall back to fixed ids such as "premium-1-month" when no remote
     * value is active.
     */
    fun premiumOneMonthBasePlanId(): String {
        return get(
            ConfigKey.PREMIUM_ONE_MONTH_BASE_PLAN_ID
        ).asString()
    }

    fun premiumSixMonthsBasePlanId(): String {
        return get(
            ConfigKey.PREMIUM_SIX_MONTHS_BASE_PLAN_ID
        ).asString()
    }

    fun premiumTwelveMonthsBasePlanId(): String {
        return get(
            ConfigKey.PREMIUM_TWELVE_MONTHS_BASE_PLAN_ID
        ).asString()
    }

    fun premiumProductExperimentName(): String {
        return get(
            ConfigKey.PREMIUM_PRODUCT_EXPERIMENT_NAME
        ).asString()
    }

    fun premiumProductExperimentGroupName(): String {
        return get(
            ConfigKey.PREMIUM_PRODUCT_EXPERIMENT_GROUP_NAME
        ).asString()
    }

    /**
     * The default shares MAP_STYLE_DEFAULT_VALUE (""), so this returns null until the server sends
     * JSON. For example, {"global":true,"types":{"x":false}} decodes to global=true with one type
     * entry.
     */
    fun mapSettingsHazards(): MapSettingsHazards? {
        val value = get(ConfigKey.MAP_SETTINGS_HAZARDS).asString()
        return try {
            // The type argument for decodeFromString is inferred from the function's nullable
            // return type.
            jsonDecoder.decodeFromString(value)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * All three style fields are required. A remote object missing "satellite", for example,
     * throws inside the decoder and makes this return null.
     */
    fun mapStyles(): MapStyleSettings? {
        val value = get(ConfigKey.MAP_STYLE).asString()
        return try {
            jsonDecoder.decodeFromString(value)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Unlike the other JSON getters, this one logs the failure message before returning null. With
     * the empty default, that happens on every call until a value is fetched.
     */
    fun dynamicInfoPopupData(): DynamicInfoPopupData? {
        val value = get(ConfigKey.DYNAMIC_INFO_POPUP_DATA).asString()
        return try {
            jsonDecoder.decodeFromString(value)
        } catch (e: Exception) {
            Timber.tag("jsonTest").d("error: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Neither field has a default, so both "global" and "types" must be present in the remote
     * JSON.
     */
    @Serializable
    data class MapSettingsHazards(
        val global: Boolean,
        val types: Map<String, Boolean>
    )

    /**
     * Holds three style strings, one per appearance. All three are mandatory for decoding to
     * succeed.
     */
    @Serializable
    data class MapStyleSettings(
        val dark: String,
        val light: String,
        val satellite: String
    )

    /**
     * Each field is a required non-null String. Decoding fails if uid, name or url is absent or
     * null.
     */
    @Serializable
    data class DynamicInfoPopupData(
        val uid: String,
        val name: String,
        val url: String
    )

    /**
     * Expects a JSON array of block keys, for example ["a","b"], which becomes a two-element list.
     * Any failure, including the empty default, returns the fixed six-block order below. A valid
     * empty array [] decodes to an empty list and does not trigger the fallback.
     */
    fun onboardingBlocks(): List<String> {
        val value = get(ConfigKey.ONBOARDING_BLOCKS).asString()
        return try {
            jsonDecoder.decodeFromString(value)
        } catch (_: Exception) {
            listOf(
                OnboardingBlock.RIDER_PROFILE.remoteConfigKey,
                OnboardingBlock.USER_NAME.remoteConfigKey,
                OnboardingBlock.USER_LOCATION.remoteConfigKey,
                OnboardingBlock.QUESTIONNAIRE.remoteConfigKey,
                OnboardingBlock.PAYWALL.remoteConfigKey,
                OnboardingBlock.PUSH_NOTIFICATION.remoteConfigKey
            )
        }
    }

    fun onboardingExperimentName(): String {
        return get(ConfigKey.ONBOARDING_EXPERIMENT_NAME).asString()
    }

    fun onboardingExperimentGroup(): String {
        return get(ConfigKey.ONBOARDING_EXPERIMENT_GROUP).asString()
    }

    /**
     * Returns the raw design key string, which defaults to
     * LandingDesign.OLD_DESIGN.remoteConfigKey. Callers map it to a design themselves.
     */
    fun landingScreen(): String {
        return get(ConfigKey.LANDING_SCREEN).asString()
    }

    fun landingScreenVideoURL(): String {
        return get(ConfigKey.LANDING_SCREEN_VIDEO_URL).asString()
    }

    fun landingScreenExperimentName(): String {
        return get(ConfigKey.LANDING_SCREEN_EXPERIMENT_NAME).asString()
    }

    fun landingScreenExperimentGroup(): String {
        return get(ConfigKey.LANDING_SCREEN_EXPERIMENT_GROUP).asString()
    }

    /**
     * This is one of only two flags here that default to true. The other is
     * NEW_CURVY_REROUTE_RECALC.
     */
    fun isExplorerFeatureEnabled(): Boolean {
        return get(ConfigKey.IS_EXPLORER_FEATURE_ENABLED).asBoolean()
    }

    /**
     * The default is stored as the Int 5000. asLong reads it through its string form, so this
     * returns 5000 without a fetched value.
     */
    fun explorerDefaultCatchDistanceInMeters(): Int {
        return get(
            ConfigKey.EXPLORER_DEFAULT_CATCH_DISTANCE_IN_METERS
        ).asLong().toInt()
    }

    fun explorerReleaseDistanceOffsetInMeters(): Int {
        return get(
            ConfigKey.EXPLORER_RELEASE_DISTANCE_OFFSET_IN_METERS
        ).asLong().toInt()
    }

    /**
     * With no fetched value this returns 100, the Int default in configDefaults.
     */
    fun explorerMaxItemsVisualized(): Int {
        return get(
            ConfigKey.EXPLORER_MAX_ITEMS_VISUALIZED
        ).asLong().toInt()
    }

    /**
     * Decodes a JSON object of name-to-integer pairs, for example {"a":1000} gives a one-entry
     * map. The empty default, or any non-integer value, yields null.
     */
    fun explorerCatchDistancesInMeters(): Map<String, Int>? {
        val value = get(ConfigKey.EXPLORER_CATCH_DISTANCES_IN_METERS).asString()
        return try {
            jsonDecoder.decodeFromString(value)
        } catch (e: Exception) {
            null
        }
    }

    fun explorerToggleDefaultValue(): Boolean {
        return get(ConfigKey.EXPLORER_TOGGLE_DEFAULT_VALUE).asBoolean()
    }

    fun cancelPaddleSubscriptionLink(): String {
        return get(ConfigKey.CANCEL_PADDLE_SUBSCRIPTION_LINK).asString()
    }

    fun managePaddleSubscriptionLink(): String {
        return get(ConfigKey.MANAGE_PADDLE_SUBSCRIPTION_LINK).asString()
    }

    fun isCrashDetectionFeatureEnabled(): Boolean {
        return get(ConfigKey.IS_CRASH_DETECTION_FEATURE_ENABLED).asBoolean()
    }

    /**
     * Only the DEBUG and FISH build tracks override the library settings. A zero minimum fetch
     * interval lets every fetchAndActivate call go to the server instead of reusing cached values.
     * All other tracks keep the library's default throttling.
     */
    private fun setSettings() {
        when(currentBuildTrack) {
            BuildTrack.DEBUG, BuildTrack.FISH -> {
                remoteConfig.setConfigSettingsAsync(
                    remoteConfigSettings {
                        fetchTimeoutInSeconds = 0
                        minimumFetchIntervalInSeconds = 0
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * Single lookup point for every getter. The returned value may come from the activated remote
     * config, from configDefaults, or from the library's static default when neither has the key.
     */
    private fun get(key: ConfigKey): FirebaseRemoteConfigValue {
        return remoteConfig.getValue(key.key)
    }

    /**
     * Registers configDefaults with the library. These defaults are what the getters see before
     * any remote value has been activated.
     */
    private fun setDefaults() {
        remoteConfig.setDefaultsAsync(configDefaults)
    }

    /**
     * Suspends until the fetch-and-activate Task completes. The result is the Task's boolean when
     * it succeeds, and false on any exception, so callers cannot tell a failed fetch from one that
     * activated nothing new.
     */
    suspend fun fetchAndActivate(): Boolean {
        return try {
            remoteConfig.fetchAndActivate().await()
        } catch (_: Exception) {
            false
        }
    }

    /**
     * The first two constants are public, so code outside this class can refer to them. The rest
     * are used only to build configDefaults.
     */
    companion object {
        const val EXPERIMENT_NAME_DEFAULT_VALUE = ""
        const val PREMIUM_INFO_DEFAULT_VALUE = "a"
        private const val MAP_STYLE_DEFAULT_VALUE = ""
        private const val TOPOGRAPHIC_DEFAULT_VALUE = "https://tiles.vendor-app.example/topo/{z}/{x}/{y}"
        private const val PREMIUM_TEST_GROUP_NAME_DEFAULT_VALUE = ""
        /**
         * Stored as an Int even though secondsToHazardWarning reads it with asLong.
         */
        private const val SECONDS_TO_HAZARD_DEFAULT_VALUE = 0
        /**
         * One value serves as the default for both the cancel link and the manage link.
         */
        private const val CANCEL_MANAGE_PADDLE_LINK_DEFAULT_VALUE = "https://www.vendor-app.example/profile/account"
    }
}
