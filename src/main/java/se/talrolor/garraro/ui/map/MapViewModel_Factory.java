/*
 * Builds MapViewModel instances for Dagger from eleven Providers, mixing repositories, managers
 * and a state machine. The constructor and create only store the Providers. get resolves all
 * eleven in the parameter order of the MapViewModel constructor and hands them to newInstance,
 * which calls that constructor. Every get therefore yields a new view model whose dependencies
 * come from the bindings as they stand at that call.
 */
package se.talrolor.garraro.ui.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;
import se.talrolor.garraro.data.managers.AutoRecenterTimerManager;
import se.talrolor.garraro.data.managers.ExplorerModeManager;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.HazardWarningsManager;
import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.data.repositories.PlacesRepository;
import se.talrolor.garraro.data.repositories.SegmentsRepository;
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  /**
   * Each field holds a Provider, never a resolved value. Whether two view models share a
   * dependency depends on how that dependency is scoped, not on this factory.
   */
  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  private final Provider<HazardWarningsManager> hazardWarningsManagerProvider;

  private final Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<SegmentsRepository> segmentsRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

  private final Provider<AutoRecenterTimerManager> autoRecenterTimerManagerProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  /**
   * FirebaseRemoteConfigManager reaches MapViewModel only through this Provider, while
   * MapSettingsViewModel_Factory holds its own Provider of the same type.
   */
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<ExplorerModeManager> explorerModeManagerProvider;

  /**
   * Only stores the Providers and calls no get, so building the factory does not build any
   * dependency and cannot fail because of one.
   */
  public MapViewModel_Factory(
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<HazardWarningsManager> hazardWarningsManagerProvider,
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<AutoRecenterTimerManager> autoRecenterTimerManagerProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<ExplorerModeManager> explorerModeManagerProvider) {
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.hazardWarningsManagerProvider = hazardWarningsManagerProvider;
    this.trackingPermissionRepositoryProvider = trackingPermissionRepositoryProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.segmentsRepositoryProvider = segmentsRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.recenterButtonUIStateMachineProvider = recenterButtonUIStateMachineProvider;
    this.autoRecenterTimerManagerProvider = autoRecenterTimerManagerProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.explorerModeManagerProvider = explorerModeManagerProvider;
  }

  @Override
  public MapViewModel get() {
    // Resolution runs strictly left to right across the eleven Providers. If any get throws, the
    // objects already resolved are discarded and no MapViewModel exists. A change to the view
    // model constructor's parameters must be mirrored here, in the fields, in both factory
    // constructors and in newInstance.
    return newInstance(hazardWarningsRepositoryProvider.get(), hazardWarningsManagerProvider.get(), trackingPermissionRepositoryProvider.get(), mapSettingsRepositoryProvider.get(), segmentsRepositoryProvider.get(), placesRepositoryProvider.get(), recenterButtonUIStateMachineProvider.get(), autoRecenterTimerManagerProvider.get(), tripPlannerManagerProvider.get(), firebaseRemoteConfigManagerProvider.get(), explorerModeManagerProvider.get());
  }

  /**
   * Equivalent to the constructor, and the argument list repeats the field order one for one.
   */
  public static MapViewModel_Factory create(
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<HazardWarningsManager> hazardWarningsManagerProvider,
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<AutoRecenterTimerManager> autoRecenterTimerManagerProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<ExplorerModeManager> explorerModeManagerProvider) {
    return new MapViewModel_Factory(hazardWarningsRepositoryProvider, hazardWarningsManagerProvider, trackingPermissionRepositoryProvider, mapSettingsRepositoryProvider, segmentsRepositoryProvider, placesRepositoryProvider, recenterButtonUIStateMachineProvider, autoRecenterTimerManagerProvider, tripPlannerManagerProvider, firebaseRemoteConfigManagerProvider, explorerModeManagerProvider);
  }

  /**
   * Can also be called without a factory instance, for example to build a MapViewModel from
   * objects a test supplies. No argument is checked for null, so nulls reach the MapViewModel
   * constructor unchanged.
   */
  public static MapViewModel newInstance(HazardWarningsRepository hazardWarningsRepository,
      HazardWarningsManager hazardWarningsManager,
      TrackingPermissionRepository trackingPermissionRepository,
      MapSettingsRepository mapSettingsRepository, SegmentsRepository segmentsRepository,
      PlacesRepository placesRepository,
      RecenterButtonUIStateMachine recenterButtonUIStateMachine,
      AutoRecenterTimerManager autoRecenterTimerManager, TripPlannerManager tripPlannerManager,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager,
      ExplorerModeManager explorerModeManager) {
    // Arguments are passed straight through in the order received, so this order and the
    // MapViewModel constructor's must agree.
    return new MapViewModel(hazardWarningsRepository, hazardWarningsManager, trackingPermissionRepository, mapSettingsRepository, segmentsRepository, placesRepository, recenterButtonUIStateMachine, autoRecenterTimerManager, tripPlannerManager, firebaseRemoteConfigManager, explorerModeManager);
  }
}
