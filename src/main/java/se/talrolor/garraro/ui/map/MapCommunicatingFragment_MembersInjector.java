/*
 * Sets the five dependency fields of a MapCommunicatingFragment from Dagger providers. A caller
 * builds the injector through the constructor or create, which only store one Provider per
 * dependency. Later it calls injectMembers with the fragment, which asks each Provider for a value
 * and passes it to a public static setter that writes one field. Because the setters are static
 * and public, an injector for a subclass can fill these inherited fields without an instance of
 * this class, as MapFragment_MembersInjector does.
 */
package se.talrolor.garraro.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;
import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.managers.TripPlannerManager;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class MapCommunicatingFragment_MembersInjector implements MembersInjector<MapCommunicatingFragment> {
  /**
   * Providers are kept rather than resolved values, so each injectMembers call asks them afresh. A
   * scoped binding may hand back the same object every time, while an unscoped one returns a new
   * object.
   */
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  private final Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  public MapCommunicatingFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.trackingStateMachineProvider = trackingStateMachineProvider;
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
    this.recenterButtonUIStateMachineProvider = recenterButtonUIStateMachineProvider;
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
  }

  /**
   * Gives the same result as calling the constructor, but returns the MembersInjector interface
   * type so callers need not name this class.
   */
  public static MembersInjector<MapCommunicatingFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    return new MapCommunicatingFragment_MembersInjector(mapSettingsRepositoryProvider, trackingStateMachineProvider, autoRecenterTimerStateMachineProvider, recenterButtonUIStateMachineProvider, tripPlannerManagerProvider);
  }

  @Override
  public void injectMembers(MapCommunicatingFragment instance) {
    // Fields are filled in this fixed order. If one Provider's get throws, the fields before it
    // stay set and those after it keep their previous values, so the fragment is left partly
    // injected.
    injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
    injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
    injectRecenterButtonUIStateMachine(instance, recenterButtonUIStateMachineProvider.get());
    injectTripPlannerManager(instance, tripPlannerManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument is stored as is. The field
   * must be visible from this package for the assignment to compile.
   */
  public static void injectMapSettingsRepository(MapCommunicatingFragment instance,
      MapSettingsRepository mapSettingsRepository) {
    instance.mapSettingsRepository = mapSettingsRepository;
  }

  public static void injectTrackingStateMachine(MapCommunicatingFragment instance,
      TrackingStateMachine trackingStateMachine) {
    instance.trackingStateMachine = trackingStateMachine;
  }

  public static void injectAutoRecenterTimerStateMachine(MapCommunicatingFragment instance,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine) {
    instance.autoRecenterTimerStateMachine = autoRecenterTimerStateMachine;
  }

  public static void injectRecenterButtonUIStateMachine(MapCommunicatingFragment instance,
      RecenterButtonUIStateMachine recenterButtonUIStateMachine) {
    instance.recenterButtonUIStateMachine = recenterButtonUIStateMachine;
  }

  public static void injectTripPlannerManager(MapCommunicatingFragment instance,
      TripPlannerManager tripPlannerManager) {
    instance.tripPlannerManager = tripPlannerManager;
  }
}
