/*
 * Supplies TopographicMapManager instances: get() pulls a FirebaseRemoteConfigManager from its one
 * provider and passes it to newInstance, which calls the constructor, so every get() yields a new
 * manager.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopographicMapManager_Factory implements Factory<TopographicMapManager> {
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public TopographicMapManager_Factory(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  @Override
  public TopographicMapManager get() {
    // The provider is only read here, not in the constructor or create(), so nothing is resolved
    // until a manager is requested.
    return newInstance(firebaseRemoteConfigManagerProvider.get());
  }

  public static TopographicMapManager_Factory create(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new TopographicMapManager_Factory(firebaseRemoteConfigManagerProvider);
  }

  public static TopographicMapManager newInstance(
      FirebaseRemoteConfigManager firebaseRemoteConfigManager) {
    return new TopographicMapManager(firebaseRemoteConfigManager);
  }
}
