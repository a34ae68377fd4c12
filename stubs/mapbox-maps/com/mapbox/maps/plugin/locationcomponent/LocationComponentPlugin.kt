// Stand-in for the location component plugin of the Mapbox Maps SDK v10 (not served). It keeps its settings and, while
// enabled with the location permission granted, follows Android's GPS provider (which Robolectric can feed), telling
// the indicator listeners the last known position (on the next main-loop turn after enabling, as the SDK's provider
// answers it), then each position and bearing. No puck is drawn.
package com.mapbox.maps.plugin.locationcomponent

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import java.util.concurrent.CopyOnWriteArrayList

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

class LocationComponentPlugin internal constructor(private val context: Context) : LocationListener {
    var enabled = false
        set(value) {
            field = value
            follow()
        }
    var pulsingEnabled = false
    var pulsingColor = 0
    var locationPuck = LocationPuck2D()
    private var following = false
    private val positionListeners = CopyOnWriteArrayList<OnIndicatorPositionChangedListener>()
    private val bearingListeners = CopyOnWriteArrayList<OnIndicatorBearingChangedListener>()

    fun updateSettings(block: LocationComponentPlugin.() -> Unit) = block()

    /**
     * Listeners can only be added here; the SDK also offers matching remove methods, so here they
     * stay for the plugin's life.
     */
    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) = positionListeners.add(listener)

    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) = bearingListeners.add(listener)

    override fun onLocationChanged(location: Location) {
        val point = Point.fromLngLat(location.longitude, location.latitude)
        positionListeners.forEach { it.onIndicatorPositionChanged(point) }
        if (location.hasBearing()) bearingListeners.forEach { it.onIndicatorBearingChanged(location.bearing.toDouble()) }
    }

    private fun follow() {
        val locationManager = context.getSystemService(LocationManager::class.java)!!
        val permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (enabled && permitted && !following) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this, Looper.getMainLooper())
            following = true
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { Handler(Looper.getMainLooper()).post { onLocationChanged(it) } }
        } else if (!enabled && following) {
            locationManager.removeUpdates(this)
            following = false
        }
    }
}

val MapPluginProviderDelegate.location: LocationComponentPlugin
    get() = getPlugin(LocationComponentPlugin::class.java.name)!!
