/*
 * Creates RouteSettingsBottomSheetViewModel objects from a trip planner provider and a premium
 * subscription repository provider, both held for the factory's lifetime. Each get() asks both
 * providers once, trip planner first, and passes the results to newInstance, which calls the
 * constructor. The static create method is a plain wrapper around the factory constructor.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;

public final class RouteSettingsBottomSheetViewModel_Factory implements Factory<RouteSettingsBottomSheetViewModel> {
  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  public RouteSettingsBottomSheetViewModel_Factory(
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider) {
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
  }

  @Override
  public RouteSettingsBottomSheetViewModel get() {
    // The providers are read on every call rather than at construction. Each new view model
    // therefore receives whatever the bindings supply at that moment.
    return newInstance(tripPlannerManagerProvider.get(), premiumSubscriptionRepositoryProvider.get());
  }

  public static RouteSettingsBottomSheetViewModel_Factory create(
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider) {
    return new RouteSettingsBottomSheetViewModel_Factory(tripPlannerManagerProvider, premiumSubscriptionRepositoryProvider);
  }

  public static RouteSettingsBottomSheetViewModel newInstance(
      TripPlannerManager tripPlannerManager,
      PremiumSubscriptionRepository premiumSubscriptionRepository) {
    return new RouteSettingsBottomSheetViewModel(tripPlannerManager, premiumSubscriptionRepository);
  }
}
