/*
 * Exposes the UserInfoNameViewModel key as a Factory of String. It forwards to KeyModule.provide()
 * and throws a NullPointerException if that result is null.
 */
package se.talrolor.garraro.ui.onboarding.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoNameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserInfoNameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserInfoNameViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory is stateless and shared, and it is built lazily and thread-safely when this holder
   * class is first loaded by create().
   */
  private static final class InstanceHolder {
    private static final UserInfoNameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInfoNameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
