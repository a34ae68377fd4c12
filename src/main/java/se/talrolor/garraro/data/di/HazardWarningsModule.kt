/*
 * Hilt module binding HazardWarningsApi to HazardWarningsRemoteDataSource, so injecting the
 * interface yields that data source; the binding itself declares no scope.
 */
package se.talrolor.garraro.data.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import se.talrolor.garraro.data.dataSources.HazardWarningsRemoteDataSource
import se.talrolor.garraro.data.interfaces.HazardWarningsApi

@Module
@InstallIn(SingletonComponent::class)
abstract class HazardWarningsModule {

    @Binds
    abstract fun bindHazardWarningsApi(
        hazardWarningsRemoteDataSource: HazardWarningsRemoteDataSource
    ): HazardWarningsApi
}
