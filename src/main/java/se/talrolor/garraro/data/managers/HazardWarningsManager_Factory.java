/*
 * Creates HazardWarningsManager objects for Dagger from five dependencies: a Context, a
 * HazardWarningsRepository, an AudioPlaybackManager, a MapSettingsRepository and a
 * CoroutineDispatcher. Each is held as a provider, and get resolves all five at call time in that
 * order and forwards them to newInstance, which calls the constructor. create and newInstance
 * mirror the constructor's parameter order. Adding or reordering a dependency therefore means
 * updating the fields, the constructor, create, newInstance and get together.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class HazardWarningsManager_Factory implements Factory<HazardWarningsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  /**
   * The audio manager arrives through a provider, so this factory does not build it.
   * AudioPlaybackManager_Factory in this package is one type that can.
   */
  private final Provider<AudioPlaybackManager> audioPlaybackManagerProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public HazardWarningsManager_Factory(Provider<Context> contextProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<AudioPlaybackManager> audioPlaybackManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.audioPlaybackManagerProvider = audioPlaybackManagerProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call builds a new HazardWarningsManager, reading the context first and the dispatcher
   * last. No dependency is cached in this factory.
   */
  @Override
  public HazardWarningsManager get() {
    return newInstance(contextProvider.get(), hazardWarningsRepositoryProvider.get(), audioPlaybackManagerProvider.get(), mapSettingsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static HazardWarningsManager_Factory create(Provider<Context> contextProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<AudioPlaybackManager> audioPlaybackManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new HazardWarningsManager_Factory(contextProvider, hazardWarningsRepositoryProvider, audioPlaybackManagerProvider, mapSettingsRepositoryProvider, dispatcherProvider);
  }

  public static HazardWarningsManager newInstance(Context context,
      HazardWarningsRepository hazardWarningsRepository,
      AudioPlaybackManager audioPlaybackManager, MapSettingsRepository mapSettingsRepository,
      CoroutineDispatcher dispatcher) {
    return new HazardWarningsManager(context, hazardWarningsRepository, audioPlaybackManager, mapSettingsRepository, dispatcher);
  }
}
