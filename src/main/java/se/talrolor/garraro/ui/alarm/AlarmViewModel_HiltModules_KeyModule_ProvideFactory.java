/*
 * Supplies the AlarmViewModel key string from KeyModule.provide to Dagger. create always returns
 * one instance, built lazily by the holder class on first use.
 */
package se.talrolor.garraro.ui.alarm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless provider of the AlarmViewModel key, shared through a single instance.
 */
public final class AlarmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlarmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(AlarmViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AlarmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlarmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
