/*
 * Handles a country, region and city lookup for a map point. Only when all three are non-null does
 * it log them, report them as the user location through MixpanelService, and save them with the
 * point as the latest location through FirestoreManager.
 */
package se.talrolor.garraro.ui.main

import com.mapbox.geojson.Point

import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.managers.FirestoreManager

import timber.log.Timber

class OnMapReadyLocationCallback(
    private val activity: MainActivity,
    private val point: Point,
) : (String?, String?, String?) -> Unit {
    override fun invoke(country: String?, region: String?, city: String?) {
        if (country == null || region == null || city == null) {
            return
        }
        Timber.tag("user_location_mixpanel").d("Country: $country, Region: $region, City: $city")
        MixpanelService.User.Device.UserLocation(activity, country, region, city)
        FirestoreManager.setLatestLocation(city, region, country, point)
    }
}
