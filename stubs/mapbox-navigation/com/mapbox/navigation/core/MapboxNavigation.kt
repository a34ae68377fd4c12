// Stand-in for the Navigation SDK v2's MapboxNavigation and MapboxNavigationProvider (not served). There is no
// navigation engine: it keeps the observers, the routes (telling the routes observers) and the trip session state.
// While a session runs with the location permission granted, it follows Android's GPS provider (which Robolectric can
// feed): each location goes to the location observers as is (no map matching), and along the first route it works
// out the route progress (see RouteProgress), tells new banner and voice instructions when they change, and reports
// leaving or rejoining the route (more than 50 m off the line).
package com.mapbox.navigation.core

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.reroute.RerouteController
import com.mapbox.navigation.core.trip.session.BannerInstructionsObserver
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import java.util.concurrent.CopyOnWriteArraySet

class MapboxNavigation internal constructor(val navigationOptions: NavigationOptions) : LocationListener {
    private val context = navigationOptions.applicationContext
    private var tripSessionState = TripSessionState.STOPPED
    private var routes: List<NavigationRoute> = emptyList()
    private var rerouteController: RerouteController? = null
    private var offRoute = false
    private var lastProgress: RouteProgress? = null
    private val locationObservers = CopyOnWriteArraySet<LocationObserver>()
    private val routeProgressObservers = CopyOnWriteArraySet<RouteProgressObserver>()
    private val routesObservers = CopyOnWriteArraySet<RoutesObserver>()
    private val offRouteObservers = CopyOnWriteArraySet<OffRouteObserver>()
    private val bannerObservers = CopyOnWriteArraySet<BannerInstructionsObserver>()
    private val voiceObservers = CopyOnWriteArraySet<VoiceInstructionsObserver>()

    fun getTripSessionState() = tripSessionState

    fun startTripSession() {
        if (tripSessionState == TripSessionState.STARTED) return
        tripSessionState = TripSessionState.STARTED
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this, Looper.getMainLooper())
        }
    }

    fun stopTripSession() {
        if (tripSessionState == TripSessionState.STOPPED) return
        tripSessionState = TripSessionState.STOPPED
        locationManager().removeUpdates(this)
    }

    fun setNavigationRoutes(routes: List<NavigationRoute>) {
        this.routes = routes
        lastProgress = null
        val result = RoutesUpdatedResult(routes)
        routesObservers.forEach { it.onRoutesChanged(result) }
    }

    /**
     * The controller is only kept and is never called, even on going off route. The SDK runs its
     * reroute controller on leaving the route.
     */
    fun setRerouteController(rerouteController: RerouteController?) {
        this.rerouteController = rerouteController
    }

    fun registerLocationObserver(observer: LocationObserver) = locationObservers.add(observer)
    fun unregisterLocationObserver(observer: LocationObserver) = locationObservers.remove(observer)
    fun registerRouteProgressObserver(observer: RouteProgressObserver) = routeProgressObservers.add(observer)
    fun unregisterRouteProgressObserver(observer: RouteProgressObserver) = routeProgressObservers.remove(observer)
    fun registerOffRouteObserver(observer: OffRouteObserver) = offRouteObservers.add(observer)
    fun unregisterOffRouteObserver(observer: OffRouteObserver) = offRouteObservers.remove(observer)
    fun registerBannerInstructionsObserver(observer: BannerInstructionsObserver) = bannerObservers.add(observer)
    fun unregisterBannerInstructionsObserver(observer: BannerInstructionsObserver) = bannerObservers.remove(observer)
    fun registerVoiceInstructionsObserver(observer: VoiceInstructionsObserver) = voiceObservers.add(observer)
    fun unregisterVoiceInstructionsObserver(observer: VoiceInstructionsObserver) = voiceObservers.remove(observer)

    /** A new routes observer hears the current routes at once, if there are any. */
    fun registerRoutesObserver(observer: RoutesObserver) {
        routesObservers.add(observer)
        if (routes.isNotEmpty()) observer.onRoutesChanged(RoutesUpdatedResult(routes))
    }

    fun unregisterRoutesObserver(observer: RoutesObserver) = routesObservers.remove(observer)

    override fun onLocationChanged(location: Location) {
        locationObservers.forEach { it.onNewRawLocation(location) }
        val matched = LocationMatcherResult(location, null)
        locationObservers.forEach { it.onNewLocationMatcherResult(matched) }
        val route = routes.firstOrNull()?.directionsRoute ?: return
        val progress = RouteProgress.along(route, Point.fromLngLat(location.longitude, location.latitude)) ?: return
        routeProgressObservers.forEach { it.onRouteProgressChanged(progress) }
        progress.bannerInstructions?.takeIf { it !== lastProgress?.bannerInstructions }
            ?.let { banner -> bannerObservers.forEach { it.onNewBannerInstructions(banner) } }
        progress.voiceInstructions?.takeIf { it !== lastProgress?.voiceInstructions }
            ?.let { voice -> voiceObservers.forEach { it.onNewVoiceInstructions(voice) } }
        lastProgress = progress
        if ((progress.distanceFromRoute > OFF_ROUTE_METERS) != offRoute) {
            offRoute = !offRoute
            offRouteObservers.forEach { it.onOffRouteStateChanged(offRoute) }
        }
    }

    private fun locationManager() = context.getSystemService(LocationManager::class.java)!!

    private companion object {
        const val OFF_ROUTE_METERS = 50.0
    }
}

/**
 * Each call makes a new, unrelated instance and nothing holds it. The SDK's provider keeps the
 * instance it created for later retrieval.
 */
object MapboxNavigationProvider {
    fun create(navigationOptions: NavigationOptions) = MapboxNavigation(navigationOptions)
}
