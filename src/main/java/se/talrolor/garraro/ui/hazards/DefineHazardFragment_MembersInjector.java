/*
 * Sets the autoRecenterTimerStateMachine field of a DefineHazardFragment from a Provider kept
 * since construction. injectMembers calls the Provider once per injection and passes the result to
 * the static setter. Code that already holds a state machine can call that setter directly and
 * skip the Provider.
 */
package se.talrolor.garraro.ui.hazards;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;

public final class DefineHazardFragment_MembersInjector implements MembersInjector<DefineHazardFragment> {
  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  public DefineHazardFragment_MembersInjector(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
  }

  public static MembersInjector<DefineHazardFragment> create(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    return new DefineHazardFragment_MembersInjector(autoRecenterTimerStateMachineProvider);
  }

  @Override
  public void injectMembers(DefineHazardFragment instance) {
    injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
  }

  public static void injectAutoRecenterTimerStateMachine(DefineHazardFragment instance,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine) {
    // The field is assigned directly, so it must stay visible to this package. Making it private
    // would break this line.
    instance.autoRecenterTimerStateMachine = autoRecenterTimerStateMachine;
  }
}
