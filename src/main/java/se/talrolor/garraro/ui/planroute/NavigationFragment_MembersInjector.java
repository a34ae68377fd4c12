/*
 * Fills the injectable fields of an existing NavigationFragment from seven providers.
 * injectMembers first sets five fields by delegating to MapCommunicatingFragment_MembersInjector.
 * It then sets currentRideRepository and sharedPrefManager through this class's own static
 * helpers. Those helpers write straight into the fields, so the fields must stay non-private and
 * reachable from this package. create and the constructor only store the providers, and no value
 * is fetched until injectMembers runs.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;
import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.CurrentRideRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.ui.map.MapCommunicatingFragment_MembersInjector;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call fetches again, and whether
   * two fragments share an object depends on each provider's scope.
   */
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  private final Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public NavigationFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.trackingStateMachineProvider = trackingStateMachineProvider;
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
    this.recenterButtonUIStateMachineProvider = recenterButtonUIStateMachineProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new NavigationFragment_MembersInjector(mapSettingsRepositoryProvider, trackingStateMachineProvider, autoRecenterTimerStateMachineProvider, recenterButtonUIStateMachineProvider, tripPlannerManagerProvider, currentRideRepositoryProvider, sharedPrefManagerProvider);
  }

  /**
   * Runs in full each time it is called, so calling it twice on the same fragment overwrites all
   * seven fields with the results of new provider calls.
   */
  @Override
  public void injectMembers(NavigationFragment instance) {
    // The five map-related fields go through MapCommunicatingFragment_MembersInjector, so how
    // those fields are written is decided in that class, not here.
    MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    MapCommunicatingFragment_MembersInjector.injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectRecenterButtonUIStateMachine(instance, recenterButtonUIStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectTripPlannerManager(instance, tripPlannerManagerProvider.get());
    // The two fields specific to this fragment are set last, through the public static helpers
    // below, which other code can also call.
    injectCurrentRideRepository(instance, currentRideRepositoryProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectCurrentRideRepository(NavigationFragment instance,
      CurrentRideRepository currentRideRepository) {
    instance.currentRideRepository = currentRideRepository;
  }

  /**
   * Works like injectCurrentRideRepository, but writes sharedPrefManager.
   */
  public static void injectSharedPrefManager(NavigationFragment instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
