/*
 * Builds PlaceBottomSheetViewModel instances from a PlacesRepository and a TripPlannerManager,
 * each held behind its own Provider. get() resolves both providers and passes them to
 * newInstance(), which calls the constructor. create() is a static way to build the factory from
 * the two providers.
 */
package se.talrolor.garraro.ui.places;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.PlacesRepository;

public final class PlaceBottomSheetViewModel_Factory implements Factory<PlaceBottomSheetViewModel> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  public PlaceBottomSheetViewModel_Factory(Provider<PlacesRepository> placesRepositoryProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
  }

  /**
   * Resolves the repository before the trip planner manager and returns a new view model each
   * time. Whether either dependency is shared across view models depends on how its provider is
   * scoped.
   */
  @Override
  public PlaceBottomSheetViewModel get() {
    return newInstance(placesRepositoryProvider.get(), tripPlannerManagerProvider.get());
  }

  public static PlaceBottomSheetViewModel_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    return new PlaceBottomSheetViewModel_Factory(placesRepositoryProvider, tripPlannerManagerProvider);
  }

  /**
   * Passes the dependencies straight through, in the same order the view model's constructor takes
   * them.
   */
  public static PlaceBottomSheetViewModel newInstance(PlacesRepository placesRepository,
      TripPlannerManager tripPlannerManager) {
    return new PlaceBottomSheetViewModel(placesRepository, tripPlannerManager);
  }
}
