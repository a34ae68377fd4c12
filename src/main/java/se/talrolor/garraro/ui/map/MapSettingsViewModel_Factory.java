/*
 * Builds MapSettingsViewModel instances for Dagger from six Providers. The constructor and create
 * store the Providers. get resolves all six, in the order of the view model's constructor
 * parameters, and forwards them to newInstance, which runs that constructor. Keeping newInstance
 * separate and static lets code that already holds the six objects build a view model without
 * going through Providers.
 */
package se.talrolor.garraro.ui.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;

public final class MapSettingsViewModel_Factory implements Factory<MapSettingsViewModel> {
  /**
   * The six Providers are held for the factory's lifetime and read again on every get. Each view
   * model therefore receives whatever its bindings supply at that moment, not values fixed when
   * the factory was built.
   */
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  public MapSettingsViewModel_Factory(Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
    this.trackingStateMachineProvider = trackingStateMachineProvider;
  }

  @Override
  public MapSettingsViewModel get() {
    // Arguments are resolved left to right. If one Provider throws, those already resolved are
    // dropped and no view model is built. Each successful call yields a new MapSettingsViewModel,
    // since newInstance always uses new.
    return newInstance(mapSettingsRepositoryProvider.get(), remoteConfigManagerProvider.get(), autoRecenterTimerStateMachineProvider.get(), hazardWarningsRepositoryProvider.get(), premiumSubscriptionRepositoryProvider.get(), trackingStateMachineProvider.get());
  }

  /**
   * Gives the same result as the constructor, exposed as a static method so callers need not write
   * new.
   */
  public static MapSettingsViewModel_Factory create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider) {
    return new MapSettingsViewModel_Factory(mapSettingsRepositoryProvider, remoteConfigManagerProvider, autoRecenterTimerStateMachineProvider, hazardWarningsRepositoryProvider, premiumSubscriptionRepositoryProvider, trackingStateMachineProvider);
  }

  /**
   * Parameter order here must match the view model constructor's order, because get relies on it.
   * No argument is checked, so a null reaches the constructor unchanged.
   */
  public static MapSettingsViewModel newInstance(MapSettingsRepository mapSettingsRepository,
      FirebaseRemoteConfigManager remoteConfigManager,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine,
      HazardWarningsRepository hazardWarningsRepository,
      PremiumSubscriptionRepository premiumSubscriptionRepository,
      TrackingStateMachine trackingStateMachine) {
    return new MapSettingsViewModel(mapSettingsRepository, remoteConfigManager, autoRecenterTimerStateMachine, hazardWarningsRepository, premiumSubscriptionRepository, trackingStateMachine);
  }
}
