/*
 * Produces PlacesRepository objects from a CoroutineDispatcher and a PlacesRemoteDataSource. Both
 * are read from providers on each get() and passed through newInstance to the constructor, so each
 * call yields a new repository.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.dataSources.PlacesRemoteDataSource;

public final class PlacesRepository_Factory implements Factory<PlacesRepository> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<PlacesRemoteDataSource> placesApiProvider;

  public PlacesRepository_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PlacesRemoteDataSource> placesApiProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.placesApiProvider = placesApiProvider;
  }

  @Override
  public PlacesRepository get() {
    // Nothing is resolved until this call, and both providers are read once per request.
    return newInstance(dispatcherProvider.get(), placesApiProvider.get());
  }

  public static PlacesRepository_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PlacesRemoteDataSource> placesApiProvider) {
    return new PlacesRepository_Factory(dispatcherProvider, placesApiProvider);
  }

  /**
   * Callers holding both dependencies can build a repository here without providers.
   */
  public static PlacesRepository newInstance(CoroutineDispatcher dispatcher,
      PlacesRemoteDataSource placesApi) {
    return new PlacesRepository(dispatcher, placesApi);
  }
}
