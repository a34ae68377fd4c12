/*
 * Supplies the PremiumCancelViewModel key string as a Factory<String>. create always returns the
 * one instance held in the lazily initialized InstanceHolder class. get and provide both delegate
 * to KeyModule.provide and throw if it yields null.
 */
package se.talrolor.garraro.ui.premium;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PremiumCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PremiumCancelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PremiumCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
