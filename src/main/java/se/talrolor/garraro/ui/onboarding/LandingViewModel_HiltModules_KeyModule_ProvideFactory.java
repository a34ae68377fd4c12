/*
 * Dagger Factory for the LandingViewModel key string; get() goes through the static provide(),
 * which throws through checkNotNullFromProvides if KeyModule.provide() returns null.
 */
package se.talrolor.garraro.ui.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LandingViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: INSTANCE is built once, the first time create() loads this class, with no
  // explicit locking.
  private static final class InstanceHolder {
    private static final LandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
