/*
 * Supplies the key string of MapSettingsViewModel's KeyModule as a Dagger Factory, with one shared
 * instance.
 */
package se.talrolor.garraro.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is first loaded here, so the single instance is built lazily and
    // only once, with class initialization as the only lock.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MapSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
