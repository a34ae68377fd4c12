/*
 * Creates PermissionFlowViewModel instances, each of which needs only a
 * TrackingPermissionRepository. The factory keeps a Provider for that repository and resolves it
 * inside get(). Static create() and newInstance() build the factory and the view model
 * respectively, without going through an instance.
 */
package se.talrolor.garraro.ui.permission;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.TrackingPermissionRepository;

public final class PermissionFlowViewModel_Factory implements Factory<PermissionFlowViewModel> {
  private final Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider;

  public PermissionFlowViewModel_Factory(
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider) {
    this.trackingPermissionRepositoryProvider = trackingPermissionRepositoryProvider;
  }

  /**
   * Calls the provider on every invocation, so two calls give two distinct view models. They share
   * the repository only if its provider returns the same object.
   */
  @Override
  public PermissionFlowViewModel get() {
    return newInstance(trackingPermissionRepositoryProvider.get());
  }

  public static PermissionFlowViewModel_Factory create(
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider) {
    return new PermissionFlowViewModel_Factory(trackingPermissionRepositoryProvider);
  }

  /**
   * Skips providers entirely and passes the given repository straight to the constructor.
   */
  public static PermissionFlowViewModel newInstance(
      TrackingPermissionRepository trackingPermissionRepository) {
    return new PermissionFlowViewModel(trackingPermissionRepository);
  }
}
