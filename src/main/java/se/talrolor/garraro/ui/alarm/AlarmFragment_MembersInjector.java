/*
 * Fills AlarmFragment's trackingStateMachine field once the fragment already exists, because the
 * dependency arrives through a field rather than a constructor. injectMembers asks the provider
 * for a value on each call and passes it to the static injectTrackingStateMachine. Callers can
 * also use that static method directly with a state machine they already hold.
 */
package se.talrolor.garraro.ui.alarm;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.TrackingStateMachine;

public final class AlarmFragment_MembersInjector implements MembersInjector<AlarmFragment> {
  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  public AlarmFragment_MembersInjector(
      Provider<TrackingStateMachine> trackingStateMachineProvider) {
    this.trackingStateMachineProvider = trackingStateMachineProvider;
  }

  public static MembersInjector<AlarmFragment> create(
      Provider<TrackingStateMachine> trackingStateMachineProvider) {
    return new AlarmFragment_MembersInjector(trackingStateMachineProvider);
  }

  @Override
  public void injectMembers(AlarmFragment instance) {
    injectTrackingStateMachine(instance, trackingStateMachineProvider.get());
  }

  public static void injectTrackingStateMachine(AlarmFragment instance,
      TrackingStateMachine trackingStateMachine) {
    // Writes the field directly, so the field cannot be private and must be visible from this
    // package.
    instance.trackingStateMachine = trackingStateMachine;
  }
}
