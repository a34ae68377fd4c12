/*
 * Two display modes, each paired with a lowercase string key.
 */
package se.talrolor.garraro.data.model

enum class LightMode(val type: String) {
    LIGHT("light"),
    DARK("dark");
}
