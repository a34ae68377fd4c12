/*
 * Retrofit interface that fetches the weather maps JSON, parsed into RainViewerWeatherMaps.
 */
package se.talrolor.garraro.data.di

import retrofit2.http.GET
import se.talrolor.garraro.data.managers.RainViewerWeatherMaps

interface RainViewerAPI {
    @GET("public/weather-maps.json")
    suspend fun getWeatherMaps(): RainViewerWeatherMaps
}
