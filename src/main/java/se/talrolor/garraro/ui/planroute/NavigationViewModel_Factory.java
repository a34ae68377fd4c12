/*
 * Builds NavigationViewModel instances for Dagger from ten providers. They cover navigation,
 * hazard warnings, tracking permission, map settings, audio playback, recentering, remote config
 * and explorer mode. The constructor and the static create only store the providers. get takes one
 * value from each provider and passes the ten values to newInstance, which calls the view model
 * constructor in the same order. newInstance can also be called directly with dependencies already
 * in hand, bypassing the providers.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;
import se.talrolor.garraro.data.managers.AudioPlaybackManager;
import se.talrolor.garraro.data.managers.AutoRecenterTimerManager;
import se.talrolor.garraro.data.managers.ExplorerModeManager;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.HazardWarningsManager;
import se.talrolor.garraro.data.managers.NavigationManager;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  /**
   * Each field matches one constructor parameter and one newInstance argument. A new dependency
   * must be added to the fields, the constructor, create, get and newInstance, at the same
   * position in each.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  private final Provider<HazardWarningsManager> hazardWarningsManagerProvider;

  private final Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<AudioPlaybackManager> audioPlaybackManagerProvider;

  /**
   * RecenterButtonUIStateMachine comes from the data.machines package, unlike the managers and
   * repositories around it. NavigationFragment_MembersInjector in this package asks for the same
   * type.
   */
  private final Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

  private final Provider<AutoRecenterTimerManager> autoRecenterTimerManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<ExplorerModeManager> explorerModeManagerProvider;

  public NavigationViewModel_Factory(Provider<NavigationManager> navigationManagerProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<HazardWarningsManager> hazardWarningsManagerProvider,
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<AudioPlaybackManager> audioPlaybackManagerProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<AutoRecenterTimerManager> autoRecenterTimerManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<ExplorerModeManager> explorerModeManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.hazardWarningsManagerProvider = hazardWarningsManagerProvider;
    this.trackingPermissionRepositoryProvider = trackingPermissionRepositoryProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.audioPlaybackManagerProvider = audioPlaybackManagerProvider;
    this.recenterButtonUIStateMachineProvider = recenterButtonUIStateMachineProvider;
    this.autoRecenterTimerManagerProvider = autoRecenterTimerManagerProvider;
    // This holds the same FirebaseRemoteConfigManager type that DroppedPinViewModel_Factory stores
    // as remoteConfigManagerProvider; only the field name differs.
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.explorerModeManagerProvider = explorerModeManagerProvider;
  }

  /**
   * Each call builds a new NavigationViewModel. Java evaluates arguments left to right, so the
   * providers are read in field order. If one provider throws, the providers after it are not
   * called and no view model is made.
   */
  @Override
  public NavigationViewModel get() {
    return newInstance(navigationManagerProvider.get(), hazardWarningsRepositoryProvider.get(), hazardWarningsManagerProvider.get(), trackingPermissionRepositoryProvider.get(), mapSettingsRepositoryProvider.get(), audioPlaybackManagerProvider.get(), recenterButtonUIStateMachineProvider.get(), autoRecenterTimerManagerProvider.get(), firebaseRemoteConfigManagerProvider.get(), explorerModeManagerProvider.get());
  }

  /**
   * Does the same as the constructor, with no checks and no caching, so two calls give two
   * independent factories.
   */
  public static NavigationViewModel_Factory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<HazardWarningsManager> hazardWarningsManagerProvider,
      Provider<TrackingPermissionRepository> trackingPermissionRepositoryProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<AudioPlaybackManager> audioPlaybackManagerProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<AutoRecenterTimerManager> autoRecenterTimerManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<ExplorerModeManager> explorerModeManagerProvider) {
    return new NavigationViewModel_Factory(navigationManagerProvider, hazardWarningsRepositoryProvider, hazardWarningsManagerProvider, trackingPermissionRepositoryProvider, mapSettingsRepositoryProvider, audioPlaybackManagerProvider, recenterButtonUIStateMachineProvider, autoRecenterTimerManagerProvider, firebaseRemoteConfigManagerProvider, explorerModeManagerProvider);
  }

  /**
   * All ten parameter types differ, so passing arguments out of order fails to compile instead of
   * silently mixing up dependencies.
   */
  public static NavigationViewModel newInstance(NavigationManager navigationManager,
      HazardWarningsRepository hazardWarningsRepository,
      HazardWarningsManager hazardWarningsManager,
      TrackingPermissionRepository trackingPermissionRepository,
      MapSettingsRepository mapSettingsRepository, AudioPlaybackManager audioPlaybackManager,
      RecenterButtonUIStateMachine recenterButtonUIStateMachine,
      AutoRecenterTimerManager autoRecenterTimerManager,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager,
      ExplorerModeManager explorerModeManager) {
    // No null checks happen here; whatever the providers or the caller pass goes straight into the
    // NavigationViewModel constructor.
    return new NavigationViewModel(navigationManager, hazardWarningsRepository, hazardWarningsManager, trackingPermissionRepository, mapSettingsRepository, audioPlaybackManager, recenterButtonUIStateMachine, autoRecenterTimerManager, firebaseRemoteConfigManager, explorerModeManager);
  }
}
