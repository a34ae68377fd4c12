/*
 * Maps remote config codes to designs: "b" gives QUICK_BUY, while unmatched codes such as "B" or
 * "d" give OLD.
 */
package se.talrolor.garraro.ui.premium

enum class PremiumBottomViewDesign(val remoteConfig: String) {
    OLD("a"),
    QUICK_BUY("b"),
    TOGGLE_BUTTONS("c");

    companion object {
        fun parseFromRemoteConfig(remoteConfig: String): PremiumBottomViewDesign {
            return values().firstOrNull { it.remoteConfig == remoteConfig } ?: OLD
        }
    }
}
