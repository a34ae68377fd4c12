/*
 * Builds FirebaseRemoteConfigManager objects for Dagger around a FirebaseRemoteConfig taken from
 * its provider. get fetches that object on demand and passes it to newInstance, and the factory
 * keeps no other state. Each call yields a new manager, while the wrapped FirebaseRemoteConfig may
 * be shared between them, depending on how the provider is bound.
 */
package se.talrolor.garraro.data.managers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseRemoteConfigManager_Factory implements Factory<FirebaseRemoteConfigManager> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public FirebaseRemoteConfigManager_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FirebaseRemoteConfigManager get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static FirebaseRemoteConfigManager_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new FirebaseRemoteConfigManager_Factory(remoteConfigProvider);
  }

  public static FirebaseRemoteConfigManager newInstance(FirebaseRemoteConfig remoteConfig) {
    return new FirebaseRemoteConfigManager(remoteConfig);
  }
}
