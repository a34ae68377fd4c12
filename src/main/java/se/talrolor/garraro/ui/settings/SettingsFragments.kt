/*
 * Pairs each settings fragment choice with a string key, including NONE.
 */
package se.talrolor.garraro.ui.settings

enum class SettingsFragments(val type: String) {
    EDIT_PROFILE_FRAGMENT("edit_profile_fragment"),
    NONE("NONE")
}
