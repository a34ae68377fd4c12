/*
 * Adds a raster tile overlay to a Mapbox style and removes it again. The singleton builds one
 * source and one layer when it is created. The tile URL comes from remote config only at that
 * moment, so a later config change has no effect on this instance.
 */
package se.talrolor.garraro.data.managers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.RasterSource
import com.mapbox.maps.extension.style.sources.generated.rasterSource

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TopographicMapManager @Inject constructor(
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager
) {

    companion object {
        const val TOPOGRAPHIC_SOURCE_ID = "TOPOGRAPHIC_SOURCE_ID"
        const val TOPOGRAPHIC_RASTER_LAYER_ID = "TOPOGRAPHIC_RASTER_LAYER_ID"
    }

    private val topographicSource: RasterSource =
        rasterSource(TOPOGRAPHIC_SOURCE_ID) {
            // Tiles are requested at 256 pixels square.
            tileSize(256)
            tiles(listOf(firebaseRemoteConfigManager.topographicMapSource()))
        }

    /**
     * The layer sets no paint properties and draws the source with default styling, joined to it
     * by TOPOGRAPHIC_SOURCE_ID.
     */
    private val topographicLayer: RasterLayer =
        rasterLayer(TOPOGRAPHIC_RASTER_LAYER_ID, TOPOGRAPHIC_SOURCE_ID) {

        }


    /**
     * The source must go in first, because the layer names it by id.
     */
    fun addTopographicToMapStyle(style: Style) {
        style.addSource(topographicSource)
        style.addLayer(topographicLayer)
    }

    /**
     * The layer is removed before the source because a style source cannot be removed while a
     * layer still uses it.
     */
    fun removeTopographicFromMapStyle(style: Style) {
        style.removeStyleLayer(TOPOGRAPHIC_RASTER_LAYER_ID)
        style.removeStyleSource(TOPOGRAPHIC_SOURCE_ID)
    }
}
