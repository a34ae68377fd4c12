// Stand-in for the Navigation SDK v2's TransitionEndListener (not served).
package com.mapbox.navigation.ui.maps.camera.transition

fun interface TransitionEndListener {
    fun onTransitionEnded(isCanceled: Boolean)
}
