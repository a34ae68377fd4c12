/*
 * Dagger Factory for the StartingActivityViewModel key string; get() and the static provide() both
 * return KeyModule.provide() after checkNotNullFromProvides rejects a null.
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
public final class StartingActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartingActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StartingActivityViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM builds INSTANCE once, the first time create() loads this class, with no
  // explicit locking.
  private static final class InstanceHolder {
    private static final StartingActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartingActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
