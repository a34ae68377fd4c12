/*
 * Supplies ExplorerModeManager objects for Dagger. The manager receives a whole List of
 * ExplorerPoiProvider values from one provider, alongside a FirebaseRemoteConfigManager, a
 * MapSettingsRepository and a CoroutineDispatcher. get reads all four providers when called and
 * passes the values through newInstance to the constructor. create and the public constructor both
 * just store the providers.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.di.ExplorerPoiProvider;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class ExplorerModeManager_Factory implements Factory<ExplorerModeManager> {
  /**
   * Provides the list as a single value, so the list's contents and order come from the binding
   * that supplies it. An empty list is passed through unchanged by this factory.
   */
  private final Provider<List<ExplorerPoiProvider>> providersProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ExplorerModeManager_Factory(Provider<List<ExplorerPoiProvider>> providersProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.providersProvider = providersProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Arguments resolve left to right, so the provider list is fetched first and the dispatcher
   * last. No value is retained between calls, and each call builds a new manager.
   */
  @Override
  public ExplorerModeManager get() {
    return newInstance(providersProvider.get(), remoteConfigManagerProvider.get(), mapSettingsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ExplorerModeManager_Factory create(
      Provider<List<ExplorerPoiProvider>> providersProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ExplorerModeManager_Factory(providersProvider, remoteConfigManagerProvider, mapSettingsRepositoryProvider, dispatcherProvider);
  }

  public static ExplorerModeManager newInstance(List<ExplorerPoiProvider> providers,
      FirebaseRemoteConfigManager remoteConfigManager,
      MapSettingsRepository mapSettingsRepository, CoroutineDispatcher dispatcher) {
    return new ExplorerModeManager(providers, remoteConfigManager, mapSettingsRepository, dispatcher);
  }
}
