/*
 * Builds MapSettingsRepository objects from a SharedPrefManager and a FirebaseRemoteConfigManager.
 * get() reads both providers, in that order, and passes the values through newInstance to the
 * constructor, creating a new repository each time.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class MapSettingsRepository_Factory implements Factory<MapSettingsRepository> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public MapSettingsRepository_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  @Override
  public MapSettingsRepository get() {
    // A provider that throws stops get() before the repository is built. The
    // FirebaseRemoteConfigManager provider is not called if the SharedPrefManager one fails.
    return newInstance(sharedPrefManagerProvider.get(), firebaseRemoteConfigManagerProvider.get());
  }

  public static MapSettingsRepository_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new MapSettingsRepository_Factory(sharedPrefManagerProvider, firebaseRemoteConfigManagerProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static MapSettingsRepository newInstance(SharedPrefManager sharedPrefManager,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager) {
    return new MapSettingsRepository(sharedPrefManager, firebaseRemoteConfigManager);
  }
}
