/*
 * Provides RainRadarMapManager objects to Dagger from five providers: FirebaseRemoteConfigManager,
 * RainRadarApiManager, MapSettingsRepository and two CoroutineDispatcher providers. get resolves
 * them in that order and passes them to newInstance, which calls the RainRadarMapManager
 * constructor. The RainRadarApiManager comes from its own provider, so each get either runs that
 * manager's factory or reuses a scoped instance.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class RainRadarMapManager_Factory implements Factory<RainRadarMapManager> {
  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<RainRadarApiManager> rainRadarApiManagerProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  /**
   * Both dispatcher providers share one type, so only position tells them apart.
   * dispatcherProvider must stay fourth and mainDispatcherProvider fifth in the constructor,
   * create, get and newInstance, or the two would be silently swapped.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public RainRadarMapManager_Factory(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<RainRadarApiManager> rainRadarApiManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.rainRadarApiManagerProvider = rainRadarApiManagerProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public RainRadarMapManager get() {
    // Each call returns a new RainRadarMapManager; nothing in this factory caches it.
    return newInstance(remoteConfigManagerProvider.get(), rainRadarApiManagerProvider.get(), mapSettingsRepositoryProvider.get(), dispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static RainRadarMapManager_Factory create(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<RainRadarApiManager> rainRadarApiManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new RainRadarMapManager_Factory(remoteConfigManagerProvider, rainRadarApiManagerProvider, mapSettingsRepositoryProvider, dispatcherProvider, mainDispatcherProvider);
  }

  public static RainRadarMapManager newInstance(
      FirebaseRemoteConfigManager remoteConfigManager, RainRadarApiManager rainRadarApiManager,
      MapSettingsRepository mapSettingsRepository, CoroutineDispatcher dispatcher,
      CoroutineDispatcher mainDispatcher) {
    return new RainRadarMapManager(remoteConfigManager, rainRadarApiManager, mapSettingsRepository, dispatcher, mainDispatcher);
  }
}
