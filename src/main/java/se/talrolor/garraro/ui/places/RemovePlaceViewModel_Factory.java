/*
 * Creates RemovePlaceViewModel instances from a PlacesRepository and a CoroutineDispatcher. Each
 * dependency comes from a separate Provider that get() resolves on each call. create() wraps two
 * providers in a factory, while newInstance() takes already-resolved objects.
 */
package se.talrolor.garraro.ui.places;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.PlacesRepository;

public final class RemovePlaceViewModel_Factory implements Factory<RemovePlaceViewModel> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RemovePlaceViewModel_Factory(Provider<PlacesRepository> placesRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The repository is fetched first and the dispatcher second, matching the constructor. The view
   * model receives whichever CoroutineDispatcher binding the graph supplies, and a new view model
   * is returned on every call.
   */
  @Override
  public RemovePlaceViewModel get() {
    return newInstance(placesRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static RemovePlaceViewModel_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RemovePlaceViewModel_Factory(placesRepositoryProvider, dispatcherProvider);
  }

  public static RemovePlaceViewModel newInstance(PlacesRepository placesRepository,
      CoroutineDispatcher dispatcher) {
    return new RemovePlaceViewModel(placesRepository, dispatcher);
  }
}
