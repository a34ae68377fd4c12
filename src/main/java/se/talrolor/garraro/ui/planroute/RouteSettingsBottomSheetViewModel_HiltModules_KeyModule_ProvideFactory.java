/*
 * Wraps KeyModule.provide as a Factory<String> for the RouteSettingsBottomSheetViewModel key. The
 * factory has no fields, so create hands out a single instance from InstanceHolder, which the JVM
 * initializes on first use. Both get and provide throw if the module returns null.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteSettingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RouteSettingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RouteSettingsBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RouteSettingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteSettingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
