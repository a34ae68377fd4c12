package se.talrolor.garraro.ui.onboarding

/**
 * Variants of the Welcome/Landing page design.
 *
 * Each variant is identified by its remote config value:
 * "oldDesign", "fullModalAccountCreation", "socialLoginVideo", "socialLoginImage"
 */
enum class LandingDesign(val remoteConfigKey: String) {
    OLD_DESIGN("oldDesign"),

    FULL_MODAL_ACCOUNT_CREATION("fullModalAccountCreation"),

    SOCIAL_LOGIN_VIDEO("socialLoginVideo"),

    SOCIAL_LOGIN_IMAGE("socialLoginImage");

    companion object {
        /**
         * Returns the variant whose remote config value equals [key], or null if none matches.
         */
        fun parseFromRemoteConfig(key: String): LandingDesign? {
            // Matching is exact and case-sensitive, and the first match wins, so each
            // remoteConfigKey must stay unique. An unknown or empty value yields null, which
            // callers must handle.
            return entries.find { it.remoteConfigKey == key }
        }
    }

    /**
     * Returns true if this design variant uses a video background.
     */
    fun hasVideoBackground(): Boolean =
        when (this) {
            // The when has no else branch, so adding a variant fails compilation until it is
            // classified here.
            FULL_MODAL_ACCOUNT_CREATION, SOCIAL_LOGIN_VIDEO -> true
            OLD_DESIGN, SOCIAL_LOGIN_IMAGE -> false
        }
}
