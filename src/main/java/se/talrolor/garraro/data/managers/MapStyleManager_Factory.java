/*
 * Supplies MapStyleManager objects to Dagger from two providers: a FirebaseRemoteConfigManager and
 * a MapSettingsRepository. Both are stored at construction and queried only when get runs, which
 * passes them through newInstance to the MapStyleManager constructor.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class MapStyleManager_Factory implements Factory<MapStyleManager> {
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public MapStyleManager_Factory(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  @Override
  public MapStyleManager get() {
    // Each call resolves both providers once and builds a fresh MapStyleManager. Whether the
    // remote-config manager or the repository is shared depends on how their providers are scoped.
    return newInstance(firebaseRemoteConfigManagerProvider.get(), mapSettingsRepositoryProvider.get());
  }

  public static MapStyleManager_Factory create(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new MapStyleManager_Factory(firebaseRemoteConfigManagerProvider, mapSettingsRepositoryProvider);
  }

  public static MapStyleManager newInstance(
      FirebaseRemoteConfigManager firebaseRemoteConfigManager,
      MapSettingsRepository mapSettingsRepository) {
    return new MapStyleManager(firebaseRemoteConfigManager, mapSettingsRepository);
  }
}
