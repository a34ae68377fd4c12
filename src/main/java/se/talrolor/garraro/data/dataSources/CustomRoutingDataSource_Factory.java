/*
 * Builds CustomRoutingDataSource objects from a FirebaseRemoteConfigManager and an
 * AuthTokenManager supplied by Providers. get() fetches one value from each Provider and passes
 * both to newInstance, which calls the constructor. create only wraps the Providers and builds
 * nothing until get() is called.
 */
package se.talrolor.garraro.data.dataSources;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.AuthTokenManager;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;

public final class CustomRoutingDataSource_Factory implements Factory<CustomRoutingDataSource> {
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public CustomRoutingDataSource_Factory(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  /**
   * Every call asks both Providers again and constructs a fresh CustomRoutingDataSource. Any
   * caching has to come from the caller or the Providers, not from this factory.
   */
  @Override
  public CustomRoutingDataSource get() {
    return newInstance(firebaseRemoteConfigManagerProvider.get(), authTokenManagerProvider.get());
  }

  public static CustomRoutingDataSource_Factory create(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new CustomRoutingDataSource_Factory(firebaseRemoteConfigManagerProvider, authTokenManagerProvider);
  }

  /**
   * Argument order matches the constructor: the remote config manager first, the auth token
   * manager second.
   */
  public static CustomRoutingDataSource newInstance(
      FirebaseRemoteConfigManager firebaseRemoteConfigManager, AuthTokenManager authTokenManager) {
    return new CustomRoutingDataSource(firebaseRemoteConfigManager, authTokenManager);
  }
}
