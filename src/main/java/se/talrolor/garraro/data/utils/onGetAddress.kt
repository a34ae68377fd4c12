/*
 * Callback contract for an address lookup: success with text or a geocoding feature, or failure.
 */
package se.talrolor.garraro.data.utils

import com.mapbox.api.geocoding.v5.models.CarmenFeature

interface onGetAddress {
    fun onSuccess(address: String)
    fun onSuccess(feature: CarmenFeature)
    fun onFailure()
}
