/*
 * Supplies MapboxRouteRequesterService objects from a Context provider and a SharedPrefManager
 * provider. create builds the factory around them, get resolves both each time, and newInstance
 * calls the service constructor with them.
 */
package se.talrolor.garraro.data.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class MapboxRouteRequesterService_Factory implements Factory<MapboxRouteRequesterService> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public MapboxRouteRequesterService_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public MapboxRouteRequesterService get() {
    // Reads both providers on every call, context first, and returns a new service each time
    // rather than keeping one.
    return newInstance(contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static MapboxRouteRequesterService_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new MapboxRouteRequesterService_Factory(contextProvider, sharedPrefManagerProvider);
  }

  /**
   * Can be used directly when both dependencies are already available.
   */
  public static MapboxRouteRequesterService newInstance(Context context,
      SharedPrefManager sharedPrefManager) {
    return new MapboxRouteRequesterService(context, sharedPrefManager);
  }
}
