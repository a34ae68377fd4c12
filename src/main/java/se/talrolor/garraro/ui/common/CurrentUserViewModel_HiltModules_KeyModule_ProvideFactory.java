/*
 * Hands out the CurrentUserViewModel key string through a stateless Factory, whose single instance
 * lives in InstanceHolder and is created on first use of create. provide passes the KeyModule
 * value through checkNotNullFromProvides, which throws rather than return null.
 */
package se.talrolor.garraro.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CurrentUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CurrentUserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CurrentUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CurrentUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
