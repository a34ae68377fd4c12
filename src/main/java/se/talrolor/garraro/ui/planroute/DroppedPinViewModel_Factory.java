/*
 * Builds DroppedPinViewModel instances for Dagger. The constructor stores four providers. Each get
 * call takes one value from every provider, in constructor-parameter order, and passes them to
 * newInstance, which calls the view model constructor directly. The static create does the same
 * job as the constructor. newInstance can also be used on its own when the four dependencies are
 * already at hand.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.NavigationManager;
import se.talrolor.garraro.data.managers.RouteMapManager;
import se.talrolor.garraro.data.managers.TripPlannerManager;

public final class DroppedPinViewModel_Factory implements Factory<DroppedPinViewModel> {
  /**
   * Each provider decides whether its get returns a shared or a new object, because this factory
   * keeps no values of its own.
   */
  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<RouteMapManager> routeMapManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public DroppedPinViewModel_Factory(Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RouteMapManager> routeMapManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.routeMapManagerProvider = routeMapManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public DroppedPinViewModel get() {
    // Calling get twice builds two separate view models; any sharing between them comes only from
    // what the providers return.
    return newInstance(tripPlannerManagerProvider.get(), navigationManagerProvider.get(), routeMapManagerProvider.get(), remoteConfigManagerProvider.get());
  }

  public static DroppedPinViewModel_Factory create(
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RouteMapManager> routeMapManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new DroppedPinViewModel_Factory(tripPlannerManagerProvider, navigationManagerProvider, routeMapManagerProvider, remoteConfigManagerProvider);
  }

  public static DroppedPinViewModel newInstance(TripPlannerManager tripPlannerManager,
      NavigationManager navigationManager, RouteMapManager routeMapManager,
      FirebaseRemoteConfigManager remoteConfigManager) {
    return new DroppedPinViewModel(tripPlannerManager, navigationManager, routeMapManager, remoteConfigManager);
  }
}
