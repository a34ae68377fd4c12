/*
 * Builds ShareRouteViewModel instances for Dagger from a stored MapStyleManager provider. get
 * resolves the provider and passes the manager to newInstance, which calls the constructor. create
 * wraps a provider in a new factory, and newInstance serves a caller that already holds a
 * MapStyleManager.
 */
package se.talrolor.garraro.ui.shareroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.MapStyleManager;

public final class ShareRouteViewModel_Factory implements Factory<ShareRouteViewModel> {
  private final Provider<MapStyleManager> mapStyleManagerProvider;

  public ShareRouteViewModel_Factory(Provider<MapStyleManager> mapStyleManagerProvider) {
    this.mapStyleManagerProvider = mapStyleManagerProvider;
  }

  @Override
  public ShareRouteViewModel get() {
    return newInstance(mapStyleManagerProvider.get());
  }

  public static ShareRouteViewModel_Factory create(
      Provider<MapStyleManager> mapStyleManagerProvider) {
    return new ShareRouteViewModel_Factory(mapStyleManagerProvider);
  }

  public static ShareRouteViewModel newInstance(MapStyleManager mapStyleManager) {
    return new ShareRouteViewModel(mapStyleManager);
  }
}
