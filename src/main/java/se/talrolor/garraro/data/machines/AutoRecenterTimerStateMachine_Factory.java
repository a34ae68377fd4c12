/*
 * Builds AutoRecenterTimerStateMachine objects for Dagger. The factory holds two providers, and
 * get pulls one TrackingStateMachine and one MapSettingsRepository from them and hands both to
 * newInstance, which calls the constructor. The static create wraps given providers in a new
 * factory, and newInstance lets callers that already hold the two dependencies skip the providers.
 */
package se.talrolor.garraro.data.machines;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class AutoRecenterTimerStateMachine_Factory implements Factory<AutoRecenterTimerStateMachine> {
  private final Provider<TrackingStateMachine> trackingStateMachineProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public AutoRecenterTimerStateMachine_Factory(
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.trackingStateMachineProvider = trackingStateMachineProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the tracking machine is fetched before the settings
   * repository on every call. Each call constructs a new state machine, and whether the two
   * dependencies are shared is decided by the providers.
   */
  @Override
  public AutoRecenterTimerStateMachine get() {
    return newInstance(trackingStateMachineProvider.get(), mapSettingsRepositoryProvider.get());
  }

  public static AutoRecenterTimerStateMachine_Factory create(
      Provider<TrackingStateMachine> trackingStateMachineProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new AutoRecenterTimerStateMachine_Factory(trackingStateMachineProvider, mapSettingsRepositoryProvider);
  }

  public static AutoRecenterTimerStateMachine newInstance(
      TrackingStateMachine trackingStateMachine, MapSettingsRepository mapSettingsRepository) {
    return new AutoRecenterTimerStateMachine(trackingStateMachine, mapSettingsRepository);
  }
}
