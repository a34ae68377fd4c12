/*
 * Fills all seven dependency fields of a MapFragment from Dagger providers. The first five fields
 * belong to MapCommunicatingFragment, and injectMembers sets them through that class's static
 * setters. It then sets the two remaining fields with the setters here. The constructor and create
 * only store the Providers, so nothing is resolved until injectMembers runs, and each call
 * resolves every Provider again.
 */
package se.talrolor.garraro.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;
import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.CurrentRideRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  private final Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  /**
   * Only these two Providers feed the setters in this class. The other five feed setters of
   * MapCommunicatingFragment_MembersInjector, so a dependency added to that class needs a matching
   * Provider, constructor parameter and call here too.
   */
  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public MapFragment_MembersInjector(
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

  public static MembersInjector<MapFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new MapFragment_MembersInjector(mapSettingsRepositoryProvider, trackingStateMachineProvider, autoRecenterTimerStateMachineProvider, recenterButtonUIStateMachineProvider, tripPlannerManagerProvider, currentRideRepositoryProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Calls the base-class setters first, in the same order
    // MapCommunicatingFragment_MembersInjector uses, so both injectors fill the inherited fields
    // the same way. The MapFragment argument is accepted where a MapCommunicatingFragment is
    // expected.
    MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    MapCommunicatingFragment_MembersInjector.injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectRecenterButtonUIStateMachine(instance, recenterButtonUIStateMachineProvider.get());
    MapCommunicatingFragment_MembersInjector.injectTripPlannerManager(instance, tripPlannerManagerProvider.get());
    // The two fields specific to MapFragment come last, so a Provider that throws here leaves the
    // five inherited fields already set.
    injectCurrentRideRepository(instance, currentRideRepositoryProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  /**
   * Plain field writes with no null check, so a null value is stored unchanged.
   */
  public static void injectCurrentRideRepository(MapFragment instance,
      CurrentRideRepository currentRideRepository) {
    instance.currentRideRepository = currentRideRepository;
  }

  public static void injectSharedPrefManager(MapFragment instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
