/*
 * Wraps KeyModule.provide in a Factory<String> that yields the PlaceHazardViewModel key. create
 * always returns the same instance, which a nested holder class builds on first use. provide
 * passes the module's value through Dagger's null check for @Provides results, which throws if
 * that value is null.
 */
package se.talrolor.garraro.ui.hazards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaceHazardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaceHazardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlaceHazardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlaceHazardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaceHazardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
