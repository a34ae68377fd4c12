// Stand-in for OnCameraChangeListener of the Mapbox Maps SDK v10 (not served): told on every camera change.
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData

fun interface OnCameraChangeListener {
    fun onCameraChanged(eventData: CameraChangedEventData)
}
