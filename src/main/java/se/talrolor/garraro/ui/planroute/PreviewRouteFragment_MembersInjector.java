/*
 * Fills the injectable fields of an existing PreviewRouteFragment from six providers.
 * injectMembers sets five fields through MapCommunicatingFragment_MembersInjector, then sets
 * sharedPrefManager with this class's own static helper. It matches
 * NavigationFragment_MembersInjector except that no current ride repository is injected. The
 * providers are only stored at construction, and values are fetched each time injectMembers runs.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;
import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.ui.map.MapCommunicatingFragment_MembersInjector;

public final class PreviewRouteFragment_MembersInjector implements MembersInjector<PreviewRouteFragment> {
  /**
   * Providers are held instead of values, so each injection asks them again. Whether two fragments
   * share a MapSettingsRepository or a state machine depends on how those providers are scoped.
   */
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  private final Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public PreviewRouteFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.trackingStateMachineProvider = trackingStateMachineProvider;
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
    this.recenterButtonUIStateMachineProvider = recenterButtonUIStateMachineProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<PreviewRouteFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new PreviewRouteFragment_MembersInjector(mapSettingsRepositoryProvider, trackingStateMachineProvider, autoRecenterTimerStateMachineProvider, recenterButtonUIStateMachineProvider, tripPlannerManagerProvider, sharedPrefManagerProvider);
  }

  /**
   * Calling this again on the same fragment overwrites every injected field. If a provider throws,
   * injection stops partway and the fields after it stay as they were.
   */
  @Override
  public void injectMembers(PreviewRouteFragment instance) {
    // These five delegated calls are the same, in the same order, as in
    // NavigationFragment_MembersInjector, so a change to how those fields are injected affects
    // both fragments.
    MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    MapCommunicatingFragment_MembersInjector.injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectRecenterButtonUIStateMachine(instance, recenterButtonUIStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectTripPlannerManager(instance, tripPlannerManagerProvider.get());
    // The one field this fragment adds on top of the delegated set.
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  /**
   * Writes the field directly without checks, so sharedPrefManager must stay reachable from this
   * package. A null argument is stored as given.
   */
  public static void injectSharedPrefManager(PreviewRouteFragment instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
