/*
 * Makes ImagesDataSource objects whose single dependency is an AuthTokenManager. get() reads the
 * Provider and passes the manager to newInstance, which calls the constructor, giving a new
 * instance per call.
 */
package se.talrolor.garraro.data.dataSources;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.AuthTokenManager;

public final class ImagesDataSource_Factory implements Factory<ImagesDataSource> {
  private final Provider<AuthTokenManager> authTokenManagerProvider;

  public ImagesDataSource_Factory(Provider<AuthTokenManager> authTokenManagerProvider) {
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public ImagesDataSource get() {
    return newInstance(authTokenManagerProvider.get());
  }

  public static ImagesDataSource_Factory create(
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new ImagesDataSource_Factory(authTokenManagerProvider);
  }

  /**
   * Usable directly with an existing AuthTokenManager, bypassing the Provider.
   */
  public static ImagesDataSource newInstance(AuthTokenManager authTokenManager) {
    return new ImagesDataSource(authTokenManager);
  }
}
