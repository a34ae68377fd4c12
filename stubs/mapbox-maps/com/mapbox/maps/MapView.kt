// Stand-in for MapView of the Mapbox Maps SDK v10 (com.mapbox.maps:android, not served): a plain FrameLayout that owns
// a MapboxMap and the plugins (gestures, camera, annotations, location, logo, compass, scale bar, attribution). Touches
// go to the gestures plugin, so taps, long presses, pans, pinches and rotations reach the app's map listeners. Nothing
// is drawn; the map's projection uses the view's size, or the screen's before layout.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), MapPluginProviderDelegate {

    /**
     * Only the camera options are applied here; the Maps SDK also loads the options' style URI, so
     * here no style exists until loadStyleUri.
     */
    constructor(context: Context, mapInitOptions: MapInitOptions) : this(context) {
        mapInitOptions.cameraOptions?.let { map.setCamera(it) }
    }

    private val map = MapboxMap(context) {
        Size(
            (width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels).toFloat(),
            (height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels).toFloat(),
        )
    }

    private val plugins: Map<String, Any> by lazy {
        listOf(
            map.gestures, map.camera, AnnotationPlugin(map), LocationComponentPlugin(context),
            LogoPlugin(), CompassPlugin(), ScaleBarPlugin(), AttributionPlugin(),
        ).associateBy { it.javaClass.name }
    }

    @get:JvmName("mapboxMap")
    val mapboxMap: MapboxMap get() = map

    fun getMapboxMap(): MapboxMap = map

    @Suppress("UNCHECKED_CAST")
    override fun <T> getPlugin(id: String): T? = plugins[id] as T?

    override fun onTouchEvent(event: MotionEvent): Boolean = map.gestures.onTouchEvent(event)

    // Lifecycle calls the app forwards; with no renderer there is nothing to start, stop or free.
    fun onStart() = Unit
    fun onStop() = Unit
    fun onDestroy() = Unit
    fun onLowMemory() = Unit
}
