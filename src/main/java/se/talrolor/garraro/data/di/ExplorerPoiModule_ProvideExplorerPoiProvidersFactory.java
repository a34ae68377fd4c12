/*
 * Supplies the list of ExplorerPoiProvider objects by handing a SegmentsRepository and a
 * PlacesRepository to provideExplorerPoiProviders on ExplorerPoiModule.INSTANCE. get() resolves
 * both repositories from their Providers. The static helper makes the module call and checks that
 * the returned list is not null. What goes into the list is decided by the module, not here.
 */
package se.talrolor.garraro.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.PlacesRepository;
import se.talrolor.garraro.data.repositories.SegmentsRepository;

public final class ExplorerPoiModule_ProvideExplorerPoiProvidersFactory implements Factory<List<ExplorerPoiProvider>> {
  private final Provider<SegmentsRepository> segmentsRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public ExplorerPoiModule_ProvideExplorerPoiProvidersFactory(
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.segmentsRepositoryProvider = segmentsRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public List<ExplorerPoiProvider> get() {
    return provideExplorerPoiProviders(segmentsRepositoryProvider.get(), placesRepositoryProvider.get());
  }

  public static ExplorerPoiModule_ProvideExplorerPoiProvidersFactory create(
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new ExplorerPoiModule_ProvideExplorerPoiProvidersFactory(segmentsRepositoryProvider, placesRepositoryProvider);
  }

  public static List<ExplorerPoiProvider> provideExplorerPoiProviders(
      SegmentsRepository segmentsRepository, PlacesRepository placesRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null list. An empty list still passes.
    return Preconditions.checkNotNullFromProvides(ExplorerPoiModule.INSTANCE.provideExplorerPoiProviders(segmentsRepository, placesRepository));
  }
}
