/*
 * Produces SegmentsRemoteDataSource objects, each wired to a FirebaseRemoteConfigManager and an
 * AuthTokenManager. The Providers captured by create are only read inside get(), which resolves
 * both and delegates the constructor call to newInstance. The factory keeps no instance of its
 * own, so repeated get() calls produce separate data sources.
 */
package se.talrolor.garraro.data.dataSources;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.AuthTokenManager;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;

public final class SegmentsRemoteDataSource_Factory implements Factory<SegmentsRemoteDataSource> {
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public SegmentsRemoteDataSource_Factory(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public SegmentsRemoteDataSource get() {
    // If either Provider throws, the exception passes out of get() and no data source is created.
    return newInstance(firebaseRemoteConfigManagerProvider.get(), authTokenManagerProvider.get());
  }

  public static SegmentsRemoteDataSource_Factory create(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new SegmentsRemoteDataSource_Factory(firebaseRemoteConfigManagerProvider, authTokenManagerProvider);
  }

  /**
   * Static helper that takes ready-made dependencies, so the data source can be built without any
   * Provider.
   */
  public static SegmentsRemoteDataSource newInstance(
      FirebaseRemoteConfigManager firebaseRemoteConfigManager, AuthTokenManager authTokenManager) {
    return new SegmentsRemoteDataSource(firebaseRemoteConfigManager, authTokenManager);
  }
}
