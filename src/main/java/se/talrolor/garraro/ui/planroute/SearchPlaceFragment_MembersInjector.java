/*
 * Fills the autoRecenterTimerStateMachine field of a SearchPlaceFragment that already exists,
 * instead of constructing the fragment. The provider is stored at construction. Each injectMembers
 * call pulls one value from it and delegates to the static setter, which callers holding a ready
 * value can also use directly.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;

public final class SearchPlaceFragment_MembersInjector implements MembersInjector<SearchPlaceFragment> {
  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  public SearchPlaceFragment_MembersInjector(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
  }

  public static MembersInjector<SearchPlaceFragment> create(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider) {
    return new SearchPlaceFragment_MembersInjector(autoRecenterTimerStateMachineProvider);
  }

  @Override
  public void injectMembers(SearchPlaceFragment instance) {
    injectAutoRecenterTimerStateMachine(instance, autoRecenterTimerStateMachineProvider.get());
  }

  public static void injectAutoRecenterTimerStateMachine(SearchPlaceFragment instance,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine) {
    // Assigns the field directly from the same package, so the field must not be private in
    // SearchPlaceFragment.
    instance.autoRecenterTimerStateMachine = autoRecenterTimerStateMachine;
  }
}
