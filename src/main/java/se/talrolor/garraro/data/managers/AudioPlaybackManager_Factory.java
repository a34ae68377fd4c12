/*
 * Creates AudioPlaybackManager objects for Dagger from an Android Context, a MapSettingsRepository
 * and an AudioManager, each drawn from its own provider. The constructor only stores the
 * providers. get resolves them on demand and forwards the three values to newInstance, which calls
 * the manager's constructor directly.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.repositories.MapSettingsRepository;

public final class AudioPlaybackManager_Factory implements Factory<AudioPlaybackManager> {
  private final Provider<Context> contextProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  /**
   * The AudioManager comes from this injected provider rather than from the Context, so this
   * factory never looks up a system service itself.
   */
  private final Provider<AudioManager> audioManagerProvider;

  public AudioPlaybackManager_Factory(Provider<Context> contextProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<AudioManager> audioManagerProvider) {
    this.contextProvider = contextProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  /**
   * Arguments resolve left to right: context, then settings repository, then audio manager. A new
   * manager is built on each call.
   */
  @Override
  public AudioPlaybackManager get() {
    return newInstance(contextProvider.get(), mapSettingsRepositoryProvider.get(), audioManagerProvider.get());
  }

  public static AudioPlaybackManager_Factory create(Provider<Context> contextProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new AudioPlaybackManager_Factory(contextProvider, mapSettingsRepositoryProvider, audioManagerProvider);
  }

  public static AudioPlaybackManager newInstance(Context context,
      MapSettingsRepository mapSettingsRepository, AudioManager audioManager) {
    return new AudioPlaybackManager(context, mapSettingsRepository, audioManager);
  }
}
