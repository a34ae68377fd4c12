/*
 * Supplies RecenterButtonUIStateMachine objects through Dagger's Factory interface. Three
 * providers are stored at construction, and each get call reads one value from each and passes
 * them, in the constructor's order, through newInstance. The static create is a thin wrapper over
 * the constructor, and newInstance is the only place that calls the target constructor. A change
 * to that constructor's parameters must therefore be mirrored in the fields, create, get and
 * newInstance.
 */
package se.talrolor.garraro.data.machines;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class RecenterButtonUIStateMachine_Factory implements Factory<RecenterButtonUIStateMachine> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RecenterButtonUIStateMachine_Factory(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.autoRecenterTimerStateMachineProvider = autoRecenterTimerStateMachineProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The providers are queried afresh on each call, in argument order, so the dispatcher is fetched
   * last. Nothing is cached in this factory, and every call returns a newly constructed machine.
   */
  @Override
  public RecenterButtonUIStateMachine get() {
    return newInstance(mapSettingsRepositoryProvider.get(), autoRecenterTimerStateMachineProvider.get(), dispatcherProvider.get());
  }

  public static RecenterButtonUIStateMachine_Factory create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<AutoRecenterTimerStateMachine> autoRecenterTimerStateMachineProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RecenterButtonUIStateMachine_Factory(mapSettingsRepositoryProvider, autoRecenterTimerStateMachineProvider, dispatcherProvider);
  }

  public static RecenterButtonUIStateMachine newInstance(
      MapSettingsRepository mapSettingsRepository,
      AutoRecenterTimerStateMachine autoRecenterTimerStateMachine,
      CoroutineDispatcher dispatcher) {
    return new RecenterButtonUIStateMachine(mapSettingsRepository, autoRecenterTimerStateMachine, dispatcher);
  }
}
