/*
 * Builds SuggestPlaceViewModel instances from four dependencies: a PlacesRepository, an
 * ImagesDataSource, a MapStyleManager and a CoroutineDispatcher. Each dependency sits behind its
 * own Provider. get() resolves all four and hands them to newInstance(), which calls the
 * constructor. create() is a static alternative to the constructor for building the factory from
 * the providers.
 */
package se.talrolor.garraro.ui.places;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.dataSources.ImagesDataSource;
import se.talrolor.garraro.data.managers.MapStyleManager;
import se.talrolor.garraro.data.repositories.PlacesRepository;

public final class SuggestPlaceViewModel_Factory implements Factory<SuggestPlaceViewModel> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<ImagesDataSource> imagesDataSourceProvider;

  private final Provider<MapStyleManager> mapStyleManagerProvider;

  /**
   * Holds whichever CoroutineDispatcher binding the graph supplies, which is passed unchanged to
   * the view model.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SuggestPlaceViewModel_Factory(Provider<PlacesRepository> placesRepositoryProvider,
      Provider<ImagesDataSource> imagesDataSourceProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.imagesDataSourceProvider = imagesDataSourceProvider;
    this.mapStyleManagerProvider = mapStyleManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves the providers in the order repository, images, map style, dispatcher, matching the
   * constructor's parameters. A new view model is returned on every call, and a dependency is
   * shared between view models only if its provider returns the same instance.
   */
  @Override
  public SuggestPlaceViewModel get() {
    return newInstance(placesRepositoryProvider.get(), imagesDataSourceProvider.get(), mapStyleManagerProvider.get(), dispatcherProvider.get());
  }

  public static SuggestPlaceViewModel_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<ImagesDataSource> imagesDataSourceProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SuggestPlaceViewModel_Factory(placesRepositoryProvider, imagesDataSourceProvider, mapStyleManagerProvider, dispatcherProvider);
  }

  /**
   * The argument order must match the constructor's. Swapping two parameters of the same type
   * would still compile but pass the wrong objects.
   */
  public static SuggestPlaceViewModel newInstance(PlacesRepository placesRepository,
      ImagesDataSource imagesDataSource, MapStyleManager mapStyleManager,
      CoroutineDispatcher dispatcher) {
    return new SuggestPlaceViewModel(placesRepository, imagesDataSource, mapStyleManager, dispatcher);
  }
}
