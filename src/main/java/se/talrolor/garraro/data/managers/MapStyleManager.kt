/*
 * Resolves the map style URI string to load for a map type, preferring the value from remote
 * config and falling back to the bundled constants in DefaultMapStyle. DEFAULT becomes dark or
 * light depending on the activity's night mode, and TOPOGRAPHIC is served with the light style.
 * getCurrentMapStyleUri reads the saved map type from MapSettingsRepository and resolves it
 * through the same mapping.
 */
package se.talrolor.garraro.data.managers

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.garraro.isUsingNightMode
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.repositories.MapSettingsRepository

@Singleton
class MapStyleManager @Inject constructor(
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val mapSettingsRepository: MapSettingsRepository
) {

    /**
     * Bundled style URIs, used whenever remote config has no value for the matching type.
     */
    enum class DefaultMapStyle(val defaultUri: String) {
        LIGHT("mapbox://styles/styleowner/cksriemdi00rx18o2ceah2se3"),
        DARK("mapbox://styles/styleowner/ck6ryt7xy0ty51ir064sit6ct"),
        SATELLITE("mapbox://styles/styleowner/ckssz6cp63p0x18mr1795lsbk")
    }

    /**
     * Null for DEFAULT, which callers first turn into LIGHT or DARK, and also when mapStyles() or
     * its field is null.
     */
    private fun getRemoteConfigUri(mapType: MapType): String? = when (mapType) {
        MapType.DEFAULT -> null
        MapType.LIGHT -> firebaseRemoteConfigManager.mapStyles()?.light
        MapType.DARK -> firebaseRemoteConfigManager.mapStyles()?.dark
        MapType.SATELLITE -> firebaseRemoteConfigManager.mapStyles()?.satellite
        MapType.TOPOGRAPHIC -> firebaseRemoteConfigManager.mapStyles()?.light
    }

    /**
     * Without an activity, night mode cannot be checked, so DEFAULT resolves as light. For
     * example, DEFAULT with a night-mode activity and a null remote dark value gives
     * DefaultMapStyle.DARK.defaultUri.
     */
    fun getMapStyleForMapType(mapType: MapType, activity: Activity? = null) = when (mapType) {
        MapType.DEFAULT -> {
            if (activity != null && activity.isUsingNightMode()) {
                getRemoteConfigUri(MapType.DARK) ?: DefaultMapStyle.DARK.defaultUri
            } else {
                getRemoteConfigUri(MapType.LIGHT) ?: DefaultMapStyle.LIGHT.defaultUri

            }
        }
        MapType.LIGHT -> getRemoteConfigUri(MapType.LIGHT) ?: DefaultMapStyle.LIGHT.defaultUri
        MapType.DARK -> getRemoteConfigUri(MapType.DARK) ?: DefaultMapStyle.DARK.defaultUri
        MapType.SATELLITE -> getRemoteConfigUri(MapType.SATELLITE)
            ?: DefaultMapStyle.SATELLITE.defaultUri

        // Falling back to #LIGHT.
        MapType.TOPOGRAPHIC -> getRemoteConfigUri(MapType.LIGHT) ?: DefaultMapStyle.LIGHT.defaultUri
    }

    /**
     * Needs an activity so that a saved DEFAULT type can follow the current night mode.
     */
    fun getCurrentMapStyleUri(activity: Activity): String {
        val currentMapType: MapType = mapSettingsRepository.currentMapType
        return getMapStyleForMapType(currentMapType, activity)
    }
}
