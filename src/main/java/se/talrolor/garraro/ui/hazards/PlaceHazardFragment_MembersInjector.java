/*
 * Sets the autoRecenterTimerStateMachine field of a PlaceHazardFragment from a Provider stored at
 * construction. Each injectMembers call asks that Provider for a value and routes it through the
 * static setter. The setter can also be called directly with a state machine that is already
 * resolved.
 */
package se.talrolor.garraro.ui.hazards;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;

public final class PlaceHazardFragment_MembersInjector implements MembersInjector<PlaceHazardFragment> {
  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  public PlaceHazardFragment_MembersInjector(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
  }

  public static MembersInjector<PlaceHazardFragment> create(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    return new PlaceHazardFragment_MembersInjector(autoRecenterTimerStateMachineProvider);
  }

  @Override
  public void injectMembers(PlaceHazardFragment instance) {
    injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
  }

  public static void injectAutoRecenterTimerStateMachine(PlaceHazardFragment instance,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine) {
    // Writes straight to the fragment's field, so that field must be reachable from this package.
    // The setter adds no checks of its own.
    instance.autoRecenterTimerStateMachine = autoRecenterTimerStateMachine;
  }
}
