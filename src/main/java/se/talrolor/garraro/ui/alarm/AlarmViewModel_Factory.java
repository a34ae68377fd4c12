/*
 * Creates AlarmViewModel instances from a provider of the audio playback manager, asking that
 * provider for a value each time get() runs. create wraps a provider in a new factory, while
 * newInstance skips providers and takes a ready manager.
 */
package se.talrolor.garraro.ui.alarm;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.AudioPlaybackManager;

public final class AlarmViewModel_Factory implements Factory<AlarmViewModel> {
  private final Provider<AudioPlaybackManager> audioPlaybackManagerProvider;

  public AlarmViewModel_Factory(Provider<AudioPlaybackManager> audioPlaybackManagerProvider) {
    this.audioPlaybackManagerProvider = audioPlaybackManagerProvider;
  }

  @Override
  public AlarmViewModel get() {
    return newInstance(audioPlaybackManagerProvider.get());
  }

  public static AlarmViewModel_Factory create(
      Provider<AudioPlaybackManager> audioPlaybackManagerProvider) {
    return new AlarmViewModel_Factory(audioPlaybackManagerProvider);
  }

  public static AlarmViewModel newInstance(AudioPlaybackManager audioPlaybackManager) {
    return new AlarmViewModel(audioPlaybackManager);
  }
}
