/*
 * Builds RainRadarApiManager objects for Dagger from a RainViewerAPI provider and a
 * CoroutineDispatcher provider. Both are resolved only when get runs and are passed through
 * newInstance to the constructor.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.di.RainViewerAPI;

public final class RainRadarApiManager_Factory implements Factory<RainRadarApiManager> {
  private final Provider<RainViewerAPI> rainViewerAPIProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RainRadarApiManager_Factory(Provider<RainViewerAPI> rainViewerAPIProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.rainViewerAPIProvider = rainViewerAPIProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RainRadarApiManager get() {
    // RainViewerAPI is resolved first, then the dispatcher. Each call yields a new
    // RainRadarApiManager.
    return newInstance(rainViewerAPIProvider.get(), dispatcherProvider.get());
  }

  public static RainRadarApiManager_Factory create(
      Provider<RainViewerAPI> rainViewerAPIProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RainRadarApiManager_Factory(rainViewerAPIProvider, dispatcherProvider);
  }

  /**
   * The direct construction path that get uses; it also works with ready-made arguments and no
   * providers.
   */
  public static RainRadarApiManager newInstance(RainViewerAPI rainViewerAPI,
      CoroutineDispatcher dispatcher) {
    return new RainRadarApiManager(rainViewerAPI, dispatcher);
  }
}
