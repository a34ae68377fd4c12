// Stand-in for the Navigation SDK v2's NavigationCamera (not served): a state (following, overview or idle) that eases
// the map's camera to the viewport data source's frame for that state when requested, and sets it again each time the
// data source is evaluated, until the camera goes idle.
package com.mapbox.navigation.ui.maps.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.transition.TransitionEndListener

class NavigationCamera(
    private val mapboxMap: MapboxMap,
    private val cameraPlugin: CameraAnimationsPlugin,
    private val viewportDataSource: MapboxNavigationViewportDataSource,
) {
    private var frame: (() -> CameraOptions)? = null

    init {
        viewportDataSource.onEvaluated = { frame?.let { mapboxMap.setCamera(it()) } }
    }

    fun requestNavigationCameraToFollowing(transitionEndListener: TransitionEndListener? = null) =
        transition({ viewportDataSource.followingFrame }, transitionEndListener)

    fun requestNavigationCameraToOverview(transitionEndListener: TransitionEndListener? = null) =
        transition({ viewportDataSource.overviewFrame }, transitionEndListener)

    /**
     * The SDK's idle request also cancels a running transition; this only drops the frame.
     */
    fun requestNavigationCameraToIdle() {
        frame = null
    }

    fun resetFrame() {
        frame?.let { mapboxMap.setCamera(it()) }
    }

    private fun transition(target: () -> CameraOptions, listener: TransitionEndListener?) {
        frame = null
        cameraPlugin.easeTo(target(), MapAnimationOptions.Builder().duration(TRANSITION_MS).animatorListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) frame = target
                listener?.onTransitionEnded(canceled)
            }
        }).build())
    }

    private companion object {
        const val TRANSITION_MS = 1000L
    }
}
