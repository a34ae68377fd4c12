/*
 * Wraps a LocationObserver so each map-matched location first updates UserCameraManager through
 * onLocationObserverPing and is then forwarded; raw locations are forwarded unchanged.
 */
package se.talrolor.garraro.ui.main

import android.location.Location
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import se.talrolor.garraro.data.managers.UserCameraManager

class StartNavigationLocationObserver(private val locationObserver: LocationObserver) : LocationObserver {
    override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
        UserCameraManager.onLocationObserverPing(locationMatcherResult)
        locationObserver.onNewLocationMatcherResult(locationMatcherResult)
    }

    override fun onNewRawLocation(rawLocation: Location) {
        locationObserver.onNewRawLocation(rawLocation)
    }
}
