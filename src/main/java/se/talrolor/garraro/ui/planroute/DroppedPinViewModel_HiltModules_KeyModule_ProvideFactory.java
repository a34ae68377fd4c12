/*
 * Wraps KeyModule.provide from DroppedPinViewModel_HiltModules as a Dagger Factory of the key
 * string. create returns one shared instance, built when the nested holder class is first touched,
 * and every path passes through the non-null check in provide.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DroppedPinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DroppedPinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DroppedPinViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DroppedPinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DroppedPinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
