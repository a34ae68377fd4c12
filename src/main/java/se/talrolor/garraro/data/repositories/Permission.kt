/*
 * Lists the two permission kinds: background location and battery optimization.
 */
package se.talrolor.garraro.data.repositories

enum class Permission {
    BACKGROUND_LOCATION,
    BATTERY_OPTIMIZATION
}
