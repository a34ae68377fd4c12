/*
 * Builds SaveRouteViewModel objects for Dagger from three dependencies: the current ride
 * repository, the tracked rides repository and the shared preferences manager. The factory stores
 * one provider for each. get() asks all three for a value and passes them, in that order, to the
 * view model's constructor through newInstance, so each get() returns a new view model.
 */
package se.talrolor.garraro.ui.routes;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.CurrentRideRepository;
import se.talrolor.garraro.data.repositories.TrackedRidesRepository;

public final class SaveRouteViewModel_Factory implements Factory<SaveRouteViewModel> {
  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<TrackedRidesRepository> trackedRidesRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public SaveRouteViewModel_Factory(Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.trackedRidesRepositoryProvider = trackedRidesRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public SaveRouteViewModel get() {
    // The arguments are fetched left to right, in the constructor's parameter order. The three
    // types all differ, so a swapped argument fails at compile time, not at run time.
    return newInstance(currentRideRepositoryProvider.get(), trackedRidesRepositoryProvider.get(), sharedPrefManagerProvider.get());
  }

  /**
   * Wraps the three providers in a new factory; this does the same as calling the constructor
   * directly.
   */
  public static SaveRouteViewModel_Factory create(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new SaveRouteViewModel_Factory(currentRideRepositoryProvider, trackedRidesRepositoryProvider, sharedPrefManagerProvider);
  }

  /**
   * Builds one view model from ready values, with no providers involved, for callers that already
   * hold the dependencies.
   */
  public static SaveRouteViewModel newInstance(CurrentRideRepository currentRideRepository,
      TrackedRidesRepository trackedRidesRepository, SharedPrefManager sharedPrefManager) {
    return new SaveRouteViewModel(currentRideRepository, trackedRidesRepository, sharedPrefManager);
  }
}
