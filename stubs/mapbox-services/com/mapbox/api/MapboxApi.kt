// Stand-in for the HTTP client under mapbox-java's Directions and Geocoding services (the served 5.8.0
// mapbox-sdk-services does not fit the 6.x calls and is not used). Mapbox's servers can't be reached from here: every
// request fails with an IOException through the app's callback, unless a system property (mapbox.api.baseUrl for
// Directions, mapbox.geocoding.baseUrl for Geocoding) names a server that answers the same paths (a local back end),
// which then gets the request with its query. Directions' and Geocoding's callbacks run on the main thread, as Retrofit
// gives them on Android.
package com.mapbox.api

import android.os.Handler
import android.os.Looper
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import java.io.IOException
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal interface MapboxApi {
    @GET
    fun directions(@Url path: String, @QueryMap query: Map<String, String>): Call<DirectionsResponse>

    @GET
    fun geocoding(@Url path: String, @QueryMap query: Map<String, String>): Call<GeocodingResponse>

    companion object {
        fun service(baseUrlProperty: String = "mapbox.api.baseUrl"): MapboxApi {
            val baseUrl = System.getProperty(baseUrlProperty)
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                if (baseUrl == null) throw IOException("Mapbox's servers are not reachable (set $baseUrlProperty for a local one)")
                chain.proceed(chain.request())
            }.build()
            val mainThread = Handler(Looper.getMainLooper())
            return Retrofit.Builder().baseUrl(baseUrl ?: "https://api.mapbox.com/").client(client)
                .callbackExecutor { mainThread.post(it) }
                .addConverterFactory(GsonConverterFactory.create()).build().create(MapboxApi::class.java)
        }
    }
}
