/*
 * Sets the single AutoRecenterTimerStateMachine field of a MapSettingsFragment. The constructor or
 * create stores the Provider, and each injectMembers call resolves it once and writes the result
 * through the static setter, which other code can also call directly.
 */
package se.talrolor.garraro.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;

public final class MapSettingsFragment_MembersInjector implements MembersInjector<MapSettingsFragment> {
  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  public MapSettingsFragment_MembersInjector(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
  }

  public static MembersInjector<MapSettingsFragment> create(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    return new MapSettingsFragment_MembersInjector(autoRecenterTimerStateMachineProvider);
  }

  @Override
  public void injectMembers(MapSettingsFragment instance) {
    // Only one Provider is read, so a failure in its get leaves the fragment's field at its
    // previous value.
    injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
  }

  public static void injectAutoRecenterTimerStateMachine(MapSettingsFragment instance,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine) {
    instance.autoRecenterTimerStateMachine = autoRecenterTimerStateMachine;
  }
}
