// Stand-in for mapbox-java 6.x's MapboxDirections and DirectionsCriteria (not served in 6.x): builds the Directions
// API request from the route options and enqueues it (see MapboxApi: it fails through the callback unless a local
// server is configured).
package com.mapbox.api.directions.v5

import com.mapbox.api.MapboxApi
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.RouteOptions
import retrofit2.Callback

object DirectionsCriteria {
    const val PROFILE_DRIVING = "driving"
}

class MapboxDirections private constructor(private val accessToken: String, private val routeOptions: RouteOptions) {
    fun toBuilder() = Builder().accessToken(accessToken).routeOptions(routeOptions)

    fun enqueueCall(callback: Callback<DirectionsResponse>) {
        val coordinates = routeOptions.coordinatesList.joinToString(";") { "${it.longitude()},${it.latitude()}" }
        MapboxApi.service().directions(
            "directions/v5/mapbox/${routeOptions.profile}/$coordinates",
            routeOptions.parameters + ("access_token" to accessToken),
        ).enqueue(callback)
    }

    class Builder {
        private var accessToken = ""
        private var routeOptions: RouteOptions? = null
        fun accessToken(accessToken: String) = apply { this.accessToken = accessToken }
        fun routeOptions(routeOptions: RouteOptions) = apply { this.routeOptions = routeOptions }
        /**
         * The token is not checked here; mapbox-java's build() throws ServicesException for an
         * invalid token.
         */
        fun build() = MapboxDirections(accessToken, routeOptions!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
