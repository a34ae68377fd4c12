/*
 * Offers the key string of RoundTripGeneratorViewModel_HiltModules.KeyModule as a Dagger Factory.
 * get() and the static provide() both return it after Dagger's non-null check. create() returns
 * one shared instance.
 */
package se.talrolor.garraro.ui.roundtrip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoundTripGeneratorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RoundTripGeneratorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RoundTripGeneratorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create() first touches this holder, relying on lazy class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final RoundTripGeneratorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoundTripGeneratorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
