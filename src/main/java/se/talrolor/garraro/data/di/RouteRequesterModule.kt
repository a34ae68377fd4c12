/*
 * Hilt module binding CustomRoutingApi to CustomRoutingDataSource, so any injection of the
 * interface receives that data source; no scope is declared on the binding.
 */
package se.talrolor.garraro.data.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import se.talrolor.garraro.data.dataSources.CustomRoutingDataSource
import se.talrolor.garraro.data.interfaces.CustomRoutingApi

@Module
@InstallIn(SingletonComponent::class)
abstract class RouteRequesterModule {

    @Binds
    abstract fun bindCustomRoutingApi(
        customRoutingDataSource: CustomRoutingDataSource
    ): CustomRoutingApi
}
