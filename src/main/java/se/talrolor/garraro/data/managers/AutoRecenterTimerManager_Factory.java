/*
 * Wires AutoRecenterTimerManager objects for Dagger from the auto-recenter timer state machine,
 * the recenter button UI state machine and a CoroutineDispatcher. The three providers are held in
 * final fields, and get resolves them in that order and hands them to newInstance, which
 * constructs the manager. RecenterButtonUIStateMachine also takes an
 * AutoRecenterTimerStateMachine. Whether the timer machine given here is the same object as the
 * one inside the button machine is set by the providers, not by this factory.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.machines.AutoRecenterTimerStateMachine;
import se.talrolor.garraro.data.machines.RecenterButtonUIStateMachine;

public final class AutoRecenterTimerManager_Factory implements Factory<AutoRecenterTimerManager> {
  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  private final Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AutoRecenterTimerManager_Factory(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
    this.recenterButtonUIStateMachineProvider = recenterButtonUIStateMachineProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Every call constructs a fresh AutoRecenterTimerManager, fetching the timer machine first, then
   * the button machine, then the dispatcher.
   */
  @Override
  public AutoRecenterTimerManager get() {
    return newInstance(autoRecenterTimerStateMachineProvider.get(), recenterButtonUIStateMachineProvider.get(), dispatcherProvider.get());
  }

  public static AutoRecenterTimerManager_Factory create(
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<RecenterButtonUIStateMachine> recenterButtonUIStateMachineProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AutoRecenterTimerManager_Factory(autoRecenterTimerStateMachineProvider, recenterButtonUIStateMachineProvider, dispatcherProvider);
  }

  public static AutoRecenterTimerManager newInstance(
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine,
      RecenterButtonUIStateMachine recenterButtonUIStateMachine, CoroutineDispatcher dispatcher) {
    return new AutoRecenterTimerManager(autoRecenterTimerStateMachine, recenterButtonUIStateMachine, dispatcher);
  }
}
