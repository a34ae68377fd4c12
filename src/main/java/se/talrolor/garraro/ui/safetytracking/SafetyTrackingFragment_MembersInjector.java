/*
 * Fills the two state-machine fields of a SafetyTrackingFragment from Dagger providers. The
 * constructor, or create, stores one Provider per field. injectMembers asks each provider for a
 * value and hands it to the matching static setter, which writes the fragment's field directly.
 * The static setters can also be called on their own to set one field without going through the
 * providers.
 */
package se.talrolor.garraro.ui.safetytracking;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.TrackingStateMachine;

public final class SafetyTrackingFragment_MembersInjector implements MembersInjector<SafetyTrackingFragment> {
  /**
   * Held until injectMembers runs; the constructor never calls get, so nothing is resolved while
   * this injector is being built.
   */
  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  public SafetyTrackingFragment_MembersInjector(
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    this.trackingStateMachineProvider = trackingStateMachineProvider;
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
  }

  public static MembersInjector<SafetyTrackingFragment> create(
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    return new SafetyTrackingFragment_MembersInjector(trackingStateMachineProvider, autoRecenterTimerStateMachineProvider);
  }

  @Override
  public void injectMembers(SafetyTrackingFragment instance) {
    injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
    injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
  }

  /**
   * Assigns the field with no null check, so that field must not be private and must be visible
   * from this package.
   */
  public static void injectTrackingStateMachine(SafetyTrackingFragment instance,
      TrackingStateMachine trackingStateMachine) {
    instance.trackingStateMachine = trackingStateMachine;
  }

  public static void injectAutoRecenterTimerStateMachine(SafetyTrackingFragment instance,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine) {
    instance.autoRecenterTimerStateMachine = autoRecenterTimerStateMachine;
  }
}
