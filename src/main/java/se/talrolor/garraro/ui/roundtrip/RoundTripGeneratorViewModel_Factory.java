/*
 * Builds RoundTripGeneratorViewModel objects for Dagger from a provider of the trip planner
 * manager. get() asks the provider for a manager and passes it to newInstance, so each call
 * returns a new view model.
 */
package se.talrolor.garraro.ui.roundtrip;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.TripPlannerManager;

public final class RoundTripGeneratorViewModel_Factory implements Factory<RoundTripGeneratorViewModel> {
  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  public RoundTripGeneratorViewModel_Factory(
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
  }

  @Override
  public RoundTripGeneratorViewModel get() {
    // Because the manager is fetched here, any sharing of one manager between view models depends
    // only on the provider's scope.
    return newInstance(tripPlannerManagerProvider.get());
  }

  public static RoundTripGeneratorViewModel_Factory create(
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    return new RoundTripGeneratorViewModel_Factory(tripPlannerManagerProvider);
  }

  public static RoundTripGeneratorViewModel newInstance(TripPlannerManager tripPlannerManager) {
    return new RoundTripGeneratorViewModel(tripPlannerManager);
  }
}
