/*
 * Builds PlanRouteViewModel instances from a trip planner manager and a premium subscription
 * repository. get reads the trip planner provider first and then the repository provider, and
 * passes both values to newInstance, which calls the view model constructor. create and the
 * constructor only store the providers.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;

public final class PlanRouteViewModel_Factory implements Factory<PlanRouteViewModel> {
  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  public PlanRouteViewModel_Factory(Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider) {
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
  }

  @Override
  public PlanRouteViewModel get() {
    // A new view model is made on every call. Nothing is cached here, so any sharing depends only
    // on the providers' scopes.
    return newInstance(tripPlannerManagerProvider.get(), premiumSubscriptionRepositoryProvider.get());
  }

  public static PlanRouteViewModel_Factory create(
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider) {
    return new PlanRouteViewModel_Factory(tripPlannerManagerProvider, premiumSubscriptionRepositoryProvider);
  }

  public static PlanRouteViewModel newInstance(TripPlannerManager tripPlannerManager,
      PremiumSubscriptionRepository premiumSubscriptionRepository) {
    return new PlanRouteViewModel(tripPlannerManager, premiumSubscriptionRepository);
  }
}
