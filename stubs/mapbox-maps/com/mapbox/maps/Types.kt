// Stand-in for the value types of the Mapbox Maps SDK v10 (com.mapbox.maps:android, not served): camera options and
// state, bounds, insets, screen coordinates and the query types, as plain holders.
package com.mapbox.maps

import android.content.Context
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class ScreenCoordinate(val x: Double, val y: Double) {
    /** The app also builds screen coordinates from view positions in Float. */
    constructor(x: Number, y: Number) : this(x.toDouble(), y.toDouble())
}

class ScreenBox(val min: ScreenCoordinate, val max: ScreenCoordinate)

class Size(val width: Float, val height: Float)

class CoordinateBounds(val southwest: Point, val northeast: Point)

class LayerPosition(val above: String?, val below: String?, val at: Int?)

class CameraOptions private constructor(
    val center: Point?, val padding: EdgeInsets?, val zoom: Double?, val bearing: Double?, val pitch: Double?,
) {
    fun toBuilder() = Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch)

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()

/**
 * Only a maximum pitch can be set here, whereas the Mapbox options also carry coordinate bounds, a
 * minimum and maximum zoom and a minimum pitch.
 */
class CameraBoundsOptions private constructor(val maxPitch: Double?) {
    class Builder {
        private var maxPitch: Double? = null
        fun maxPitch(maxPitch: Double) = apply { this.maxPitch = maxPitch }
        fun build() = CameraBoundsOptions(maxPitch)
    }
}

class MapInitOptions(val context: Context, val cameraOptions: CameraOptions? = null)

/** v10 resource options: only the access token is set by the app. */
class ResourceOptions private constructor(val accessToken: String) {
    class Builder {
        private var accessToken = ""
        fun accessToken(accessToken: String) = apply { this.accessToken = accessToken }
        fun build() = ResourceOptions(accessToken)
    }
}

class RenderedQueryGeometry(val screenBox: ScreenBox)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: Value)
