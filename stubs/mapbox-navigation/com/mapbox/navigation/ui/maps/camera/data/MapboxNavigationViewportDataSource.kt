// Stand-in for the Navigation SDK v2's MapboxNavigationViewportDataSource (not served). It keeps the location, route
// and progress it is given and, on evaluate, works out the two camera frames: following (on the location, heading
// up, zoom 16.35, pitch 45, following padding) and overview (the route, or once progress is reported the part of it
// from the location on, fitted into the map with the overview padding, north up and flat).
package com.mapbox.navigation.ui.maps.camera.data

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.turf.TurfMisc

class MapboxNavigationViewportDataSource(private val mapboxMap: MapboxMap) {
    var followingPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    var overviewPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var location: Location? = null
    private var routePoints: List<Point> = emptyList()
    private var progress: RouteProgress? = null
    internal var followingFrame = CameraOptions.Builder().build()
        private set
    internal var overviewFrame = CameraOptions.Builder().build()
        private set
    internal var onEvaluated: (() -> Unit)? = null

    fun onLocationChanged(location: Location) {
        this.location = location
    }

    fun onRouteChanged(route: DirectionsRoute) {
        routePoints = route.geometry()?.let { LineString.fromPolyline(it, 6).coordinates() }.orEmpty()
        progress = null
    }

    fun onRouteProgressChanged(routeProgress: RouteProgress) {
        progress = routeProgress
    }

    fun clearRouteData() {
        routePoints = emptyList()
        progress = null
    }

    fun evaluate() {
        val here = location?.let { Point.fromLngLat(it.longitude, it.latitude) }
        followingFrame = CameraOptions.Builder().center(here).bearing(location?.bearing?.toDouble())
            .zoom(FOLLOWING_ZOOM).pitch(FOLLOWING_PITCH).padding(followingPadding).build()
        val remaining = if (progress != null && here != null && routePoints.size > 1) {
            TurfMisc.lineSlice(here, routePoints.last(), LineString.fromLngLats(routePoints)).coordinates()
        } else {
            routePoints
        }
        overviewFrame = mapboxMap.cameraForCoordinates(remaining + listOfNotNull(here), overviewPadding, 0.0, 0.0)
        onEvaluated?.invoke()
    }

    private companion object {
        const val FOLLOWING_ZOOM = 16.35
        const val FOLLOWING_PITCH = 45.0
    }
}
