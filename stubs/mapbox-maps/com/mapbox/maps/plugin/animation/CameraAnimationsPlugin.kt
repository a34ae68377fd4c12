// Stand-in for the camera animations plugin of the Mapbox Maps SDK v10 (not served): easeTo and flyTo move the map's
// camera from where it is to the target over the given duration (straight interpolation of center, zoom, bearing,
// pitch and padding, on an Android ValueAnimator that also drives the app's animator listener); a new animation
// cancels the running one.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class MapAnimationOptions private constructor(val duration: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Number) = apply { this.duration = duration.toLong() }
        fun animatorListener(animatorListener: Animator.AnimatorListener) = apply { this.animatorListener = animatorListener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private var running: ValueAnimator? = null

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) = animate(cameraOptions, animationOptions)

    /**
     * In this stub flyTo runs the same straight interpolation as easeTo, so zoom moves directly
     * from start to target; the SDK's flyTo instead zooms out and back in along a curved path
     * while it pans.
     */
    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) = animate(cameraOptions, animationOptions)

    private fun animate(target: CameraOptions, options: MapAnimationOptions?) {
        running?.cancel()
        val origin = map.cameraState
        running = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = options?.duration ?: DEFAULT_DURATION
            addUpdateListener { animator ->
                val f = animator.animatedFraction.toDouble()
                fun step(from: Double, to: Double) = from + (to - from) * f
                val (c, p) = origin.center to origin.padding
                map.setCamera(
                    CameraOptions.Builder()
                        .center(target.center?.let { Point.fromLngLat(step(c.longitude(), it.longitude()), step(c.latitude(), it.latitude())) })
                        .padding(target.padding?.let { EdgeInsets(step(p.top, it.top), step(p.left, it.left), step(p.bottom, it.bottom), step(p.right, it.right)) })
                        .zoom(target.zoom?.let { step(origin.zoom, it) })
                        .bearing(target.bearing?.let { step(origin.bearing, it) })
                        .pitch(target.pitch?.let { step(origin.pitch, it) })
                        .build(),
                )
            }
            options?.animatorListener?.let { addListener(it) }
            start()
        }
    }

    private companion object {
        const val DEFAULT_DURATION = 300L
    }
}

val MapPluginProviderDelegate.camera: CameraAnimationsPlugin get() = getPlugin(CameraAnimationsPlugin::class.java.name)!!

fun MapPluginExtensionsDelegate.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    cameraAnimationsPlugin { easeTo(cameraOptions, animationOptions) }
}

fun MapPluginExtensionsDelegate.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    cameraAnimationsPlugin { flyTo(cameraOptions, animationOptions) }
}

/** The static form the app also calls. */
object CameraAnimationsUtils {
    fun flyTo(delegate: MapPluginExtensionsDelegate, cameraOptions: CameraOptions, animationOptions: MapAnimationOptions?) {
        delegate.cameraAnimationsPlugin { flyTo(cameraOptions, animationOptions) }
    }
}
