/*
 * Exposes KeyModule.provide as a Factory<String> that returns the view model's key. create hands
 * out one shared instance held in a nested holder class, which is built on first use. provide
 * passes the module's result through Dagger's check for values returned by @Provides, which throws
 * if that result is null.
 */
package se.talrolor.garraro.ui.hazards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HazardTypeSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HazardTypeSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HazardTypeSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HazardTypeSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HazardTypeSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
