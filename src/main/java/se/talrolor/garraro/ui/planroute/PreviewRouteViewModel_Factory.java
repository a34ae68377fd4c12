/*
 * Builds PreviewRouteViewModel instances for the Dagger graph from four providers, one for each
 * constructor dependency. The providers are stored once when the factory is constructed. Each
 * get() call pulls a value from every provider in this order: tracking permission, hazard
 * warnings, map settings, trip planner. It then hands them to newInstance, which calls the view
 * model constructor. The static create method only wraps the factory constructor, and newInstance
 * lets a caller that already holds the four dependencies skip the providers.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository;

public final class PreviewRouteViewModel_Factory implements Factory<PreviewRouteViewModel> {
  private final Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider;

  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  public PreviewRouteViewModel_Factory(
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    this.trackingPermissionRepositoryProvider = trackingPermissionRepositoryProvider;
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
  }

  @Override
  public PreviewRouteViewModel get() {
    // Each provider is asked exactly once per view model. Whether it returns a shared object or a
    // new one depends on the binding behind it, not on this factory. An exception thrown by any
    // provider propagates, and no view model is built.
    return newInstance(trackingPermissionRepositoryProvider.get(), hazardWarningsRepositoryProvider.get(), mapSettingsRepositoryProvider.get(), tripPlannerManagerProvider.get());
  }

  public static PreviewRouteViewModel_Factory create(
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    return new PreviewRouteViewModel_Factory(trackingPermissionRepositoryProvider, hazardWarningsRepositoryProvider, mapSettingsRepositoryProvider, tripPlannerManagerProvider);
  }

  public static PreviewRouteViewModel newInstance(
      TrackingPermissionRepository trackingPermissionRepository,
      HazardWarningsRepository hazardWarningsRepository,
      MapSettingsRepository mapSettingsRepository, TripPlannerManager tripPlannerManager) {
    // The argument order must match the PreviewRouteViewModel constructor. All four parameter
    // types differ, so passing them in the wrong order fails to compile instead of silently
    // swapping dependencies.
    return new PreviewRouteViewModel(trackingPermissionRepository, hazardWarningsRepository, mapSettingsRepository, tripPlannerManager);
  }
}
