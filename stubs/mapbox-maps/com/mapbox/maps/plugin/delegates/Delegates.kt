// Stand-in for the plugin delegate interfaces of the Mapbox Maps SDK v10 (not served): MapView provides its plugins by
// id (their class names here), and MapboxMap runs the camera-animation and gestures plugin functions.
package com.mapbox.maps.plugin.delegates

import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin

interface MapPluginProviderDelegate {
    fun <T> getPlugin(id: String): T?
}

interface MapPluginExtensionsDelegate {
    fun <T> cameraAnimationsPlugin(function: CameraAnimationsPlugin.() -> T): T?
    fun <T> gesturesPlugin(function: GesturesPlugin.() -> T): T?
}
