// Stand-in for Snapshotter of the Mapbox Maps SDK v10 (com.mapbox.maps:android, not served): it frames its camera like
// a map of the requested size and hands back, on the next main-loop turn, a blank bitmap of that size whose screen
// coordinates follow the same projection (the base map is not rendered).
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point

class MapSnapshotOptions private constructor(val size: Size, val resourceOptions: ResourceOptions?) {
    class Builder {
        private var size = Size(512f, 512f)
        private var resourceOptions: ResourceOptions? = null
        fun size(size: Size) = apply { this.size = size }
        fun resourceOptions(resourceOptions: ResourceOptions) = apply { this.resourceOptions = resourceOptions }
        fun build() = MapSnapshotOptions(size, resourceOptions)
    }
}

/**
 * These options are kept but never read; the SDK draws the logo and attribution as they say.
 */
class SnapshotOverlayOptions(val showLogo: Boolean = true, val showAttributes: Boolean = true)

class MapSnapshotInterface internal constructor(private val image: Bitmap, private val map: MapboxMap) {
    fun screenCoordinate(coordinate: Point): ScreenCoordinate = map.pixelForCoordinate(coordinate)
    internal fun image() = image
}

fun MapSnapshotInterface.bitmap(): Bitmap = image()

fun interface SnapshotResultCallback {
    fun onSnapshotResult(snapshot: MapSnapshotInterface?)
}

class Snapshotter(context: Context, private val options: MapSnapshotOptions, val overlayOptions: SnapshotOverlayOptions) {
    private val map = MapboxMap(context) { options.size }
    var styleUri: String? = null
        private set

    fun setCamera(cameraOptions: CameraOptions) = map.setCamera(cameraOptions)

    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets, bearing: Double?, pitch: Double?) =
        map.cameraForCoordinates(coordinates, padding, bearing, pitch)

    /**
     * Only records the URI; the SDK would load the style, which this stub never does.
     */
    fun setStyleUri(styleUri: String) {
        this.styleUri = styleUri
    }

    fun start(callback: SnapshotResultCallback) {
        val bitmap = Bitmap.createBitmap(options.size.width.toInt(), options.size.height.toInt(), Bitmap.Config.ARGB_8888)
        Handler(Looper.getMainLooper()).post { callback.onSnapshotResult(MapSnapshotInterface(bitmap, map)) }
    }

    /**
     * Does nothing here, whereas the SDK's destroy releases the snapshotter.
     */
    fun destroy() = Unit
}
