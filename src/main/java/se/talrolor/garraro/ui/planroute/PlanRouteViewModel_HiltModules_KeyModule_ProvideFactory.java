/*
 * Wraps KeyModule.provide from PlanRouteViewModel_HiltModules as a Dagger Factory of the key
 * string. create returns one shared instance, built when the nested holder class is first touched,
 * and every path passes through the non-null check in provide.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlanRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlanRouteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlanRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
