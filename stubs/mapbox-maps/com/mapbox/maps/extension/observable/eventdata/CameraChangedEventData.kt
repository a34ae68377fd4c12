// Stand-in for CameraChangedEventData of the Mapbox Maps SDK v10 (not served): the times of a camera change.
package com.mapbox.maps.extension.observable.eventdata

class CameraChangedEventData(val begin: Long, val end: Long?)
