/*
 * Exposes the PreviewRouteViewModel key string to Dagger as a Factory<String>. The factory holds
 * no state, so create returns one shared instance kept in a nested holder class that the JVM
 * initializes on first use. Both get and provide call KeyModule.provide, and Preconditions throws
 * if that call returns null.
 */
package se.talrolor.garraro.ui.planroute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreviewRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PreviewRouteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PreviewRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreviewRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
