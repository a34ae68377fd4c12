/*
 * Builds RideUploadViewModel for Dagger from a single TrackedRidesRepository provider, asking that
 * provider for the repository again on every get call.
 */
package se.talrolor.garraro.ui.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.TrackedRidesRepository;

public final class RideUploadViewModel_Factory implements Factory<RideUploadViewModel> {
  private final Provider<TrackedRidesRepository> trackedRidesRepositoryProvider;

  public RideUploadViewModel_Factory(
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider) {
    // The provider is stored unresolved, so creating the factory fetches no repository.
    this.trackedRidesRepositoryProvider = trackedRidesRepositoryProvider;
  }

  @Override
  public RideUploadViewModel get() {
    // get resolves the dependency through the provider, while newInstance takes an already
    // resolved repository and calls the constructor directly.
    return newInstance(trackedRidesRepositoryProvider.get());
  }

  public static RideUploadViewModel_Factory create(
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider) {
    return new RideUploadViewModel_Factory(trackedRidesRepositoryProvider);
  }

  public static RideUploadViewModel newInstance(TrackedRidesRepository trackedRidesRepository) {
    return new RideUploadViewModel(trackedRidesRepository);
  }
}
