/*
 * Hilt module that builds one Retrofit-backed RainViewerAPI for the app, with Gson turning JSON
 * replies into Kotlin objects.
 */
package se.talrolor.garraro.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {
    @Provides
    @Singleton
    fun provideRainViewerApi(): RainViewerAPI {
        // The rainviewer.api.baseUrl system property overrides the default host when set; Retrofit
        // rejects a base URL that lacks a trailing slash.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("rainviewer.api.baseUrl", "https://api.rainviewer.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RainViewerAPI::class.java)
    }
}
