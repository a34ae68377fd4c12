/*
 * Creates PlacesRemoteDataSource objects from a FirebaseRemoteConfigManager and an
 * AuthTokenManager. create only keeps the two Providers. Each get() resolves both and forwards
 * them to newInstance, which runs the constructor, so nothing is built until get() and every call
 * builds a new instance.
 */
package se.talrolor.garraro.data.dataSources;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.AuthTokenManager;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;

public final class PlacesRemoteDataSource_Factory implements Factory<PlacesRemoteDataSource> {
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public PlacesRemoteDataSource_Factory(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public PlacesRemoteDataSource get() {
    // The remote config manager is requested before the auth token manager, since Java evaluates
    // arguments left to right.
    return newInstance(firebaseRemoteConfigManagerProvider.get(), authTokenManagerProvider.get());
  }

  public static PlacesRemoteDataSource_Factory create(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new PlacesRemoteDataSource_Factory(firebaseRemoteConfigManagerProvider, authTokenManagerProvider);
  }

  /**
   * Parameter order must stay aligned with the PlacesRemoteDataSource constructor: remote config
   * first, token manager second.
   */
  public static PlacesRemoteDataSource newInstance(
      FirebaseRemoteConfigManager firebaseRemoteConfigManager, AuthTokenManager authTokenManager) {
    return new PlacesRemoteDataSource(firebaseRemoteConfigManager, authTokenManager);
  }
}
