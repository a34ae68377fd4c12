// Stand-in for mapbox-java 6.x's MapboxGeocoding (not served in 6.x): builds the forward (text) or reverse (point)
// Geocoding API request and enqueues it (see MapboxApi: it fails through the callback unless a local server is
// configured: LocalBackends.start() points it at mapbox-geocoding-server).
package com.mapbox.api.geocoding.v5

import com.mapbox.api.MapboxApi
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.mapbox.geojson.Point
import java.net.URLEncoder
import java.util.Locale
import retrofit2.Callback

class MapboxGeocoding private constructor(private val query: String, private val parameters: Map<String, String>) {

    fun enqueueCall(callback: Callback<GeocodingResponse>) {
        val path = URLEncoder.encode(query, "UTF-8").replace("+", "%20")
        MapboxApi.service("mapbox.geocoding.baseUrl").geocoding("geocoding/v5/mapbox.places/$path.json", parameters).enqueue(callback)
    }

    class Builder {
        private var query = ""
        private val parameters = LinkedHashMap<String, String>()

        private fun parameter(name: String, value: String) = apply { parameters[name] = value }

        fun accessToken(accessToken: String) = parameter("access_token", accessToken)
        fun languages(vararg languages: Locale) = parameter("language", languages.joinToString(",") { it.language })
        fun query(query: String) = apply { this.query = query }
        fun query(point: Point?) = apply { query = point?.let { "${it.longitude()},${it.latitude()}" }.orEmpty() }
        fun limit(limit: Int) = parameter("limit", limit.toString())
        fun geocodingTypes(vararg types: String) = parameter("types", types.joinToString(","))
        fun proximity(point: Point?) = apply { point?.let { parameter("proximity", "${it.longitude()},${it.latitude()}") } }
        /**
         * The token is not checked here; mapbox-java's build() throws ServicesException for an
         * invalid token.
         */
        fun build() = MapboxGeocoding(query, parameters.toMap())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
