package se.talrolor.garraro.ui.onboarding

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository

/**
 * The screens onboarding can show, each named in the remote config list "onboardingBlocks" by its
 * remoteConfigKey.
 */
enum class OnboardingBlock(val remoteConfigKey: String) {
    /**
     * The remoteConfigKey strings must match the remote config list exactly. A changed string
     * makes parseFromRemoteConfig return null, and that block stops being found.
     */
    VALUE_PROPOSITION("valueProposition"),
    OVERVIEW_OUTCOMES("overviewOutcomes"),
    RIDER_PROFILE("riderProfile"),
    QUESTIONNAIRE("questionnaire"),
    USER_NAME("userName"),
    USER_LOCATION("userLocation"),
    PUSH_NOTIFICATION("pushNotification"),
    PAYWALL("paywall"),
    INVITE_FRIENDS("inviteFriends"),
    ROUTE_DISCOVERY("routeDiscovery"),
    CRASH_DETECTION("crashDetection"),
    COMMUNITY("community"),
    SEGMENT_PLACES("segmentPlaces"),
    TRACKING_STATS("trackingStats"),
    HAZARDS_SPEED_CAMERA("hazardsSpeedCamera");

    companion object {
        /**
         * The block whose remoteConfigKey equals key exactly, or null for an unknown key.
         */
        fun parseFromRemoteConfig(key: String): OnboardingBlock? = entries.find { it.remoteConfigKey == key }
    }

    /**
     * A block with nothing left to ask is skipped: the paywall for a premium user, the
     * notification request when notifications are already allowed.
     */
    fun shouldSkip(
        activity: Activity,
        premiumSubscriptionRepository: PremiumSubscriptionRepository,
        sharedPrefManager: SharedPrefManager,
    ): Boolean = when (this) {
        // Reads the premium state at call time, so a purchase made earlier in onboarding skips the
        // paywall.
        PAYWALL -> premiumSubscriptionRepository.isPremium.value
        // The activity serves only as the context for the notification check.
        PUSH_NOTIFICATION -> NotificationManagerCompat.from(activity).areNotificationsEnabled()
        else -> false
    }
}
