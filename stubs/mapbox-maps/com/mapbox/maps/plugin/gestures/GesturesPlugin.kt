// Stand-in for the gestures plugin of the Mapbox Maps SDK v10 (not served). It runs the served mapbox-android-gestures
// detectors over the MapView's touches: a tap or long press tells the click listeners the touched coordinate, a pan
// moves the camera center, a pinch changes the zoom and a two-finger turn the bearing, each telling its listeners
// (a move listener returning true from onMove keeps the camera still), as far as the enabled flags allow.
package com.mapbox.maps.plugin.gestures

import android.content.Context
import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.log2

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnScaleListener {
    fun onScaleBegin(detector: StandardScaleGestureDetector)
    fun onScale(detector: StandardScaleGestureDetector)
    fun onScaleEnd(detector: StandardScaleGestureDetector)
}

interface OnRotateListener {
    fun onRotateBegin(detector: RotateGestureDetector)
    fun onRotate(detector: RotateGestureDetector)
    fun onRotateEnd(detector: RotateGestureDetector)
}

class GesturesPlugin internal constructor(context: Context, private val map: MapboxMap) {
    var scrollEnabled = true
    var pinchToZoomEnabled = true
    var rotateEnabled = true
    /**
     * In this stub pitchEnabled and doubleTapToZoomInEnabled change nothing: no double tap or
     * shove is handled, so a gesture never zooms on a double tap or changes pitch, while the SDK
     * does both when these are on.
     */
    var pitchEnabled = true
    var doubleTapToZoomInEnabled = true
    internal var inProgress = false
        private set
    private val gesturesManager = AndroidGesturesManager(context)
    private val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    private val longClickListeners = CopyOnWriteArrayList<OnMapLongClickListener>()
    private val moveListeners = CopyOnWriteArrayList<OnMoveListener>()
    private val scaleListeners = CopyOnWriteArrayList<OnScaleListener>()
    private val rotateListeners = CopyOnWriteArrayList<OnRotateListener>()

    init {
        gesturesManager.setStandardGestureListener(object : StandardGestureDetector.SimpleStandardOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val point = pointAt(e)
                clickListeners.any { it.onMapClick(point) }
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                val point = pointAt(e)
                longClickListeners.any { it.onMapLongClick(point) }
            }
        })
        gesturesManager.setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
            override fun onMoveBegin(detector: MoveGestureDetector) =
                scrollEnabled.also { if (it) begin { moveListeners.forEach { l -> l.onMoveBegin(detector) } } }

            override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                if (moveListeners.none { it.onMove(detector) }) {
                    val center = map.pixelForCoordinate(map.cameraState.center)
                    val moved = map.coordinateForPixel(ScreenCoordinate(center.x + distanceX, center.y + distanceY))
                    map.setCamera(CameraOptions.Builder().center(moved).build())
                }
                return true
            }

            // The release velocity is ignored here, so a pan stops where the fingers lift; the SDK
            // carries a fast pan on as a fling by default.
            override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) =
                end { moveListeners.forEach { it.onMoveEnd(detector) } }
        })
        gesturesManager.setStandardScaleGestureListener(object : StandardScaleGestureDetector.StandardOnScaleGestureListener {
            override fun onScaleBegin(detector: StandardScaleGestureDetector) =
                pinchToZoomEnabled.also { if (it) begin { scaleListeners.forEach { l -> l.onScaleBegin(detector) } } }

            override fun onScale(detector: StandardScaleGestureDetector): Boolean {
                // Zoom changes about the camera center and detector.focalPoint is not used:
                // scaleFactor 2 adds exactly 1 to zoom with the center fixed; the SDK zooms around
                // the point between the fingers.
                map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + log2(detector.scaleFactor.toDouble())).build())
                scaleListeners.forEach { it.onScale(detector) }
                return true
            }

            override fun onScaleEnd(detector: StandardScaleGestureDetector, velocityX: Float, velocityY: Float) =
                end { scaleListeners.forEach { it.onScaleEnd(detector) } }
        })
        gesturesManager.setRotateGestureListener(object : RotateGestureDetector.OnRotateGestureListener {
            override fun onRotateBegin(detector: RotateGestureDetector) =
                rotateEnabled.also { if (it) begin { rotateListeners.forEach { l -> l.onRotateBegin(detector) } } }

            override fun onRotate(detector: RotateGestureDetector, sinceLast: Float, sinceFirst: Float): Boolean {
                // The bearing also turns about the camera center, not the fingers' focal point as
                // in the SDK.
                map.setCamera(CameraOptions.Builder().bearing(map.cameraState.bearing - sinceLast).build())
                rotateListeners.forEach { it.onRotate(detector) }
                return true
            }

            override fun onRotateEnd(detector: RotateGestureDetector, velocityX: Float, velocityY: Float, angularVelocity: Float) =
                end { rotateListeners.forEach { it.onRotateEnd(detector) } }
        })
    }

    fun getGesturesManager() = gesturesManager

    fun addOnMapClickListener(listener: OnMapClickListener) = clickListeners.add(listener)
    fun addOnMapLongClickListener(listener: OnMapLongClickListener) = longClickListeners.add(listener)
    fun addOnMoveListener(listener: OnMoveListener) = moveListeners.add(listener)
    fun removeOnMoveListener(listener: OnMoveListener) = moveListeners.remove(listener)
    fun addOnScaleListener(listener: OnScaleListener) = scaleListeners.add(listener)
    fun removeOnScaleListener(listener: OnScaleListener) = scaleListeners.remove(listener)
    fun addOnRotateListener(listener: OnRotateListener) = rotateListeners.add(listener)
    fun removeOnRotateListener(listener: OnRotateListener) = rotateListeners.remove(listener)

    internal fun onTouchEvent(event: MotionEvent) = gesturesManager.onTouchEvent(event)

    private fun pointAt(e: MotionEvent) = map.coordinateForPixel(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))

    private fun begin(tell: () -> Unit) {
        inProgress = true
        tell()
    }

    private fun end(tell: () -> Unit) {
        inProgress = false
        tell()
    }
}

val MapPluginProviderDelegate.gestures: GesturesPlugin get() = getPlugin(GesturesPlugin::class.java.name)!!

fun MapPluginExtensionsDelegate.addOnMapClickListener(listener: OnMapClickListener) {
    gesturesPlugin { addOnMapClickListener(listener) }
}

fun MapPluginExtensionsDelegate.addOnMapLongClickListener(listener: OnMapLongClickListener) {
    gesturesPlugin { addOnMapLongClickListener(listener) }
}

fun MapPluginExtensionsDelegate.addOnMoveListener(listener: OnMoveListener) {
    gesturesPlugin { addOnMoveListener(listener) }
}

fun MapPluginExtensionsDelegate.removeOnMoveListener(listener: OnMoveListener) {
    gesturesPlugin { removeOnMoveListener(listener) }
}

fun MapPluginExtensionsDelegate.addOnScaleListener(listener: OnScaleListener) {
    gesturesPlugin { addOnScaleListener(listener) }
}

fun MapPluginExtensionsDelegate.removeOnScaleListener(listener: OnScaleListener) {
    gesturesPlugin { removeOnScaleListener(listener) }
}

fun MapPluginExtensionsDelegate.addOnRotateListener(listener: OnRotateListener) {
    gesturesPlugin { addOnRotateListener(listener) }
}

fun MapPluginExtensionsDelegate.removeOnRotateListener(listener: OnRotateListener) {
    gesturesPlugin { removeOnRotateListener(listener) }
}
