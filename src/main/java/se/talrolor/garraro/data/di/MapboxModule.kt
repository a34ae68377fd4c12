/*
 * Creates the app-wide MapboxNavigation once for the singleton component. It reads the access
 * token from string resources and picks metric or imperial distance formatting from the unit saved
 * in SharedPrefManager. The unit is read only while this provider runs, so the built options keep
 * whatever value was stored at that moment.
 */
package se.talrolor.garraro.data.di

import android.content.Context
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.DistanceUnit

@Module
@InstallIn(SingletonComponent::class)
object MapboxModule {
    @Provides
    @Singleton
    fun provideMapboxNavigation(
        @ApplicationContext context: Context,
        sharedPrefManager: SharedPrefManager
    ): MapboxNavigation {
        val mapboxNavigationOptions = NavigationOptions.Builder(context)
            .accessToken(context.getString(R.string.mapbox_access_token))
            .distanceFormatterOptions(
                DistanceFormatterOptions.Builder(context)
                    .roundingIncrement(10)
                    .unitType(when (sharedPrefManager.getDistanceUnit()) {
                        // Only KILOMETER selects metric; any other DistanceUnit value falls
                        // through to imperial.
                        DistanceUnit.KILOMETER -> UnitType.METRIC
                        else -> UnitType.IMPERIAL
                    })
                    .build()
            )
            .build()

        // @Singleton stops Hilt from calling create a second time in this component.
        return MapboxNavigationProvider.create(mapboxNavigationOptions)
    }
}
