/*
 * Produces TrackingStateMachine objects for Dagger by combining a MapSettingsRepository and a
 * CoroutineDispatcher taken from two stored providers. get defers the lookup until an instance is
 * asked for, then goes through newInstance, which is the only path to the constructor.
 */
package se.talrolor.garraro.data.machines;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class TrackingStateMachine_Factory implements Factory<TrackingStateMachine> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TrackingStateMachine_Factory(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Nothing is cached here. Each call reads both providers again, repository first, so whether
   * instances are reused depends entirely on how those providers are bound.
   */
  @Override
  public TrackingStateMachine get() {
    return newInstance(mapSettingsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static TrackingStateMachine_Factory create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TrackingStateMachine_Factory(mapSettingsRepositoryProvider, dispatcherProvider);
  }

  public static TrackingStateMachine newInstance(MapSettingsRepository mapSettingsRepository,
      CoroutineDispatcher dispatcher) {
    return new TrackingStateMachine(mapSettingsRepository, dispatcher);
  }
}
