/*
 * Hilt singleton module that collects the places and segments repositories into one list of
 * ExplorerPoiProvider, so a consumer can iterate every provider through a single injection; the
 * list holds places first, then segments.
 */
package se.talrolor.garraro.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import se.talrolor.garraro.data.repositories.PlacesRepository
import se.talrolor.garraro.data.repositories.SegmentsRepository

@Module
@InstallIn(SingletonComponent::class)
object ExplorerPoiModule {

    @Provides
    @Singleton
    fun provideExplorerPoiProviders(
        segmentsRepository: SegmentsRepository,
        placesRepository: PlacesRepository
    ): List<@JvmSuppressWildcards ExplorerPoiProvider> {
        return listOf(placesRepository, segmentsRepository)
    }
}
