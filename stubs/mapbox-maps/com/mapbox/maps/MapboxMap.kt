// Stand-in for MapboxMap of the Mapbox Maps SDK v10 (com.mapbox.maps:android, not served). Nothing is rendered: the map
// keeps the camera the app sets (clamped to its bounds) and tells its camera listeners, projects with Web Mercator from
// that camera and the view's size (512 px world at zoom 0, bearing applied, pitch ignored), loads a style as an empty
// holder of the app's sources, layers and images, and answers rendered-feature queries from those sources.
package com.mapbox.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan

fun interface QueryFeaturesCallback {
    fun run(features: Expected<String, List<QueriedFeature>>)
}

class MapboxMap internal constructor(context: Context, private val viewSize: () -> Size) : MapPluginExtensionsDelegate {
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var maxPitch = 85.0
    private val cameraChangeListeners = CopyOnWriteArrayList<OnCameraChangeListener>()
    internal val styleLoadedHooks = CopyOnWriteArrayList<(Style) -> Unit>()
    internal val gestures by lazy { GesturesPlugin(context, this) }
    internal val camera by lazy { CameraAnimationsPlugin(this) }

    var style: Style? = null
        private set

    val cameraState: CameraState get() = CameraState(center, padding, zoom, bearing, pitch)

    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.padding?.let { padding = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(0.0, MAX_ZOOM) }
        cameraOptions.bearing?.let { bearing = it }
        cameraOptions.pitch?.let { pitch = it.coerceIn(0.0, maxPitch) }
        val time = System.currentTimeMillis()
        cameraChangeListeners.forEach { it.onCameraChanged(CameraChangedEventData(time, time)) }
    }

    fun setBounds(options: CameraBoundsOptions) {
        options.maxPitch?.let { maxPitch = it }
        pitch = pitch.coerceAtMost(maxPitch)
    }

    /** True while a finger gesture moves the camera. */
    fun isUserAnimationInProgress(): Boolean = gestures.inProgress

    /**
     * Bearing and pitch are only copied into the result and play no part in the fit, which uses
     * the north-up, flat box of the projected points; Mapbox fits the coordinates for the rotated
     * and tilted camera.
     */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets?, bearing: Double?, pitch: Double?): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val insets = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val projected = coordinates.map { project(it, TILE_SIZE) }
        val minX = projected.minOf { it[0] }
        val maxX = projected.maxOf { it[0] }
        val minY = projected.minOf { it[1] }
        val maxY = projected.maxOf { it[1] }
        val size = viewSize()
        val width = size.width - insets.left - insets.right
        val height = size.height - insets.top - insets.bottom
        // Padding that leaves no room in the view keeps the current zoom, as Mapbox does (it logs an error).
        val fitZoom = if (width <= 0 || height <= 0) zoom else log2(min(width / (maxX - minX), height / (maxY - minY))).coerceIn(0.0, MAX_ZOOM)
        return CameraOptions.Builder().center(unproject((minX + maxX) / 2, (minY + maxY) / 2, TILE_SIZE))
            .padding(insets).zoom(fitZoom).bearing(bearing).pitch(pitch).build()
    }

    fun cameraForCoordinateBounds(bounds: CoordinateBounds, padding: EdgeInsets?, bearing: Double?, pitch: Double?) =
        cameraForCoordinates(listOf(bounds.southwest, bounds.northeast), padding, bearing, pitch)

    /**
     * Pitch plays no part here or in coordinateForPixel, so a tilted camera projects as if flat;
     * Mapbox projects through the pitched camera.
     */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val worldSize = TILE_SIZE * 2.0.pow(zoom)
        val point = project(coordinate, worldSize)
        val origin = project(center, worldSize)
        val offset = rotate(point[0] - origin[0], point[1] - origin[1], -bearing)
        val screenCenter = screenCenter()
        return ScreenCoordinate(screenCenter[0] + offset[0], screenCenter[1] + offset[1])
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val worldSize = TILE_SIZE * 2.0.pow(zoom)
        val screenCenter = screenCenter()
        val offset = rotate(pixel.x - screenCenter[0], pixel.y - screenCenter[1], bearing)
        val origin = project(center, worldSize)
        return unproject(origin[0] + offset[0], origin[1] + offset[1], worldSize)
    }

    fun coordinatesForPixels(pixels: List<ScreenCoordinate>): List<Point> = pixels.map { coordinateForPixel(it) }

    fun setFeatureState(sourceId: String, featureId: String, state: Value) {
        style?.setFeatureState(sourceId, featureId, state)
    }

    /**
     * The callback runs at once on the calling thread and nothing is returned to cancel it, while
     * Mapbox answers asynchronously and returns a Cancelable. The options' filter is ignored, so
     * every hit feature of the listed layers comes back.
     */
    fun queryRenderedFeatures(geometry: RenderedQueryGeometry, options: RenderedQueryOptions, callback: QueryFeaturesCallback) {
        val style = style ?: return callback.run(ExpectedFactory.createError("The style is not loaded"))
        callback.run(ExpectedFactory.createValue(style.queryRenderedFeatures(this, geometry.screenBox, options.layerIds)))
    }

    /** The style "loads" on the next main-loop turn, as an empty style holding what the app then adds. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        Handler(Looper.getMainLooper()).post {
            val loaded = Style(styleUri)
            style = loaded
            styleLoadedHooks.forEach { it(loaded) }
            onStyleLoaded?.onStyleLoaded(loaded)
        }
    }

    fun addOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener) {
        cameraChangeListeners.add(onCameraChangeListener)
    }

    fun removeOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener) {
        cameraChangeListeners.remove(onCameraChangeListener)
    }

    override fun <T> cameraAnimationsPlugin(function: CameraAnimationsPlugin.() -> T): T? = camera.function()

    override fun <T> gesturesPlugin(function: GesturesPlugin.() -> T): T? = gestures.function()

    private fun screenCenter(): DoubleArray {
        val size = viewSize()
        return doubleArrayOf((size.width + padding.left - padding.right) / 2, (size.height + padding.top - padding.bottom) / 2)
    }

    private fun project(point: Point, worldSize: Double): DoubleArray {
        val latitude = point.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE)
        return doubleArrayOf(
            (point.longitude() + 180) / 360 * worldSize,
            (1 - ln(tan(PI / 4 + latitude * PI / 360)) / PI) / 2 * worldSize,
        )
    }

    private fun unproject(x: Double, y: Double, worldSize: Double): Point =
        Point.fromLngLat(x / worldSize * 360 - 180, atan(sinh(PI * (1 - 2 * y / worldSize))) * 180 / PI)

    private fun rotate(x: Double, y: Double, degrees: Double): DoubleArray {
        val radians = degrees * PI / 180
        return doubleArrayOf(x * cos(radians) - y * sin(radians), x * sin(radians) + y * cos(radians))
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779807
    }
}
