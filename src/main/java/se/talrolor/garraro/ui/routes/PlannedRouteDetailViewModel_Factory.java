/*
 * Builds PlannedRouteDetailViewModel objects for Dagger from a provider of the trip planner
 * manager. get() fetches a manager and passes it to newInstance, so each call constructs a new
 * view model.
 */
package se.talrolor.garraro.ui.routes;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.TripPlannerManager;

public final class PlannedRouteDetailViewModel_Factory implements Factory<PlannedRouteDetailViewModel> {
  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  public PlannedRouteDetailViewModel_Factory(
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
  }

  @Override
  public PlannedRouteDetailViewModel get() {
    // The manager is requested at call time; the provider's scope alone decides whether view
    // models share it.
    return newInstance(tripPlannerManagerProvider.get());
  }

  public static PlannedRouteDetailViewModel_Factory create(
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    return new PlannedRouteDetailViewModel_Factory(tripPlannerManagerProvider);
  }

  public static PlannedRouteDetailViewModel newInstance(TripPlannerManager tripPlannerManager) {
    return new PlannedRouteDetailViewModel(tripPlannerManager);
  }
}
