package se.talrolor.garraro.ui.premium

/**
 * This enum represents which "Design" of [PremiumInfoFragment] the user will see
 * This value will receive its value from the remote config
 */
enum class PremiumModalDesign(val remoteConfig: String) {
    OLD("a"),
    NEW("b");

    companion object {
        /**
         * Unknown or empty remote config values fall back to OLD, so parsing never fails.
         */
        fun parseFromRemoteConfig(remoteConfig: String): PremiumModalDesign {
            return values().firstOrNull { it.remoteConfig == remoteConfig } ?: OLD
        }
    }

}
