/*
 * Provides a MapboxNavigation by passing an Android Context and a SharedPrefManager to
 * provideMapboxNavigation on MapboxModule.INSTANCE. get() reads both Providers on each call and
 * delegates to the static helper, which rejects a null result. Whether the same navigation object
 * comes back across calls depends on the module method and on how the caller scopes this factory.
 */
package se.talrolor.garraro.data.di;

import android.content.Context;

import com.mapbox.navigation.core.MapboxNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class MapboxModule_ProvideMapboxNavigationFactory implements Factory<MapboxNavigation> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public MapboxModule_ProvideMapboxNavigationFactory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public MapboxNavigation get() {
    return provideMapboxNavigation(contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static MapboxModule_ProvideMapboxNavigationFactory create(
      Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new MapboxModule_ProvideMapboxNavigationFactory(contextProvider, sharedPrefManagerProvider);
  }

  public static MapboxNavigation provideMapboxNavigation(Context context,
      SharedPrefManager sharedPrefManager) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to the injection site.
    return Preconditions.checkNotNullFromProvides(MapboxModule.INSTANCE.provideMapboxNavigation(context, sharedPrefManager));
  }
}
