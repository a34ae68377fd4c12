package se.talrolor.garraro.data.di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AudioManager from the application context through AudioManagerModule.
 */
public final class AudioManagerModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final Provider<Context> contextProvider;

  public AudioManagerModule_ProvideAudioManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(contextProvider.get());
  }

  public static AudioManagerModule_ProvideAudioManagerFactory create(
      Provider<Context> contextProvider) {
    return new AudioManagerModule_ProvideAudioManagerFactory(contextProvider);
  }

  public static AudioManager provideAudioManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AudioManagerModule.INSTANCE.provideAudioManager(context));
  }
}
