/*
 * Supplies the key string from SuggestPlaceViewModel_HiltModules.KeyModule as a Dagger Factory
 * through one shared instance. Both get and the static provide return that key after a null check,
 * which throws if the module method returns null.
 */
package se.talrolor.garraro.ui.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestPlaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuggestPlaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SuggestPlaceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SuggestPlaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestPlaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
