/*
 * Creates PlaceHazardViewModel objects from four Providers stored at construction: hazard warnings
 * repository, map style manager, map settings repository and topographic map manager. On each get,
 * every Provider is resolved once and the results go to newInstance. newInstance calls the
 * constructor, so each get produces a distinct view model. create wraps the public constructor
 * with the same argument list.
 */
package se.talrolor.garraro.ui.hazards;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.MapStyleManager;
import se.talrolor.garraro.data.managers.TopographicMapManager;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class PlaceHazardViewModel_Factory implements Factory<PlaceHazardViewModel> {
  /**
   * Each of the four Provider fields is read once per get call and never replaced after
   * construction.
   */
  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  private final Provider<MapStyleManager> mapStyleManagerProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<TopographicMapManager> topographicMapManagerProvider;

  public PlaceHazardViewModel_Factory(
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TopographicMapManager> topographicMapManagerProvider) {
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.mapStyleManagerProvider = mapStyleManagerProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.topographicMapManagerProvider = topographicMapManagerProvider;
  }

  @Override
  public PlaceHazardViewModel get() {
    // Arguments follow the constructor's order: warnings repository, map style, map settings,
    // topographic map. Two Providers of different types cannot be swapped without a compile error.
    // A new dependency still has to be added at the matching position here.
    return newInstance(hazardWarningsRepositoryProvider.get(), mapStyleManagerProvider.get(), mapSettingsRepositoryProvider.get(), topographicMapManagerProvider.get());
  }

  public static PlaceHazardViewModel_Factory create(
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TopographicMapManager> topographicMapManagerProvider) {
    return new PlaceHazardViewModel_Factory(hazardWarningsRepositoryProvider, mapStyleManagerProvider, mapSettingsRepositoryProvider, topographicMapManagerProvider);
  }

  /**
   * Passes the four objects straight to the constructor. It neither caches the result nor checks
   * the arguments for null.
   */
  public static PlaceHazardViewModel newInstance(
      HazardWarningsRepository hazardWarningsRepository, MapStyleManager mapStyleManager,
      MapSettingsRepository mapSettingsRepository,
      TopographicMapManager topographicMapManager) {
    return new PlaceHazardViewModel(hazardWarningsRepository, mapStyleManager, mapSettingsRepository, topographicMapManager);
  }
}
