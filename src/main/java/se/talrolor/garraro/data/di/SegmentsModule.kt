/*
 * Hilt module binding CustomSegmentsApi to SegmentsRemoteDataSource, so any injection of the
 * interface receives that data source; no scope is declared on the binding.
 */
package se.talrolor.garraro.data.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import se.talrolor.garraro.data.dataSources.SegmentsRemoteDataSource
import se.talrolor.garraro.data.interfaces.CustomSegmentsApi

@Module
@InstallIn(SingletonComponent::class)
abstract class SegmentsModule {

    @Binds
    abstract fun bindCustomSegmentsApi(
        segmentsRemoteDataSource: SegmentsRemoteDataSource
    ): CustomSegmentsApi
}
