/*
 * Offers the key string of PlannedRouteDetailViewModel_HiltModules.KeyModule as a Dagger Factory.
 * get() and the static provide() both return it after Dagger's non-null check. create() returns
 * one shared instance.
 */
package se.talrolor.garraro.ui.routes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlannedRouteDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlannedRouteDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlannedRouteDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder makes the single INSTANCE lazily, when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final PlannedRouteDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlannedRouteDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
