/*
 * Offers the key string of SaveRouteViewModel_HiltModules.KeyModule as a Dagger Factory. get() and
 * the static provide() return it after Dagger's non-null check, and create() returns one shared
 * instance.
 */
package se.talrolor.garraro.ui.routes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaveRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SaveRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SaveRouteViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final SaveRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaveRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
