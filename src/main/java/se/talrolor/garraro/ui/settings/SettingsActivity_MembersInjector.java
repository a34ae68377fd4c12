/*
 * Fills five dependency fields of a SettingsActivity: the current and tracked ride repositories,
 * the shared preference manager, the tracking state machine and the subscriptions repository. The
 * constructor, or create, keeps one Provider per field. injectMembers resolves them in a fixed
 * order and routes each value through a public static setter that writes the activity's field. A
 * caller can use one setter alone to set a single field without touching the others.
 */
package se.talrolor.garraro.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.TrackingStateMachine;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.CurrentRideRepository;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;
import se.talrolor.garraro.data.repositories.TrackedRidesRepository;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * All five provider fields are final and set once in the constructor; none is resolved before
   * injectMembers.
   */
  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<TrackedRidesRepository> trackedRidesRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  /**
   * Only stores the providers; building this injector does not create any repository or manager.
   */
  public SettingsActivity_MembersInjector(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.trackedRidesRepositoryProvider = trackedRidesRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.trackingStateMachineProvider = trackingStateMachineProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    return new SettingsActivity_MembersInjector(currentRideRepositoryProvider, trackedRidesRepositoryProvider, sharedPrefManagerProvider, trackingStateMachineProvider, subscriptionsRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectCurrentRideRepository(instance, currentRideRepositoryProvider.get());
    injectTrackedRidesRepository(instance, trackedRidesRepositoryProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
    injectSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
  }

  /**
   * Assigns the field with no null check, so the activity's field must not be private and a null
   * argument is stored as is.
   */
  public static void injectCurrentRideRepository(SettingsActivity instance,
      CurrentRideRepository currentRideRepository) {
    instance.currentRideRepository = currentRideRepository;
  }

  public static void injectTrackedRidesRepository(SettingsActivity instance,
      TrackedRidesRepository trackedRidesRepository) {
    instance.trackedRidesRepository = trackedRidesRepository;
  }

  public static void injectSharedPrefManager(SettingsActivity instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  /**
   * SafetyTrackingFragment receives the same TrackingStateMachine type through its own injector;
   * whether both get one object depends on that binding's scope.
   */
  public static void injectTrackingStateMachine(SettingsActivity instance,
      TrackingStateMachine trackingStateMachine) {
    instance.trackingStateMachine = trackingStateMachine;
  }

  /**
   * Last setter run by injectMembers, so this field is set only when all four earlier providers
   * returned without throwing.
   */
  public static void injectSubscriptionsRepository(SettingsActivity instance,
      SubscriptionsRepository subscriptionsRepository) {
    instance.subscriptionsRepository = subscriptionsRepository;
  }
}
